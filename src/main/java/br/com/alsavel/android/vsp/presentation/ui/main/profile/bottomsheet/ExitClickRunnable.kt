/*
 * Runs after the exit click delay and tells the sheet's listener that exit was chosen.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.bottomsheet

class ExitClickRunnable(private val outer: ExitClickListener) : Runnable {
    override fun run() {
        outer.sheet.listener.onClickExit()
    }
}
