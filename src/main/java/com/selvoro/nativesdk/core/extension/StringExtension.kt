/*
 * Removes the square brackets from a TextView's text, then gives the marked part a colour from a
 * resource and the bundled bold font.
 */
package com.selvoro.nativesdk.core.extension

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.selvoro.nativesdk.R

fun TextView.colorize(subStringToColorize: String?, @ColorRes colorResId: Int) {
    // Strip the square brackets that mark the highlighted part
    val modifiedText = Regex("[\\[\\]]").replace(this.text, "")
    val spannable = SpannableString(modifiedText)
    val startOfSpan = this.text.indexOf("[")
    // With a null substring nothing is set, so the shown text keeps its brackets.
    subStringToColorize?.let {
        // The end comes from the substring, not the text: for "Read [terms] now" and "terms]",
        // start is 5 and end is 5+5=10, covering "terms" in the stripped text.
        val endOfSpan = startOfSpan + it.indexOf("]")

        val color = ContextCompat.getColor(
            this.context,
            colorResId
        )
        spannable.setSpan(
            ForegroundColorSpan(color),
            startOfSpan, endOfSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val typeface = ResourcesCompat.getFont(
            this.context,
            R.font.opensans_bold
        )
        spannable.setSpan(
            CustomTypefaceSpan(typeface),
            startOfSpan, endOfSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        this.setText(spannable, TextView.BufferType.SPANNABLE)
    }
}
