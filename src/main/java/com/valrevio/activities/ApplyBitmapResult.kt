/*
 * Shows a bitmap in the photo view, re-enables the controls and hides the progress bar; it touches
 * views, so it must run on the main thread.
 */
package com.valrevio.activities

import android.graphics.Bitmap
import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class ApplyBitmapResult(private val screen: TranslationScreen, private val bitmap: Bitmap) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        screen.binding.photoView.setImageBitmap(bitmap)
        screen.setControlsDisabled(false)
        screen.binding.progressBar.visibility = View.GONE
    }
}
