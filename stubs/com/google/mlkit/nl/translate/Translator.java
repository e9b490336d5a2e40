package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;

/** Stands in for ML Kit's Translator (translate): translates between the two languages of its options. */
public interface Translator {

    /** Gets the model if it is missing; fails when the language pair cannot be had. */
    Task<Void> downloadModelIfNeeded();

    Task<Void> downloadModelIfNeeded(DownloadConditions conditions);

    Task<String> translate(String text);
}
