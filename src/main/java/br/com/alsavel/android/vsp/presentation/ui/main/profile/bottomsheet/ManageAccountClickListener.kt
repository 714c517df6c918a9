/*
 * Handles a tap on the manage-account item by posting two runnables to the tapped view: one to
 * dismiss the sheet after 200 ms, one to notify the listener after 400 ms.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.bottomsheet

import android.view.View

class ManageAccountClickListener(val sheet: ProfileBottomSheet) : View.OnClickListener {
    override fun onClick(clickedElement: View) {
        // Dismiss the sheet first, then notify the listener
        clickedElement.postDelayed(ManageAccountDismissRunnable(this), 200)
        clickedElement.postDelayed(ManageAccountClickRunnable(this), 400)
    }
}
