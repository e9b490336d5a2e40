package com.google.mlkit.vision.text.latin;

/** Stands in for ML Kit's TextRecognizerOptions (text-recognition): the Latin-script reader. */
public class TextRecognizerOptions {

    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
