/*
 * Adapts Android's TextWatcher to three optional no-argument lambdas, one for each text-change
 * phase, so callers can react to edits without overriding every method.
 */
package com.selvoro.globosatplay.core

import android.text.Editable
import android.text.TextWatcher

/**
 * The callbacks get no text or positions, and a null callback makes that phase do nothing; the
 * class is open so subclasses can override phases.
 */
open class CustomTextWatcher(
    private val beforeTextChangedCallback: (() -> Unit)? = null,
    private val onTextChangedCallback: (() -> Unit)? = null,
    private val afterTextChangedCallback: (() -> Unit)? = null
) : TextWatcher {
    override fun afterTextChanged(text: Editable?) {
        afterTextChangedCallback?.invoke()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChangedCallback?.invoke()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChangedCallback?.invoke()
    }
}
