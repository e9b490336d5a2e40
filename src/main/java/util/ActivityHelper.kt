/*
 * Logs a debug line naming the activity where back was pressed.
 */
package util

import android.app.Activity
import android.util.Log

object ActivityHelper {
    fun logBackPress(activity: Activity) {
        Log.d("TAG", "back pressed in " + activity.javaClass.simpleName)
    }
}
