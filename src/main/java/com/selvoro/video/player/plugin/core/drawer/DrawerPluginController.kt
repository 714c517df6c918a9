/*
 * Switches the drawer between two touch setups as its open and close callbacks arrive. While open
 * or showing the hint, the root view takes clicks and the content lets its children take touch and
 * focus. From the start of closing, the root stops taking clicks and the content blocks its
 * descendants.
 */
package com.selvoro.video.player.plugin.core.drawer

import android.view.View
import android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS
import android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.core.drawer.view.DrawerContentView

internal class DrawerPluginController(
    private val drawerPlugin: DrawerPlugin
) : DrawerInteractionHandler {

    /**
     * Looked up lazily on first use, so drawerPlugin.view must already contain these ids when the
     * first callback or listener setter runs.
     */
    private val contentView by lazy {
        drawerPlugin.view.findViewById<DrawerContentView>(R.id.drawer_content)
    }

    private val closeButton by lazy {
        drawerPlugin.view.findViewById<View>(R.id.drawer_header_close_button)
    }

    /**
     * Shared by onOpenComplete and onHintOpenComplete. The root becomes clickable, so taps on it
     * run the listener given to setCloseListener.
     */
    private fun enableRootTouch() {
        drawerPlugin.view.isClickable = true
        contentView.isClickable = false
        contentView.shouldBlockChildrenTouch = false
        contentView.descendantFocusability = FOCUS_AFTER_DESCENDANTS
    }

    override fun onOpenComplete() = enableRootTouch()

    override fun onHintOpenComplete() = enableRootTouch()

    override fun setCloseListener(listener: () -> Unit) {
        closeButton.setOnClickListener { listener() }
        drawerPlugin.view.setOnClickListener { listener() }
    }

    override fun setContentClickListener(listener: () -> Unit) {
        contentView.apply {
            setOnClickListener { listener() }
        }
    }

    /**
     * Unlike enableRootTouch, here the content view itself is set clickable while the root is not,
     * and its children are blocked.
     */
    override fun onCloseStart() {
        drawerPlugin.view.isClickable = false
        contentView.isClickable = true
        contentView.shouldBlockChildrenTouch = true
        contentView.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * Same as onCloseStart except that the content also stops being clickable, so once closed
     * neither the root nor the content takes clicks.
     */
    override fun onCloseComplete() {
        drawerPlugin.view.isClickable = false
        contentView.isClickable = false
        contentView.shouldBlockChildrenTouch = true
        contentView.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }
}
