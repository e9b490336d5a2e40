/*
 * Checks the app's first launch through its launcher entry. The start screen records that the
 * first run happened and copies the saved language from plain shared preferences into the app's
 * secure preferences. It also moves photos from the old public Pictures folder into the app's
 * media folder, and after one second it hands over to the main screen with the camera page
 * showing.
 */
package com.valrevio.activities

import android.content.Context
import android.os.Environment
import android.os.Looper
import app.camera.CameraFragment
import com.valrevio.App
import com.valrevio.R
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class StartScreenTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun firstLaunchMigratesThenOpensMainAfterOneSecond() {
        // Registers the media external folder that app.externalMediaDirs[0] resolves to, which is
        // where the photos are moved.
        ShadowEnvironment.addExternalDir("media")
        // commit writes synchronously, so the value is stored before the start screen reads it.
        app.getSharedPreferences("sharedPref", Context.MODE_PRIVATE).edit().putString("LocaleLanguage", "fr").commit()
        val legacy = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Vision Enhancer")
        legacy.mkdirs()
        File(legacy, "old.jpg").writeText("photo")

        // Building from the launcher intent also proves that the start screen is the app's entry
        // point.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(StartScreen::class.java.name, launch.component!!.className)
        val screen = Robolectric.buildActivity(StartScreen::class.java, launch).setup().get()
        // The first-run flag reads as true when absent, so false means the start screen wrote it
        // during setup.
        assertFalse(app.securePrefs!!.getBoolean("_1st_time_app_install", true))
        val moved = File(app.externalMediaDirs[0], "old.jpg")
        val end = System.currentTimeMillis() + 10_000
        // The move does not finish within setup, so the test polls for up to 10 seconds until the
        // file is in the new folder and gone from the old one.
        while (!(moved.exists() && !File(legacy, "old.jpg").exists()) && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals("photo", moved.readText())
        assertEquals("fr", app.securePrefs!!.getString("LocaleLanguage", ""))

        val looper = shadowOf(Looper.getMainLooper())
        // The main clock is moved in two steps around the one-second delay: the screen is still
        // open at 900 ms and finishing at 1000 ms.
        looper.idleFor(Duration.ofMillis(900))
        assertFalse(screen.isFinishing)
        looper.idleFor(Duration.ofMillis(100))
        assertTrue(screen.isFinishing)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The main screen built from the handed-over intent opens on the camera page.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.flMainView) is CameraFragment)
    }
}
