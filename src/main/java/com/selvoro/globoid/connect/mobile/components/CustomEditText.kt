package com.selvoro.globoid.connect.mobile.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A form field of the account-management screens: its typed value, its error message (setError)
 * and a way to empty it.
 */
class CustomEditText : AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    val value: String
        get() = text?.toString() ?: ""

    fun clearText() {
        setText("")
    }
}
