package com.valrevio.activities

import android.view.View
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.nl.translate.Translator
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

// Translates the text and resumes the waiting coroutine with the result.
internal class SuccessHandler(
    private val translator: Translator, private val text: String, private val continuation: CancellableContinuation<String>,
    private val screen: TranslationScreen
) : (Void?) -> Unit {

    /**
     * The Void argument is unused; translation starts only when this handler is invoked.
     */
    override fun invoke(v: Void?) {
        // The cast assumes the translate task succeeds with a String.
        translator.translate(text).addOnSuccessListener(ListenerAdapter { result ->
            continuation.resume(result as String)
        }).addOnFailureListener(OnFailureListener { e ->
            e.printStackTrace()
            // On failure, the trace is printed, the loading indicator is hidden and the waiting
            // coroutine gets the text as it is, as TranslationScreen.translateLine does.
            screen.binding.progressBar.visibility = View.GONE
            continuation.resume(text)
        })
    }
}
