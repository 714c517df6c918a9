/*
 * Lets callers pass one lambda that receives the whole text as a String after each edit; each call
 * adds another listener, and none is removed.
 */
package com.selvoro.playkit.commons

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // The template turns a null Editable into the text "null".
            afterTextChanged.invoke("$editable")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not used
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Not used
        }
    })
}
