/*
 * After the first layout, cuts a TextView's ellipsized text back to the last whole word before the
 * ellipsis.
 */
package com.selvoro.video.player.extensions

import android.view.ViewTreeObserver
import android.widget.TextView

fun TextView.ellipseAtWordEnd() {
    this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            try {
                // Removed first so the trimming runs only once and the setText below does not
                // loop.
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                val layout = layout
                // Example: "The quick brown fo…" has the ellipsis at index 18, the last space in
                // the prefix is at 15, and the text becomes "The quick brown…".
                val lastCharShown = layout.getText().toString()
                        .indexOf("\u2026")

                val text = layout.getText()
                        .toString()
                        .substring(0, lastCharShown)
                        .run {
                            val lastSpace = lastIndexOf(" ")
                            // With no ellipsis or no space the index is -1, substring throws, and
                            // the catch leaves the text as laid out.
                            substring(0, lastSpace)
                        }
                setText("$text\u2026")
            } catch (exception: Exception) {
                // ignore exception, the default behaviour remains the same
            }
        }
    })
}
