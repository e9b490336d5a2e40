/*
 * Makes one pass over the old file's entries. Each supported value is put into the encrypted
 * store, and its key is queued for removal in a single editor, which is applied after the loop.
 */
package util

import android.content.Context
import app.util.SecurePreferences

object PreferenceMigrator {
    /**
     * Moves every entry of the plain preference file oldName, with its type, into the encrypted
     * store newName; each moved entry leaves oldName, so it is moved only once.
     */
    fun migrate(context: Context, oldName: String, newName: String, alias: String) {
        val old = context.getSharedPreferences(oldName, Context.MODE_PRIVATE)
        val store = SecurePreferences(context, newName, alias)
        val moved = old.edit()
        for ((key, value) in old.all) {
            when (value) {
                is Boolean -> store.putBoolean(key, value)
                is Int -> store.putInt(key, value)
                is Long -> store.putLong(key, value)
                is Float -> store.putFloat(key, value)
                is String -> store.putString(key, value)
                // SecurePreferences holds no string sets; they stay in the old file.
                else -> continue
            }
            moved.remove(key)
        }
        // apply saves the removals asynchronously; a put that throws ends the method before this
        // line, so then no removal is saved.
        moved.apply()
    }
}
