/*
 * Extension functions that set a TextView's text, apply a text appearance and show or hide the
 * view. showIfValidValue shows non-empty values as HTML or plain text, and hides the view when the
 * value is null or empty.
 */
package com.selvoro.playkit.commons

import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.core.widget.TextViewCompat

fun TextView.configure(textViewText: String?, textViewStyle: Int) {
    text = textViewText
    style(textViewStyle)
    visible()
}

fun TextView.style(textViewStyle: Int) {
    // A style of 0 leaves the current text appearance as it is, but the view is still made
    // visible.
    if (textViewStyle != 0) {
        TextViewCompat.setTextAppearance(this, textViewStyle)
    }
    visible()
}

fun TextView.showIfValidValue(value: String?, isHtml: Boolean = false) {
    value?.let {
        if (it.isNotEmpty()) {
            if (isHtml) {
                html(value)
            } else {
                text = it
            }
            visible()
        } else {
            gone()
        }
    } ?: run {
        gone()
    }
}

fun TextView.html(textHtml: String?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        text =
            Html.fromHtml(textHtml, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        text = Html.fromHtml(textHtml)
    }
}

fun TextView.clear() {
    text = ""
}
