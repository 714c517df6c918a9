package com.selvoro.globosatplay.core.extensions

import android.content.Context
import com.selvoro.globosatplay.core.R
import com.google.android.material.snackbar.Snackbar

/**
 * Basic configuration for a SnackBar
 * @param context -> The Android Context which the resources is needed to apply a configuration config.
 */
fun Snackbar.config(context: Context) = apply {
    // Replaces the whole background drawable and returns the same Snackbar, so calls can be
    // chained.
    view.background = context.getDrawable(R.drawable.bg_snackbar)
}
