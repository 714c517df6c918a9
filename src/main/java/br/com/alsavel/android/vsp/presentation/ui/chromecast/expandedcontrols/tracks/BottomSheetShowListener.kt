/*
 * Forces a Material bottom sheet dialog into its expanded state when it appears. It finds the
 * sheet's inner container view and sets that view's behavior state.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.view.View
import android.widget.FrameLayout

import br.com.alsavel.android.vsp.R

// Opens the bottom sheet fully expanded as soon as it is shown
internal object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // The cast throws ClassCastException if this listener is attached to any dialog other than
        // a BottomSheetDialog.
        val dialog = dialogInterface as BottomSheetDialog
        // design_bottom_sheet is the Material library's id for the sheet container; the !! on the
        // next line throws if the view is not found.
        val bottomSheetInternal = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from<View>(bottomSheetInternal!!).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
