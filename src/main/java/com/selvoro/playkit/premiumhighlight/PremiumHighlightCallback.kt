package com.selvoro.playkit.premiumhighlight

import android.view.View

/**
 * Extends View.OnClickListener, so implementers must provide both onClick(View) and this labelled
 * overload.
 */
interface PremiumHighlightCallback : View.OnClickListener {
    /**
     * Occurs when the call to action is pressed
     *
     * @param view - call to action button
     * @param label - call to action text
     */
    fun onClick(view: View, label: String)
}
