/*
 * Draws a small filled accent-colored rectangle with a bold white "Ad" label onto the top-left
 * corner of a resource image, then shows the result. setImageResource decodes the resource and
 * paints the badge on an IO dispatcher. It then switches to the main dispatcher to draw the text
 * and set the bitmap. Resources that do not decode fall back to the plain image view behavior.
 */
package com.example.commoncodelibrary.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.valrevio.R
import app.util.SharedServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdImageView(context: Context?, attrs: AttributeSet?) : AppCompatImageView(context!!, attrs) {

    /**
     * Each call launches its own coroutine and returns at once, so the badged image appears later.
     */
    override fun setImageResource(resId: Int) {
        CoroutineScope(SharedServices.getIoDispatcher()).launch {
            // Id 0 or a drawable that is no bitmap (a vector, a shape) decodes to null: such a
            // resource is set as a plain image view sets it, without the badge.
            val bitmap =
                BitmapFactory.decodeResource(resources, resId)
                    ?: return@launch withContext(SharedServices.getMainDispatcher()) { super.setImageResource(resId) }
            // Bitmap.config can be null for formats without a public Config, so ARGB_8888 is used
            // then.
            val bitmapConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
            // A Canvas needs a mutable bitmap, so the source is copied at 0,0 into a fresh bitmap
            // of the same size.
            val newBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmapConfig)

                    val canvas = Canvas(newBitmap)
                    canvas.drawBitmap(bitmap, 0F, 0F, null)

                    // Paint for the background rectangle
                    val paint = Paint().apply {
                        color = ContextCompat.getColor(context, R.color.accentColor)
                        style = Paint.Style.FILL
                    }

                    // Set up the path for the rectangle
                    val path = Path()

                    // This is the system display density, used only for the text's x offset, while
                    // the badge size uses this view's resources density.
                    val systemMetrics = Resources.getSystem().displayMetrics
                    // Convert density-independent pixels to pixels
                    val labelSizePx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        resources.displayMetrics
                    ).toInt()

                    // With density 2, labelSizePx is 16, so the badge is 16 * 1.5 = 24 px wide and
                    // 10 + 16 = 26 px tall.
                    val badgeWidth = labelSizePx * 1.5f

                    path.addRect(
                        RectF(
                            0f,
                            0f,
                            badgeWidth,
                            10f + labelSizePx
                        ),
                        Path.Direction.CCW
                    )

                    // Draw the rectangle
                    canvas.drawPath(path, paint)

                    // Create a new paint object for the text
                    val textPaint = Paint().apply {
                        color = Color.WHITE
                        style = Paint.Style.FILL
                    }

                    textPaint.textSize = labelSizePx.toFloat()
                    textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

                    withContext(SharedServices.getMainDispatcher()) {
                        // The text starts at x = density + 0.5 (2.5 at density 2) with its
                        // baseline at y = labelSizePx, over the badge.
                        canvas.drawText(
                            "Ad",
                            (systemMetrics.density + 0.5f),
                            labelSizePx.toFloat(),
                            textPaint
                        )
                        setImageBitmap(newBitmap)
                    }
        }
    }
}
