package br.com.alsavel.android.vsp.presentation.ui.main.profile.bottomsheet

import android.view.View

class ExitClickListener(val sheet: ProfileBottomSheet) : View.OnClickListener {
    override fun onClick(clickedElement: View) {
        // Dismiss the sheet first, then notify the listener
        clickedElement.postDelayed(ExitDismissRunnable(this), 200)
        clickedElement.postDelayed(ExitClickRunnable(this), 400)
    }
}
