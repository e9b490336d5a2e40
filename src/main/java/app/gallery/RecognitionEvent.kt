/*
 * Each outcome pairs a user-facing string with the action that repeats the failed step; log writes
 * the outcome's class name to the debug log.
 */
package app.gallery

import android.util.Log
import com.valrevio.R

/** Why reading a photo's text gave no result; retry runs the step that failed again. */
sealed class RecognitionEvent(val messageRes: Int, val retry: () -> Unit) {
    class RetryLimitReached(retry: () -> Unit) : RecognitionEvent(R.string.text_recognition_retry_limit, retry)
    class NoTextFound(retry: () -> Unit) : RecognitionEvent(R.string.no_text_found, retry)
    class LanguageNotSupported(retry: () -> Unit) : RecognitionEvent(R.string.language_not_supported, retry)
    class LanguageNotIdentified(retry: () -> Unit) : RecognitionEvent(R.string.language_not_identified, retry)
    class Failed(val exception: Exception, retry: () -> Unit) : RecognitionEvent(R.string.text_recognition_failed, retry)

    fun log() {
        /**
         * Only Failed passes a throwable, so only its stack trace is logged.
         */
        Log.d("RecognitionEvent", javaClass.simpleName, (this as? Failed)?.exception)
    }

    companion object {
        /**
         * Every exception becomes Failed, whatever its type.
         */
        fun fromException(e: Exception, retry: () -> Unit): RecognitionEvent = Failed(e, retry)
    }
}
