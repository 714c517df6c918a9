/*
 * Recursively sets isEnabled on every descendant of a ViewGroup, depth first, leaving the group
 * itself untouched; animateViewGroup uses the pair to freeze and then restore a subtree.
 */
package com.selvoro.video.player.extensions

import android.view.View
import android.view.ViewGroup

fun disableAll(viewGroup: ViewGroup) {
    (0 until viewGroup.childCount).forEach {
        val child: View = viewGroup.getChildAt(it)
        child.isEnabled = false
        if (child is ViewGroup) {
            disableAll(child)
        }
    }
}

fun enableAll(viewGroup: ViewGroup) {
    (0 until viewGroup.childCount).forEach {
        val child: View = viewGroup.getChildAt(it)
        child.isEnabled = true
        if (child is ViewGroup) {
            enableAll(child)
        }
    }
}
