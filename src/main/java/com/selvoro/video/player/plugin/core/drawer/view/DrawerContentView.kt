package com.selvoro.video.player.plugin.core.drawer.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Holds the drawer's content; while the drawer is closed or closing it keeps touches from its
 * children.
 */
class DrawerContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var shouldBlockChildrenTouch = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        shouldBlockChildrenTouch || super.onInterceptTouchEvent(ev)
}
