package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for ML Kit's LanguageIdentification (language-id, which runs in Google Play
 * services): the identification is handed on to the optimaize language detector, with the
 * profiles it holds for short text, as the app hands it a code's content or a photo's few lines.
 */
public class LanguageIdentification {

    private static final float IDENTIFY_THRESHOLD = 0.5f;
    private static final float POSSIBLE_THRESHOLD = 0.01f;

    /**
     * Only these languages can come back, where ML Kit identifies over a hundred, so text in any
     * other language is reported as one of these or as und.
     */
    private static final List<String> SHORT_TEXT_LANGUAGES = Arrays.asList(
            "cs", "da", "de", "en", "es", "fi", "fr", "id", "it", "nl", "no", "pl", "pt", "ro", "sv", "tr", "vi");

    private static LanguageDetector detector;

    private LanguageIdentification() {
    }

    /**
     * There is no getClient taking LanguageIdentificationOptions here, so the 0.5 threshold cannot
     * be changed as ML Kit allows.
     */
    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier() {
            @Override
            public Task<String> identifyLanguage(String text) {
                return MLTaskExecutor.scheduleCallable(() -> {
                    List<IdentifiedLanguage> found = identify(text, IDENTIFY_THRESHOLD);
                    return found.isEmpty() ? UNDETERMINED_LANGUAGE_TAG : found.get(0).getLanguageTag();
                });
            }

            @Override
            public Task<List<IdentifiedLanguage>> identifyPossibleLanguages(String text) {
                return MLTaskExecutor.scheduleCallable(() -> {
                    List<IdentifiedLanguage> found = identify(text, POSSIBLE_THRESHOLD);
                    return found.isEmpty()
                            ? Collections.singletonList(new IdentifiedLanguage(UNDETERMINED_LANGUAGE_TAG, 1f))
                            : found;
                });
            }
        };
    }

    private static List<IdentifiedLanguage> identify(String text, float threshold) throws IOException {
        List<IdentifiedLanguage> found = new ArrayList<>();
        // getProbabilities lists the likeliest first.
        for (DetectedLanguage language : detector().getProbabilities(
                CommonTextObjectFactories.forDetectingShortCleanText().forText(text))) {
            if (language.getProbability() >= threshold) {
                found.add(new IdentifiedLanguage(language.getLocale().getLanguage(), (float) language.getProbability()));
            }
        }
        return found;
    }

    private static synchronized LanguageDetector detector() throws IOException {
        if (detector == null) {
            // A fixed seed makes the detector's sampling give the same answer for the same text.
            detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                    .seed(1L)
                    .probabilityThreshold(POSSIBLE_THRESHOLD)
                    .withProfiles(new LanguageProfileReader().read("languages.shorttext", SHORT_TEXT_LANGUAGES))
                    .build();
        }
        return detector;
    }
}
