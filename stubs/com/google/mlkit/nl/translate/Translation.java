package com.google.mlkit.nl.translate;

/** Stands in for ML Kit's Translation (translate, not served): hands out Apertium translators. */
public class Translation {

    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new ApertiumTranslator(options.getSourceLanguage(), options.getTargetLanguage());
    }
}
