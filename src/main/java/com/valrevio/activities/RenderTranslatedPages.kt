/*
 * For each recognized text block, builds translated line entries paired with a text size and
 * paints, appends them to the screen's list, renders the overlay, then updates the UI on the main
 * dispatcher.
 */
package com.valrevio.activities

import android.graphics.Paint
import android.view.View
import app.gallery.AppStore
import app.gallery.OverlayRenderer
import com.google.mlkit.vision.text.Text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Translates every recognized block and draws the translated lines over the captured bitmap.
internal class RenderTranslatedPages(private val blocks: List<Text.TextBlock>, private val screen: TranslationScreen) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val translatedPages = blocks.map { block ->
            val translated = screen.translateLine(block.text, AppStore.getDetectedLanguageCode(), screen.targetLanguage)
            val translations = translated.split("\n")
            val textPaint = Paint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.LEFT
                style = Paint.Style.FILL
            }
            val bgPaint = Paint().apply { style = Paint.Style.FILL }
            // first() throws if a block has no lines; when the first line has no bounding box, the
            // background paint keeps Paint's default black.
            val rect = block.lines.first().boundingBox
            rect?.let {
                bgPaint.color = OverlayRenderer.sampleColor(screen.capturedBitmap!!, it)
            }
            // Recognized lines without a matching translation line get empty text, and extra
            // translation lines are dropped. Each line's text size is its own height.
            block.lines.mapIndexed { index, item ->
                Triple(
                    translations.getOrNull(index).orEmpty(),
                    Triple((item.boundingBox?.height() ?: 0).toFloat(), textPaint, bgPaint),
                    item
                )
            }
        }.flatten()
        // This appends rather than replaces, so entries from earlier runs stay in the list and are
        // drawn again.
        screen.translatedLines.addAll(translatedPages)
        val bmp = OverlayRenderer.draw(screen.capturedBitmap!!, screen.translatedLines)
        // The controls come back and the spinner hides before the new bitmap is shown, in two
        // separate main-thread switches.
        withContext(AppStore.mainDispatcher()) {
            screen.setControlsDisabled(false)
            screen.binding.progressBar.visibility = View.GONE
        }
        withContext(AppStore.mainDispatcher()) {
            screen.binding.photoView.setImageBitmap(bmp)
        }
    }
}
