/*
 * Checks under Robolectric that ImageUtils writes a bitmap and reads it back with the same size
 * and colour, and that scaleBitmap resizes an image toward a target box while keeping its aspect
 * ratio.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A saved bitmap loads back the same size and colour (JPEG: nearly). */
    @Test
    fun savedBitmapLoadsBack() {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        ImageUtils.saveBitmap(app, bitmap)
        // loadSavedBitmap takes no context, so it returns whatever the last saveBitmap call
        // stored; the !! fails the test if nothing comes back.
        val loaded = ImageUtils.loadSavedBitmap()!!
        assertEquals(40, loaded.width)
        assertEquals(30, loaded.height)
        val pixel = loaded.getPixel(20, 15)
        // The centre pixel (20, 15) is checked by range rather than equality: red must stay above
        // 240 and green below 16.
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16)
    }

    /** Scaling keeps the shape by the smaller of the two ratios: 200x100 toward 50x50 gives 100x50. */
    @Test
    fun scalesByTheSmallerRatio() {
        // 200/50 = 4 and 100/50 = 2; dividing both sides by the smaller, 2, gives 100x50, so the
        // height meets the target exactly and the width stays above it.
        val scaled = ImageUtils.scaleBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 50, 50)
        assertEquals(100, scaled.width)
        assertEquals(50, scaled.height)
    }
}
