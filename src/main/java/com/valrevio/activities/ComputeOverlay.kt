/*
 * Returns OverlayRenderer's drawing of the screen's translated lines over its captured bitmap;
 * capturedBitmap must be non-null by then, or the !! throws.
 */
package com.valrevio.activities

import android.graphics.Bitmap
import app.gallery.OverlayRenderer
import kotlinx.coroutines.CoroutineScope

internal class ComputeOverlay(private val screen: TranslationScreen) : suspend (CoroutineScope) -> Bitmap {

    override suspend fun invoke(scope: CoroutineScope): Bitmap =
        OverlayRenderer.draw(screen.capturedBitmap!!, screen.translatedLines)
}
