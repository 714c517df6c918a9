/*
 * Gives all three TextWatcher callbacks empty bodies, so an implementer overrides only the
 * callback it needs.
 */
package com.selvoro.globosatplay.search.view

import android.text.Editable
import android.text.TextWatcher

interface SearchTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(text: Editable?) {

    }
}
