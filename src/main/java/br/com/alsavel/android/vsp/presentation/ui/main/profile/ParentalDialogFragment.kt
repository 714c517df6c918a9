package br.com.alsavel.android.vsp.presentation.ui.main.profile

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.alsavel.android.vsp.R

/**
 * Asks before the favourites hidden by parental control are shown; the fragment that shows it is
 * told when the user goes on.
 */
class ParentalDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = ParentalDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialogStyle)
            .setTitle(R.string.parental_dialog_title_profile)
            .setMessage(R.string.parental_dialog_message_profile)
            .setPositiveButton(R.string.parental_dialog_continue_profile) { _, _ ->
                (parentFragment as ParentalBoxViewListener).openHiddenFavorites()
            }
            .setNegativeButton(R.string.ux_remove_cancel_button_text, null)
            .create()
}
