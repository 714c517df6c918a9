/*
 * Applies an optional style, text colour, background and text to a button. A null argument leaves
 * that setting as it was, and visibility follows whether the button ends up with any text.
 */
package com.selvoro.playkit.commons

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

fun AppCompatButton.configure(buttonText: String?,
					 buttonTextColor: Int?,
					 buttonBackgroundResource: Int?,
					 buttonStyle: Int?) {
	// The style goes first, so an explicit colour set after it overrides the colour from the
	// style.
	buttonStyle?.let {
		TextViewCompat.setTextAppearance(this, it)
	}
	buttonTextColor?.let {
		setTextColor(ContextCompat.getColorStateList(context, it))
	}
	buttonBackgroundResource?.let {
		setBackgroundResource(it)
	}
	buttonText?.let {
		text = it
	}

	// invisible() keeps the button's layout space.
	if (buttonText.isNullOrEmpty() && text.isNullOrEmpty()) invisible() else visible()
}
