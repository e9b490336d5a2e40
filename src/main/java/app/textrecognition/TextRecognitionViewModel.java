/*
 * Runs on-device text recognition on a bitmap and, when text is found, identifies its language. A
 * supported language is published on one LiveData and every other outcome as an event on another.
 * Both stages share retryCount: each failure raises it and publishes an event built from the
 * exception, whose callback schedules the same stage again after three seconds on the main looper.
 * Once the count reaches three, either stage publishes RetryLimitReached instead of running.
 */
package app.textrecognition;

import app.gallery.DetectedLanguage;
import app.gallery.RecognitionEvent;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/** Text recognition and language identification logic lives here. */
public final class TextRecognitionViewModel extends ViewModel {

    private final TextRecognizer textRecognizer;
    private final LanguageIdentifier languageIdentifier;
    private final MutableLiveData<DetectedLanguage> languageLiveData = new MutableLiveData<>();
    private final MutableLiveData<RecognitionEvent> eventLiveData = new MutableLiveData<>();
    /**
     * Counts failures of both stages together for the life of this ViewModel; only the failure
     * listeners change it.
     */
    private int retryCount;
    private final int maxRetries = 3;
    /**
     * Retries are posted to the main looper because they lead to setValue, which must run on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final long retryDelayMs = 3000L;

    public TextRecognitionViewModel() {
        super();
        textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        languageIdentifier = LanguageIdentification.getClient();
    }

    public void recognizeBitmap(final Bitmap bitmapImage) {
        if (retryCount >= maxRetries) {
            eventLiveData.setValue(new RecognitionEvent.RetryLimitReached(
                    () -> { return Unit.INSTANCE; }
            ));
            return;
        }

        // Rotation 0 takes the bitmap as upright.
        InputImage image = InputImage.fromBitmap(bitmapImage, 0);

        textRecognizer.process(image)
                .addOnSuccessListener(visionText -> {
                    Log.d("TextRecognitionViewModel", "detectTextFromImage: " + visionText.getText());
                    // Any non-empty text goes on to language identification, even text that is
                    // only whitespace; empty text ends with NoTextFound.
                    if (!visionText.getText().isEmpty())
                        identifyLanguage(visionText);
                    else {
                        eventLiveData.setValue(new RecognitionEvent.NoTextFound(
                                () -> { return Unit.INSTANCE; }
                        ));
                    }
                })
                .addOnFailureListener(e -> {
                    Log.d("TextRecognitionViewModel", "addOnFailureListener1 " + e);
                    retryCount++;
                    // Nothing is retried unless the observer runs this event's callback. The
                    // callback captures the same bitmap and reposts recognizeBitmap after
                    // retryDelayMs.
                    eventLiveData.setValue(RecognitionEvent.Companion.fromException(
                            e,
                            () -> {
                                mainHandler.postDelayed(() -> recognizeBitmap(bitmapImage), retryDelayMs);
                                return Unit.INSTANCE;
                            }
                    ));
                });
    }

    private void identifyLanguage(final Text visionText) {
        // The limit is checked here too, because a retry of this stage does not pass through
        // recognizeBitmap.
        if (retryCount >= maxRetries) {
            eventLiveData.setValue(new RecognitionEvent.RetryLimitReached(
                    () -> { return Unit.INSTANCE; }));
            return;
        }

        languageIdentifier.identifyPossibleLanguages(visionText.getText())
                .addOnSuccessListener(identifiedLanguages -> {
                    Log.d("TextRecognitionViewModel", "Possible language: " + CollectionsKt.joinToString(identifiedLanguages, ",", "", "", -1, "...", null));
                    // Only the first candidate is used. An empty list or a null tag becomes "und",
                    // which leads to LanguageNotIdentified.
                    IdentifiedLanguage identifiedLanguage = CollectionsKt.firstOrNull(identifiedLanguages);
                    String languageCode = (identifiedLanguage != null) ? identifiedLanguage.getLanguageTag() : null;
                    if (languageCode == null) languageCode = "und";

                    if (!Objects.equals(languageCode, "und")) {
                        boolean languageSupported = false;

                        // A code counts as supported when any installed locale has the same
                        // language part. For example, "fr" matches a Canadian French locale, whose
                        // getLanguage() is "fr".
                        for (Locale locale : Locale.getAvailableLocales()) {
                            if (Objects.equals(locale.getLanguage(), languageCode)) {
                                languageSupported = true;
                                break;
                            }
                        }

                        if (languageSupported) {
                            // The display name is in the default locale, so "fr" yields "French"
                            // when the default is English.
                            languageLiveData.setValue(new DetectedLanguage(visionText, languageCode, new Locale(languageCode).getDisplayLanguage(), true));
                        } else {
                            eventLiveData.setValue(new RecognitionEvent.LanguageNotSupported(
                                    () -> { return Unit.INSTANCE; }
                            ));
                        }

                    } else {
                        eventLiveData.setValue(new RecognitionEvent.LanguageNotIdentified(
                                () -> { return Unit.INSTANCE; }
                        ));
                    }
                })
                .addOnFailureListener(e -> {
                    Log.d("TextRecognitionViewModel", "addOnFailureListener2: " + e);
                    retryCount++;
                    eventLiveData.setValue(RecognitionEvent.Companion.fromException(
                            e,
                            () -> {
                                // The retry reuses the recognized text, so recognition does not
                                // run again.
                                mainHandler.postDelayed(() -> identifyLanguage(visionText), retryDelayMs);
                                return Unit.INSTANCE;
                            }
                    ));
                });
    }

    /** Releases both clients and drops a retry still waiting, as the screen is gone. */
    @Override
    protected void onCleared() {
        mainHandler.removeCallbacksAndMessages(null);
        textRecognizer.close();
        languageIdentifier.close();
    }

    /**
     * Exposed as read-only LiveData, so only this class can post values.
     */
    public LiveData<RecognitionEvent> getEventLiveData() {
        return eventLiveData;
    }

    public LiveData<DetectedLanguage> getLanguageLiveData() {
        return languageLiveData;
    }
}
