/*
 * Closes the sheet that the exit click listener holds once its delay ends.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.bottomsheet

class ExitDismissRunnable(private val outer: ExitClickListener) : Runnable {
    override fun run() {
        outer.sheet.dismiss()
    }
}
