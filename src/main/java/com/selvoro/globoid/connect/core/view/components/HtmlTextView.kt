/*
 * TextView whose text is parsed as HTML in compact mode, so block elements are separated by single
 * line breaks. The android:text attribute is re-read at construction and replaces the plain text
 * the base class set with its parsed form, and later text goes through htmlText.
 */
package com.selvoro.globoid.connect.core.view.components

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

import com.selvoro.globoid.connect.R

class HtmlTextView : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { extractAttributes(attrs) }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle) {
        extractAttributes(attrs)
    }

    var htmlText: String
        set(htmlText) = setText(HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT))
        get() = this.toString()

    private fun extractAttributes(attributes: AttributeSet) {
        val attr = context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.HtmlTextView,
            0, 0
        )
        // finally recycles the typed array even when parsing throws.
        try {
            attr.getString(R.styleable.HtmlTextView_android_text)?.let {
                htmlText = it
            }
        } finally {
            attr.recycle()
        }
    }
}
