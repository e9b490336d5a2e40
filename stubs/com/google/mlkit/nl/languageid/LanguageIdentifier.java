package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;

import java.util.List;

/** Stands in for ML Kit's LanguageIdentifier (language-id): names the language of a text. */
public interface LanguageIdentifier {

    /** The tag given when no language is likely enough. */
    String UNDETERMINED_LANGUAGE_TAG = "und";

    /** The most likely language, or "und" below a confidence of 0.5. */
    Task<String> identifyLanguage(String text);

    /** The languages with a confidence of at least 0.01, most likely first; "und" when none. */
    Task<List<IdentifiedLanguage>> identifyPossibleLanguages(String text);

    /** The detector is shared by every client, so a client holds nothing of its own to release. */
    default void close() {
    }
}
