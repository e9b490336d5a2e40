/*
 * Shows the app's alert dialogs through one private show step, which first dismisses whatever
 * dialog is still held, so at most one is open at a time. Each public method builds an
 * AlertDialog.Builder, wires its buttons to the given callbacks and passes it to show.
 * dismissDialog closes the held dialog and forgets it.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import com.valrevio.R

/**
 * The app's message dialogs. One is kept at a time, so a screen can close it when it goes away.
 */
object DialogHelper {
    private var dialog: Dialog? = null

    private fun show(builder: AlertDialog.Builder) {
        dialog?.dismiss()
        // builder.show() creates and shows the dialog, and the result is kept so the next show or
        // dismissDialog can close it.
        dialog = builder.show()
    }

    /** The permission was denied for good: explains the steps to allow it in the settings. */
    fun showPermissionSettingsDialog(
        activity: Activity, title: String, message: String, steps: String,
        positiveText: String, negativeText: String, onPositive: () -> Unit
    ) {
        // The steps follow the message after a blank line; the negative button has no listener, so
        // it only closes the dialog.
        show(AlertDialog.Builder(activity).setTitle(title).setMessage(message + "\n\n" + steps)
            .setPositiveButton(positiveText) { _, _ -> onPositive() }
            .setNegativeButton(negativeText, null))
    }

    /** Why the permission is needed; a cancelled dialog counts as the negative answer. */
    fun showPermissionDialog(
        activity: Activity, title: String, message: String, steps: String?,
        positiveText: String, listener: OkDialogListener
    ) {
        // There is no negative button, so only cancelling, such as with the back key, reaches
        // onNegativeClick. A null steps leaves the message alone.
        show(AlertDialog.Builder(activity).setTitle(title)
            .setMessage(if (steps == null) message else message + "\n\n" + steps)
            .setPositiveButton(positiveText) { _, _ -> listener.onPositiveClick() }
            .setOnCancelListener { listener.onNegativeClick() })
    }

    fun showNoInternetDialog(activity: Activity, onRetry: () -> Unit) {
        show(AlertDialog.Builder(activity).setMessage(R.string.no_internet_connection)
            .setPositiveButton(R.string.retry) { _, _ -> onRetry() }
            .setNegativeButton(android.R.string.cancel, null))
    }

    fun showPurchaseErrorDialog(activity: Activity) {
        show(AlertDialog.Builder(activity).setMessage(R.string.purchase_error)
            .setPositiveButton(android.R.string.ok, null))
    }

    fun showPlayServicesErrorDialog(activity: Activity) {
        show(AlertDialog.Builder(activity).setMessage(R.string.play_services_error)
            .setPositiveButton(android.R.string.ok, null))
    }

    fun dismissDialog() {
        dialog?.dismiss()
        // Forgetting the dialog means the next show has nothing to dismiss.
        dialog = null
    }
}
