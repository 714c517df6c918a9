/*
 * Shows an alert built from the ErrorViewModel texts when the fragment is attached to an activity;
 * otherwise nothing appears.
 */
package com.selvoro.globosatplay.live.view

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.selvoro.globosatplay.player.error.ErrorViewModel

internal class ShowErrorAction(private val fragment: LiveFragment, private val viewModel: ErrorViewModel, private val onClickBt1: (() -> Unit)? = null) : () -> Unit {

    override fun invoke() {
        fragment.activity?.let {
            // With setCancelable(false), back presses and outside taps leave the dialog open, so
            // only its buttons close it.
            AlertDialog.Builder(it)
                .setCancelable(false)
                .setTitle(viewModel.title)
                .setMessage(viewModel.message)
                .setPositiveButton(viewModel.button1) { di: DialogInterface?, _ ->
                    di?.dismiss()
                    // Runs after the dialog is dismissed; the negative button only dismisses.
                    onClickBt1?.invoke()
                }.apply {
                    // A null button2 yields a dialog with a single button.
                    viewModel.button2?.let { bt2 ->
                        setNegativeButton(bt2) { di: DialogInterface?, _ ->
                            di?.dismiss()
                        }
                    }
                }
                .create()
                .show()
        }
    }

}
