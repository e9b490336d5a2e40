package util

import android.content.Context
import app.util.SecurePreferences
import com.valrevio.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /** A legacy file's entries land in App's encrypted store with their types, and only once. */
    @Test
    fun migratesLegacyEntriesOnce() {
        val legacy = app.getSharedPreferences("sharedPref", Context.MODE_PRIVATE)
        legacy.edit().putBoolean("isCameraPermissionDenied", true).putInt("spinnerTranslationLangPosition", 3)
            .putLong("displayedTime_", 42L).putString("LocaleLanguage", "de_DE").commit()

        PreferenceMigrator.migrate(app, "sharedPref", "sharedPrefsVE", "Magnifier")
        val store = app.securePrefs!!
        assertTrue(store.getBoolean("isCameraPermissionDenied", false))
        assertEquals(3, store.getInt("spinnerTranslationLangPosition", 0))
        assertEquals(42L, store.getLong("displayedTime_", 0))
        assertEquals("de_DE", store.getString("LocaleLanguage", ""))
        assertTrue(legacy.all.isEmpty())

        store.putString("LocaleLanguage", "fr_FR")
        PreferenceMigrator.migrate(app, "sharedPref", "sharedPrefsVE", "Magnifier")
        assertEquals("fr_FR", store.getString("LocaleLanguage", ""))
    }

    /** Values keep their types, a missing key gives the default, and the file holds neither in plain text. */
    @Test
    fun secureStoreKeepsTypesAndEncrypts() {
        val store = SecurePreferences(app, "sharedPrefsVE", "Magnifier")
        store.putInt("count", 7)
        store.putLong("time", Long.MAX_VALUE)
        store.putBoolean("flag", true)
        store.putString("name", "photo")
        assertEquals(7, store.getInt("count", 0))
        assertEquals(Long.MAX_VALUE, store.getLong("time", 0))
        assertTrue(store.getBoolean("flag", false))
        assertEquals("photo", store.getString("name", null))
        assertEquals(5, store.getInt("missing", 5))
        assertEquals("none", store.getString("missing", "none"))
        assertFalse(store.getBoolean("missing", false))

        // A second store opened under the same name and alias (as App's) reads the same values.
        assertEquals("photo", app.securePrefs!!.getString("name", null))
        val raw = app.getSharedPreferences("sharedPrefsVE", Context.MODE_PRIVATE).all
        assertFalse(raw.containsKey("name") || raw.values.contains("photo"))
    }
}
