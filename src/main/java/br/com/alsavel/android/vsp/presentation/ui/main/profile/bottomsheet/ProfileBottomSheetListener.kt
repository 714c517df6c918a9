/*
 * The two sheet actions, each called by a delayed click runnable once the sheet has been
 * dismissed.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.bottomsheet

interface ProfileBottomSheetListener {
    fun onClickManageAccount()
    fun onClickExit()
}
