package com.selvoro.channelnavigation.commons.extensions

import android.view.View

internal fun <T : View> T.visible(): T = apply { visibility = View.VISIBLE }

internal fun <T : View> T.gone(): T = apply { visibility = View.GONE }

internal fun <T : View> T.invisible(): T = apply { visibility = View.INVISIBLE }

/**
 * alpha runs from 0 (transparent) to 255 (opaque) and applies to the background only, not to
 * the view's content. A view without a background is left as it is.
 */
internal fun View.setBackgroundAlpha(alpha: Int) {
    background?.mutate()?.alpha = alpha
}
