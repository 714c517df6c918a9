/*
 * Wires the two menu rows to ManageAccountClickListener and ExitClickListener, each of which is
 * given this sheet. listener exposes the ProfileBottomSheetListener that was set through
 * setListener.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import br.com.alsavel.android.vsp.R

/**
 * The profile's menu: manage the account or sign out. Each choice closes the sheet first, then
 * tells the listener.
 */
class ProfileBottomSheet : BottomSheetDialogFragment() {

    private var sheetListener: ProfileBottomSheetListener? = null

    /**
     * Unwraps with !!, so reading it before setListener throws a NullPointerException.
     */
    val listener: ProfileBottomSheetListener get() = sheetListener!!

    fun setListener(listener: ProfileBottomSheetListener) {
        sheetListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.bottom_sheet_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.profileManageAccount).setOnClickListener(ManageAccountClickListener(this))
        view.findViewById<View>(R.id.profileExit).setOnClickListener(ExitClickListener(this))
    }
}
