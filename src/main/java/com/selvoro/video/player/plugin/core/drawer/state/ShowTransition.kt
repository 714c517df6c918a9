/*
 * Handles requests made while the drawer is sliding closed. Its doAction is the closing animation:
 * the content moves to start at the parent's bottom edge, the header, content and both backgrounds
 * turn invisible, and hideCommand runs when the transition ends. Each request builds the next
 * state and runs its doAction with posted before and after lambdas that fire WILL_ and DID_
 * events. idle hands over to HideTransition, which animates the drawer open again.
 */
package com.selvoro.video.player.plugin.core.drawer.state

import android.os.Handler
import android.view.View.INVISIBLE
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT
import androidx.core.os.bundleOf
import com.selvoro.video.player.R.id.drawer_content
import com.selvoro.video.player.R.id.drawer_gradient_background
import com.selvoro.video.player.R.id.drawer_header
import com.selvoro.video.player.R.id.drawer_header_separator
import com.selvoro.video.player.R.id.drawer_header_title
import com.selvoro.video.player.R.id.drawer_solid_background
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.extensions.animateConstraints
import com.selvoro.video.player.extensions.setChildVisibility
import com.selvoro.video.player.plugin.core.drawer.DrawerAction
import com.selvoro.video.player.plugin.core.drawer.DrawerCallbacks
import com.selvoro.video.player.plugin.core.drawer.DrawerInteractionHandler
import com.selvoro.video.player.plugin.core.drawer.DrawerStyle
import io.meltaria.player.components.Core

internal class ShowTransition(
    private val core: Core,
    private val drawerInteractionHandler: DrawerInteractionHandler,
    private val drawerView: ConstraintLayout,
    private val hintSize: Int,
    private val drawerStyle: DrawerStyle,
    private val showCommand: () -> Unit,
    private val hideCommand: () -> Unit,
    private val drawerCallbacks: DrawerCallbacks
) : DrawerState, DrawerAction {

    /**
     * Ends in DrawerIdleState and reports the drawer as shown, using the same events and callback
     * that idle sends.
     */
    override fun stay(): DrawerState =
        DrawerIdleState(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction({ core.trigger(InternalEvent.WILL_SHOW_DRAWER.value) }) {
            core.trigger(InternalEvent.DID_SHOW_DRAWER.value)
            drawerCallbacks.onDrawerShown()
        }

    /**
     * Unlike stay, idle reopens the drawer: HideTransition's doAction runs the opening animation
     * while the show events fire.
     */
    override fun idle(): DrawerState =
        HideTransition(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction({ core.trigger(InternalEvent.WILL_SHOW_DRAWER.value) }) {
            core.trigger(InternalEvent.DID_SHOW_DRAWER.value)
            drawerCallbacks.onDrawerShown()
        }

    /**
     * Sends only the hint pair, with HINT_SIZE and no ANIMATE_MEDIA_CONTROL_BOTTOM_GUIDELINE
     * entry. Unlike HideTransition's showDrawer, it sends no hide events.
     */
    override fun showDrawer(): DrawerState =
        DrawerShowingState(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction({
            core.trigger(
                InternalEvent.WILL_SHOW_DRAWER_HINT.value,
                bundleOf(InternalEventData.HINT_SIZE.value to hintSize)
            )
        }) {
            core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value)
            drawerCallbacks.onHintShown()
        }

    /**
     * Sends the same events and callback as showDrawer; only the target state differs.
     */
    override fun hideWithHint(): DrawerState =
        DrawerHideWithHintState(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction({
            core.trigger(
                InternalEvent.WILL_SHOW_DRAWER_HINT.value,
                bundleOf(InternalEventData.HINT_SIZE.value to hintSize)
            )
        }) {
            core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value)
            drawerCallbacks.onHintShown()
        }

    /**
     * Hide and showIf requests are ignored; the slide-out already running stays the state.
     */
    override fun showIf(visibility: Boolean, shouldShow: Boolean): DrawerState = this

    override fun hideDrawer(): DrawerState = this

    override fun hide(): DrawerState = this

    override fun doAction(
        before: () -> Unit,
        after: () -> Unit
    ): ShowTransition =
        apply {
            // onCloseComplete runs as the transition starts, so from then on neither the root nor
            // the content takes clicks. hideCommand runs at the end, before the posted after
            // lambda fires the DID_ events.
            drawerView.animateConstraints(
                onTransitionStart = {
                    // This action is async.
                    Handler().post { before.invoke() }
                    drawerInteractionHandler.onCloseComplete()
                },
                onTransitionEnd = {
                    hideCommand.invoke()
                    // This action is async.
                    Handler().post { after.invoke() }
                }
            ) {
                // With its bottom link dropped and its top tied to the parent's bottom, the
                // content sits below the parent's lower edge. WRAP_CONTENT then replaces the
                // MATCH_CONSTRAINT height that HideTransition sets.
                clear(drawer_content, BOTTOM)
                connect(drawer_content, TOP, PARENT_ID, BOTTOM)
                // These parts become INVISIBLE, not GONE, so they keep their space in the layout.
                setVisibility(drawer_content, INVISIBLE)
                setVisibility(drawer_gradient_background, INVISIBLE)
                setVisibility(drawer_solid_background, INVISIBLE)
                setVisibility(drawer_header, INVISIBLE)
                constrainHeight(drawer_content, WRAP_CONTENT)
                // The title and separator are hidden regardless of drawerStyle, while the close
                // button is left unchanged.
                drawerView.setChildVisibility(
                    drawer_header_title, INVISIBLE
                )
                drawerView.setChildVisibility(
                    drawer_header_separator, INVISIBLE
                )
            }
        }
}
