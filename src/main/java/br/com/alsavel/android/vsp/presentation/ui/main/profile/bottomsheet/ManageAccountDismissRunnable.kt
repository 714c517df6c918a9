/*
 * Closes the sheet that its ManageAccountClickListener holds, 200 ms after the tap, before the
 * listener is notified.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.bottomsheet

class ManageAccountDismissRunnable(private val outer: ManageAccountClickListener) : Runnable {
    override fun run() {
        outer.sheet.dismiss()
    }
}
