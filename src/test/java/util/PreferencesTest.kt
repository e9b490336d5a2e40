package util

import android.content.Context
import com.valrevio.App
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /** App's store keeps neither key nor value in plain text in its file. */
    @Test
    fun secureStoreEncrypts() {
        app.securePrefs!!.putString("name", "photo")
        val raw = app.getSharedPreferences("sharedPrefsVE", Context.MODE_PRIVATE).all
        assertFalse(raw.containsKey("name") || raw.values.contains("photo"))
    }
}
