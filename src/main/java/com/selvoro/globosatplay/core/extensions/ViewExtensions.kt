/*
 * Shows a view, or sets it GONE so it frees its layout space.
 */
package com.selvoro.globosatplay.core.extensions

import android.view.View

fun View.setVisible(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}
