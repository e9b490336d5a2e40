package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

/** Stands in for ML Kit's TextRecognizer (text-recognition): reads the text of an image. */
public interface TextRecognizer {

    Task<Text> process(InputImage image);

    /** Each reading runs its own tesseract, so nothing stays open to release. */
    default void close() {
    }
}
