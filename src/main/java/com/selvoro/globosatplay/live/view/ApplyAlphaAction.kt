/*
 * Sets one alpha on each non-null view that is VISIBLE when invoked; hidden or gone views keep
 * theirs.
 */
package com.selvoro.globosatplay.live.view

import android.view.View

internal class ApplyAlphaAction(private val views: Array<out View?>, private val alpha: Float) : () -> Unit {

    override fun invoke() {
        views.forEach { view ->
            if (view != null && view.visibility == View.VISIBLE) {
                view.alpha = alpha
            }
        }
    }

}
