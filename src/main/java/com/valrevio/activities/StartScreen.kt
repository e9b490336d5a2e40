/*
 * Shows a splash image, then after one second finishes and opens MainActivity. On first launch,
 * tracked by a flag in the app's secure preferences, it also migrates two older preference stores
 * into a new one and moves jpg, jpeg and png images from a legacy public Pictures folder into the
 * app's first external media directory. This migration runs on an IO dispatcher, and any exception
 * from it is ignored.
 */
package com.valrevio.activities

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityStartScreenBinding
import app.gallery.AppStore
import util.PreferenceMigrator
import app.util.SecurePreferences
import com.valrevio.App
import com.valrevio.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class StartScreen : AppCompatActivity() {
    private lateinit var binding: ActivityStartScreenBinding
    private lateinit var storeData: SecurePreferences
    /**
     * A false return from delete is not logged, so a file that could not be removed stays silently
     * in the legacy folder.
     */
    private fun deleteFile(file: File) {
        try {
            val deleted = file.delete()
            if (deleted) Log.d("TAG", "moveAllImagesToMediaFolder: file deleted")
        } catch (e: SecurityException) {
            Log.d("TAG", "moveAllImagesToMediaFolder: ${e.message}")
        }
    }

    private fun migratePreferences() {
        PreferenceMigrator.migrate(this, "sharedPref", "sharedPrefsVE", "Magnifier")
        PreferenceMigrator.migrate(this, "com.valrevio_preferences", "sharedPrefsVE", "Magnifier")
    }
    private fun moveImagesToMediaFolder() {
        try {
            val mediaDir = externalMediaDirs[0]
            val legacyDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Vision Enhancer").toString()
            )
            if (!mediaDir.exists()) {
                mediaDir.mkdirs()
            }

            if (legacyDir.exists() && legacyDir.isDirectory) {
                legacyDir.listFiles()?.forEach { file ->
                    if (file.isFile) {
                        val allowedExtensions = listOf("jpg", "jpeg", "png")
                        // The extension check is case-sensitive, so a file named "A.JPG" is
                        // neither copied nor deleted.
                        if (allowedExtensions.contains(file.extension)) {
                            val destinationFile = File(mediaDir, file.name)
                            // Any existing file of the same name is overwritten, and the source is
                            // deleted only after the copy returns. A copy IOException is not
                            // caught here, so it escapes to onCreate and stops the remaining
                            // files.
                            file.copyTo(destinationFile, overwrite = true)
                            deleteFile(file)
                        }
                    }
                }
            }
        } catch (e: SecurityException) {
            Log.d("TAG", "moveAllImagesToMediaFolder: ${e.message}")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // App must have created securePrefs before this activity starts, or this line throws.
        storeData = (application as App).securePrefs!!
        lifecycleScope.launch(AppStore.defaultDispatcher()) {
            withContext(AppStore.mainDispatcher()) {
                binding.imageView.setImageResource(R.drawable.splash_screen_icon)
            }
        }
        // One-time migration of old preferences and images on first launch
        if (storeData.getBoolean("_1st_time_app_install", true)) {
            // The flag is cleared before the migration starts, so a migration that fails partway
            // is never retried.
            storeData.putBoolean("_1st_time_app_install", false)
            lifecycleScope.launch(AppStore.ioDispatcher()) {
                try {
                    migratePreferences()
                    moveImagesToMediaFolder()
                } catch (_: Exception) {
                }
            }

        }
        // The delay does not wait for the migration, so navigation can happen while files are
        // still being moved.
        Handler(Looper.myLooper()!!).postDelayed({
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        }, 1000L)
    }
}
