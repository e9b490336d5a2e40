/*
 * Unlike ML Kit's class, this one extends no RemoteModel.
 */
package com.google.mlkit.nl.translate;

/** Stands in for ML Kit's TranslateRemoteModel (translate): the model of one language. */
public class TranslateRemoteModel {

    private final String language;

    private TranslateRemoteModel(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public static class Builder {

        private final String language;

        public Builder(String language) {
            this.language = language;
        }

        public TranslateRemoteModel build() {
            return new TranslateRemoteModel(language);
        }
    }
}
