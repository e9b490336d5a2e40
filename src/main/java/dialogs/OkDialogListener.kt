/*
 * Callbacks for a dialog's positive and negative answers.
 */
package dialogs

/** The two buttons of an app dialog. */
interface OkDialogListener {
    fun onPositiveClick()
    fun onNegativeClick()
}
