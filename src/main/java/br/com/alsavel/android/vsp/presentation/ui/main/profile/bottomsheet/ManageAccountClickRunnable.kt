/*
 * Runs 400 ms after the tap and calls onClickManageAccount on the listener of the sheet that the
 * click listener holds.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.bottomsheet

class ManageAccountClickRunnable(private val outer: ManageAccountClickListener) : Runnable {
    override fun run() {
        outer.sheet.listener.onClickManageAccount()
    }
}
