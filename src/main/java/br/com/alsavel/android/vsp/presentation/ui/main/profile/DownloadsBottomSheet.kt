/*
 * Shows a downloads count formatted from the fixed value 0 and a close-app button. setListener
 * must be called before that button can be clicked, because listener is lateinit.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import br.com.alsavel.android.vsp.R

/**
 * The downloads sheet. This version downloads no videos, so it shows the empty count and offers
 * to close the app.
 */
class DownloadsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var listener: AuthBoxViewListener

    fun setListener(listener: AuthBoxViewListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.bottom_sheet_downloads_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.downloadsCount).text = ProfileViewModelMapper.format(0)
        view.findViewById<View>(R.id.downloadsCloseApp).setOnClickListener {
            // The sheet is dismissed before the listener hears the click, so it is already closing
            // when the app is asked to close.
            dismiss()
            listener.onCloseAppClick()
        }
    }
}
