/*
 * Builds the contact form's three feedback dialogs from string resources. Each dialog is
 * non-cancellable, so only its OK button closes it; the button has no listener and just dismisses.
 * The two error dialogs share a title and differ only in message. Callers receive an unshown
 * AlertDialog and must call show() themselves.
 */
package com.selvoro.globosatplay.contact_us.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.selvoro.globosatplay.contact_us.R

class ContactUsDialog(private val context: Context) {

    /**
     * Uses the error title with the invalid-fields message.
     */
    fun getInvalidFieldsDialog(): AlertDialog {
        return AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(R.string.send_error_dialog_title)
            .setMessage(R.string.send_invalid_dialog_message)
            .setPositiveButton(R.string.send_dialog_ok, null)
            .create()
    }

    fun getErrorDialog(): AlertDialog {
        return AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(R.string.send_error_dialog_title)
            .setMessage(R.string.send_error_dialog_message)
            .setPositiveButton(R.string.send_dialog_ok, null)
            .create()
    }

    fun getSuccessDialog(): AlertDialog {
        return AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(R.string.send_success_dialog_title)
            .setMessage(R.string.send_success_dialog_message)
            .setPositiveButton(R.string.send_dialog_ok, null)
            .create()
    }

}
