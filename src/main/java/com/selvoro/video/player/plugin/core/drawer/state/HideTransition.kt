/*
 * Handles requests made while the drawer is sliding open. Each request builds the next state and
 * runs that state's doAction with a before lambda that fires WILL_ events and an after lambda that
 * fires DID_ events and callbacks, then returns that state. This class's own doAction is the
 * opening animation, and it runs showCommand as the transition starts. stay and idle keep this
 * state, while hideDrawer hands over to ShowTransition, whose doAction animates the drawer closed.
 */
package com.selvoro.video.player.plugin.core.drawer.state

import android.os.Handler
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.os.bundleOf
import com.selvoro.video.player.R.id.drawer_content
import com.selvoro.video.player.R.id.drawer_gradient_background
import com.selvoro.video.player.R.id.drawer_header
import com.selvoro.video.player.R.id.drawer_header_close_button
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
import com.selvoro.video.player.plugin.core.drawer.getHeaderTitleVisibility
import com.selvoro.video.player.plugin.core.drawer.getHeaderVisibility
import io.meltaria.player.components.Core

/**
 * hintSize goes into every hint event and next state. hideCommand is not called here, only
 * forwarded so that the state running the next animation can call it.
 */
internal class HideTransition(
    private val core: Core,
    private val drawerInteractionHandler: DrawerInteractionHandler,
    private val drawerView: ConstraintLayout,
    private val hintSize: Int,
    private val drawerStyle: DrawerStyle,
    private val showCommand: () -> Unit,
    private val hideCommand: () -> Unit,
    private val drawerCallbacks: DrawerCallbacks
) : DrawerState, DrawerAction {

    override fun stay(): DrawerState = this

    /**
     * Reverses the opening. WILL_HIDE_DRAWER fires shortly after the closing animation starts, and
     * DID_HIDE_DRAWER plus onDrawerHidden fire after it ends, with no hint events.
     */
    override fun hideDrawer(): DrawerState =
        ShowTransition(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction({ core.trigger(InternalEvent.WILL_HIDE_DRAWER.value) }) {
            core.trigger(InternalEvent.DID_HIDE_DRAWER.value)
            drawerCallbacks.onDrawerHidden()
        }

    /**
     * Hiding with a hint shares the hideWithHint path and its events.
     */
    override fun hide(): DrawerState = hideWithHint()

    /**
     * Sends the hide pair and the hint pair. The WILL hint event carries the hint size and
     * ANIMATE_MEDIA_CONTROL_BOTTOM_GUIDELINE false. Both the events and the callbacks run in
     * hide-then-hint order.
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
            core.trigger(InternalEvent.WILL_HIDE_DRAWER.value)
            core.trigger(
                InternalEvent.WILL_SHOW_DRAWER_HINT.value,
                bundleOf(
                    InternalEventData.HINT_SIZE.value to hintSize,
                    InternalEventData.ANIMATE_MEDIA_CONTROL_BOTTOM_GUIDELINE.value to false
                )
            )
        }) {
            core.trigger(InternalEvent.DID_HIDE_DRAWER.value)
            core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value)
            drawerCallbacks.onDrawerHidden()
            drawerCallbacks.onHintShown()
        }

    /**
     * Only shouldShow (a scrub) moves to the hint; otherwise the opening continues unchanged.
     */
    override fun showIf(visibility: Boolean, shouldShow: Boolean): DrawerState =
        if (shouldShow) showDrawer()
        else this

    /**
     * Sends the same events as hideWithHint but ends in DrawerShowingState. Only here does
     * WILL_HIDE_DRAWER carry withInteraction set to false.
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
                InternalEvent.WILL_HIDE_DRAWER.value,
                bundleOf("withInteraction" to false)
            )
            core.trigger(
                InternalEvent.WILL_SHOW_DRAWER_HINT.value,
                bundleOf(
                    InternalEventData.HINT_SIZE.value to hintSize,
                    InternalEventData.ANIMATE_MEDIA_CONTROL_BOTTOM_GUIDELINE.value to false
                )
            )
        }) {
            core.trigger(InternalEvent.DID_HIDE_DRAWER.value)
            core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value)
            drawerCallbacks.onDrawerHidden()
            drawerCallbacks.onHintShown()
        }

    override fun idle(): DrawerState = this

    /**
     * apply returns this same instance once the animation is started, which lets each state method
     * above build, animate and return the next state in one expression.
     */
    override fun doAction(before: () -> Unit, after: () -> Unit): HideTransition =
        apply {
            // Handler() is tied to the calling thread's Looper, so before and after run on a later
            // pass of that loop. As a result, onOpenComplete and showCommand run before the WILL_
            // events go out.
            drawerView.animateConstraints(
                onTransitionStart = {
                    // This action is async.
                    Handler().post { before.invoke() }
                    drawerInteractionHandler.onOpenComplete()
                    showCommand.invoke()
                },
                onTransitionEnd = {
                    // This action is async.
                    Handler().post { after.invoke() }
                }
            ) {
                // The header drops its bottom link and is pinned to the parent's top. The content
                // then spans from the header's bottom to the parent's bottom, and MATCH_CONSTRAINT
                // makes its height fill that span.
                clear(drawer_header, BOTTOM)
                connect(drawer_header, TOP, PARENT_ID, TOP)
                connect(drawer_content, TOP, drawer_header, BOTTOM)
                connect(drawer_content, BOTTOM, PARENT_ID, BOTTOM)
                constrainHeight(drawer_content, MATCH_CONSTRAINT)

                // While open, the solid background replaces the gradient, and the header's
                // visibility follows drawerStyle.
                setVisibility(drawer_content, VISIBLE)
                setVisibility(drawer_gradient_background, INVISIBLE)
                setVisibility(drawer_solid_background, VISIBLE)
                setVisibility(drawer_header, drawerStyle.getHeaderVisibility())

                // The close button is shown on every open. The title and separator share
                // getHeaderTitleVisibility, so the separator appears only together with the title.
                drawerView.setChildVisibility(
                    drawer_header_close_button, VISIBLE
                )
                drawerView.setChildVisibility(
                    drawer_header_title, drawerStyle.getHeaderTitleVisibility()
                )
                drawerView.setChildVisibility(
                    drawer_header_separator, drawerStyle.getHeaderTitleVisibility()
                )
            }
        }
}
