/*
 * Represents the drawer in its showing state and decides where each request leads from it. Its own
 * doAction hides content, header and backgrounds, pins the content to the hint guideline, and runs
 * hideCommand when the transition ends. Moves to other states build a new state object from the
 * same collaborators and return it after starting its animation. hideWithHint is the only path
 * here whose events carry the hint size. showDrawer and hide keep this state.
 */
package com.selvoro.video.player.plugin.core.drawer.state

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.extensions.animateConstraints
import com.selvoro.video.player.extensions.setChildVisibility
import com.selvoro.video.player.plugin.core.drawer.DrawerAction
import com.selvoro.video.player.plugin.core.drawer.DrawerCallbacks
import com.selvoro.video.player.plugin.core.drawer.DrawerInteractionHandler
import com.selvoro.video.player.plugin.core.drawer.DrawerStyle
import io.meltaria.player.components.Core

internal class DrawerShowingState(
    private val core: Core,
    private val interactionHandler: DrawerInteractionHandler,
    private val drawerView: ConstraintLayout,
    private val hintSize: Int,
    private val drawerStyle: DrawerStyle,
    private val showCommand: () -> Unit,
    private val hideCommand: () -> Unit,
    private val drawerCallbacks: DrawerCallbacks
) : DrawerState, DrawerAction {
    /**
     * The drawer is already showing, so nothing is animated.
     */
    override fun showDrawer(): DrawerState {
        return this
    }

    /**
     * This is the inverse of the hide-with-hint check: the state is kept when shown is false or
     * hidden is true. Only shown=true with hidden=false moves to hideWithHint.
     */
    override fun showIf(shown: Boolean, hidden: Boolean): DrawerState {
        return if (shown.not() || hidden) this else hideWithHint()
    }

    /**
     * onCloseStart runs at once when the transition starts, while before is posted and runs later.
     * At the end, hideCommand runs first and after is posted behind it. So after never runs before
     * hideCommand has finished. drawer_content keeps its WRAP_CONTENT height and no bottom
     * constraint, so it hangs from the guideline.
     */
    override fun doAction(before: () -> Unit, after: () -> Unit): DrawerShowingState {
        drawerView.animateConstraints(
            onTransitionStart = {
                Handler().post(before)
                interactionHandler.onCloseStart()
            },
            onTransitionEnd = {
                hideCommand()
                Handler().post(after)
            },
            // Pins the content to the hint guideline and hides content, header and backgrounds
            changes = {
                clear(R.id.drawer_content, ConstraintSet.BOTTOM)
                connect(
                    R.id.drawer_content,
                    ConstraintSet.TOP,
                    R.id.drawer_hint_guideline,
                    ConstraintSet.TOP
                )
                setVisibility(R.id.drawer_content, View.INVISIBLE)
                setVisibility(R.id.drawer_gradient_background, View.INVISIBLE)
                setVisibility(R.id.drawer_solid_background, View.GONE)
                setVisibility(R.id.drawer_header, View.GONE)
                constrainHeight(R.id.drawer_content, ConstraintSet.WRAP_CONTENT)
                drawerView.setChildVisibility(R.id.drawer_header_title, View.INVISIBLE)
                drawerView.setChildVisibility(R.id.drawer_header_separator, View.INVISIBLE)
            }
        )
        // DrawerHideWithHintState.showDrawer returns this object as the new state.
        return this
    }

    /**
     * Takes the same path as DrawerHideWithHintState.idle: HideTransition, with hint-hidden and
     * drawer-shown events and callbacks.
     */
    override fun idle(): DrawerState {
        return HideTransition(
            core,
            interactionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            before = {
                core.trigger(InternalEvent.WILL_HIDE_DRAWER_HINT.value)
                core.trigger(InternalEvent.WILL_SHOW_DRAWER.value)
            },
            after = {
                core.trigger(InternalEvent.DID_HIDE_DRAWER_HINT.value)
                core.trigger(InternalEvent.DID_SHOW_DRAWER.value)
                drawerCallbacks.onHintHidden()
                drawerCallbacks.onDrawerShown()
            }
        )
    }

    /**
     * The events and callbacks match idle; only the target, DrawerIdleState, differs.
     */
    override fun stay(): DrawerState {
        return DrawerIdleState(
            core,
            interactionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            before = {
                core.trigger(InternalEvent.WILL_HIDE_DRAWER_HINT.value)
                core.trigger(InternalEvent.WILL_SHOW_DRAWER.value)
            },
            after = {
                core.trigger(InternalEvent.DID_HIDE_DRAWER_HINT.value)
                core.trigger(InternalEvent.DID_SHOW_DRAWER.value)
                drawerCallbacks.onHintHidden()
                drawerCallbacks.onDrawerShown()
            }
        )
    }

    /**
     * Targets ShowTransition and reports only the hint hiding.
     */
    override fun hideDrawer(): DrawerState {
        return ShowTransition(
            core,
            interactionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            before = {
                core.trigger(InternalEvent.WILL_HIDE_DRAWER_HINT.value)
            },
            after = {
                core.trigger(InternalEvent.DID_HIDE_DRAWER_HINT.value)
                drawerCallbacks.onHintHidden()
            }
        )
    }

    /**
     * A plain hide request leaves this state and its layout unchanged.
     */
    override fun hide(): DrawerState {
        return this
    }

    /**
     * Builds DrawerHideWithHintState, whose animation calls showCommand when it starts.
     * WILL_SHOW_DRAWER_HINT sends hintSize in a Bundle under the HINT_SIZE key; for example, a
     * hintSize of 120 is sent as the Int 120. No DrawerCallbacks are called on this path.
     */
    override fun hideWithHint(): DrawerState {
        return DrawerHideWithHintState(
            core,
            interactionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            before = {
                core.trigger(
                    InternalEvent.WILL_SHOW_DRAWER_HINT.value,
                    bundleOf(InternalEventData.HINT_SIZE.value to hintSize)
                )
            },
            after = { core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value) }
        )
    }
}
