package com.google.mlkit.nl.languageid;

/** Stands in for ML Kit's IdentifiedLanguage (language-id): a language tag and its confidence. */
public final class IdentifiedLanguage {

    private final String languageTag;
    /**
     * There is no getConfidence here, unlike ML Kit's class, so the confidence shows only in
     * toString.
     */
    private final float confidence;

    public IdentifiedLanguage(String languageTag, float confidence) {
        this.languageTag = languageTag;
        this.confidence = confidence;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    @Override
    public String toString() {
        return languageTag + "(" + confidence + ")";
    }
}
