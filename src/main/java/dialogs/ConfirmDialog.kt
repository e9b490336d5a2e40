/*
 * An AlertDialog whose positive and negative buttons call the listener's two methods; the title,
 * message and button texts are fixed when it is built.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** A two-button confirmation: the positive button confirms, the negative one declines. */
class ConfirmDialog(
    activity: Activity,
    title: String,
    message: String,
    positiveText: String,
    negativeText: String,
    listener: Listener
) : AlertDialog(activity) {

    /**
     * Adds no members; it only names OkDialogListener for this dialog.
     */
    interface Listener : OkDialogListener

    init {
        setTitle(title)
        setMessage(message)
        setButton(BUTTON_POSITIVE, positiveText) { _, _ -> listener.onPositiveClick() }
        setButton(BUTTON_NEGATIVE, negativeText) { _, _ -> listener.onNegativeClick() }
    }
}
