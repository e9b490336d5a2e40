/*
 * Checks that App's encrypted preferences leave no plain key or value in the raw SharedPreferences
 * file behind them, and that SecurePreferences still works when its key-store alias holds an
 * unusable entry.
 */
package util

import android.content.Context
import app.util.SecurePreferences
import com.valrevio.App
import java.security.KeyStore
import org.junit.Assert.assertEquals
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

    /** A key the key store holds but can no longer use (as after a reset) is made anew, and the store works. */
    @Test
    fun anUnusableKeyIsReplaced() {
        // A raw three-byte key entry is stored under the alias broken before SecurePreferences is
        // built on that alias, so the store must replace the entry for the round trip below to
        // succeed.
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.setKeyEntry("broken", ByteArray(3), null)
        val store = SecurePreferences(app, "brokenPrefs", "broken")
        store.putString("name", "photo")
        assertEquals("photo", store.getString("name", null))
    }
}
