/*
 * Copies a photo into a mutable ARGB_8888 bitmap and paints each translated string over its
 * recognized line, box first and text on top; drawOver paints onto a bitmap the caller already
 * holds. sampleColor reads one pixel, with both coordinates clamped inside the bitmap.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.google.mlkit.vision.text.Text

// Draws translated text over the lines of a photo
object OverlayRenderer {

    // Each entry: text, (text size, text paint, background paint), the line it covers
    fun draw(bitmap: Bitmap, lines: List<Triple<String, Triple<Float, Paint, Paint>, Text.Line>>): Bitmap =
        bitmap.copy(Bitmap.Config.ARGB_8888, true).also { drawOver(it, lines) }

    // Paints every translated line over its recognized line on a mutable bitmap
    fun drawOver(result: Bitmap, lines: List<Triple<String, Triple<Float, Paint, Paint>, Text.Line>>) {
        val canvas = Canvas(result)
        for ((text, style, line) in lines) {
            // Lines without a bounding box are skipped, so their recognized text stays visible.
            val box = line.boundingBox ?: continue
            val (textSize, textPaint, backgroundPaint) = style
            // The size is written into the entry's own paint, so entries that share one paint
            // leave it holding the last size applied.
            textPaint.textSize = textSize
            // The white box hides the recognized text. drawText puts its baseline at the box
            // bottom, so descenders reach below the box.
            canvas.drawRect(box, backgroundPaint)
            canvas.drawText(text, box.left.toFloat(), box.bottom.toFloat(), textPaint)
        }
    }

    // The colour of the photo at the box's top-left corner
    fun sampleColor(bitmap: Bitmap, box: Rect): Int =
        bitmap.getPixel(box.left.coerceIn(0, bitmap.width - 1), box.top.coerceIn(0, bitmap.height - 1))
}
