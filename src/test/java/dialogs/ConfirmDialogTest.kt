package dialogs

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    /** Each button reaches its own callback and closes the dialog. */
    @Test
    fun buttonsReachTheirCallbacks() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val clicks = mutableListOf<String>()
        val listener = object : ConfirmDialog.Listener {
            override fun onPositiveClick() { clicks += "positive" }
            override fun onNegativeClick() { clicks += "negative" }
        }
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            val dialog = ConfirmDialog(activity, "Confirm Exit", "Are you sure?", "Exit", "Cancel", listener)
            dialog.show()
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
        }
        assertEquals(listOf("positive", "negative"), clicks)
    }
}
