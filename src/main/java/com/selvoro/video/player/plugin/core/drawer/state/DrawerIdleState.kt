/*
 * Defines the drawer's resting state within a chain of state objects. Each transition builds the
 * next state from the same eight constructor values and runs that state's doAction, and doAction's
 * result becomes the current state. This state's own doAction animates the drawer content so it
 * sits on the parent's bottom at wrapped height, and picks the background and header parts from
 * the drawer style. Every transition wraps its animation in before and after blocks that fire core
 * events and drawer callbacks. Both blocks are posted to a Handler, so they run on a later message
 * rather than inside the transition callbacks.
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
import com.selvoro.video.player.plugin.core.drawer.getHeaderTitleVisibility
import com.selvoro.video.player.plugin.core.drawer.getHeaderVisibility
import io.meltaria.player.components.Core

/**
 * Keeps no state beyond the values it forwards to the next state, and idle and stay return this
 * same instance.
 */
internal class DrawerIdleState(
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
     * Only shouldShow decides the result: true leads to showDrawer, and false keeps this state.
     */
    override fun showIf(visibility: Boolean, shouldShow: Boolean): DrawerState =
        if (shouldShow) showDrawer() else this

    /**
     * Although this moves toward the showing state, the before block announces a drawer hide
     * without interaction plus a hint of hintSize. The after block reports the hide and the shown
     * hint to both core listeners and drawerCallbacks.
     */
    override fun showDrawer(): DrawerState {
        return DrawerShowingState(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            before = {
                core.trigger(InternalEvent.WILL_HIDE_DRAWER.value, bundleOf("withInteraction" to false))
                core.trigger(
                    InternalEvent.WILL_SHOW_DRAWER_HINT.value,
                    bundleOf(InternalEventData.HINT_SIZE.value to hintSize)
                )
            },
            after = {
                core.trigger(InternalEvent.DID_HIDE_DRAWER.value)
                core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value)
                drawerCallbacks.onDrawerHidden()
                drawerCallbacks.onHintShown()
            }
        )
    }

    /**
     * Posting before() defers it past the current message, so onOpenComplete and showCommand run
     * first, and after() is likewise posted from the end of the transition. It returns this, so
     * running doAction on an idle state leaves it idle.
     */
    override fun doAction(before: () -> Unit, after: () -> Unit): DrawerIdleState {
        drawerView.animateConstraints(
            onTransitionStart = {
                Handler().post { before() }
                drawerInteractionHandler.onOpenComplete()
                showCommand()
            },
            changes = {
                clear(R.id.drawer_content, ConstraintSet.TOP)
                connect(R.id.drawer_content, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                setVisibility(R.id.drawer_content, View.VISIBLE)

                if (drawerStyle is DrawerStyle.PartialImmersion.NoHeader) {
                    // Only the PartialImmersion.NoHeader style uses the gradient background, and
                    // every other style shows the solid one. The unused background is set to
                    // INVISIBLE, so it keeps its layout space.
                    setVisibility(R.id.drawer_gradient_background, View.VISIBLE)
                    setVisibility(R.id.drawer_solid_background, View.INVISIBLE)
                } else {
                    setVisibility(R.id.drawer_gradient_background, View.INVISIBLE)
                    setVisibility(R.id.drawer_solid_background, View.VISIBLE)
                }
                setVisibility(R.id.drawer_header, drawerStyle.getHeaderVisibility())
                constrainHeight(R.id.drawer_content, ConstraintSet.WRAP_CONTENT)
                drawerView.setChildVisibility(
                    R.id.drawer_header_close_button,
                    drawerStyle.getHeaderVisibility()
                )
                drawerView.setChildVisibility(
                    R.id.drawer_header_title,
                    drawerStyle.getHeaderTitleVisibility()
                )
                drawerView.setChildVisibility(
                    R.id.drawer_header_separator,
                    drawerStyle.getHeaderTitleVisibility()
                )
            },
            onTransitionEnd = {
                Handler().post { after() }
            }
        )
        return this
    }

    override fun idle(): DrawerState {
        return this
    }

    /**
     * Hands over to a ShowTransition state with hide-only events, and unlike hideWithHint, it
     * fires no hint events.
     */
    override fun hideDrawer(): DrawerState {
        return ShowTransition(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            before = {
                core.trigger(InternalEvent.WILL_HIDE_DRAWER.value)
            },
            after = {
                core.trigger(InternalEvent.DID_HIDE_DRAWER.value)
                drawerCallbacks.onDrawerHidden()
            }
        )
    }

    /**
     * hide and hideWithHint lead to the same transition.
     */
    override fun hide(): DrawerState {
        return hideWithHint()
    }

    /**
     * The hint bundle also sets ANIMATE_MEDIA_CONTROL_BOTTOM_GUIDELINE to false, which the
     * showDrawer hint event does not carry.
     */
    override fun hideWithHint(): DrawerState {
        return DrawerHideWithHintState(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            before = {
                core.trigger(InternalEvent.WILL_HIDE_DRAWER.value)
                core.trigger(
                    InternalEvent.WILL_SHOW_DRAWER_HINT.value,
                    bundleOf(
                        InternalEventData.HINT_SIZE.value to hintSize,
                        InternalEventData.ANIMATE_MEDIA_CONTROL_BOTTOM_GUIDELINE.value to false
                    )
                )
            },
            after = {
                core.trigger(InternalEvent.DID_HIDE_DRAWER.value)
                core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value)
                drawerCallbacks.onDrawerHidden()
                drawerCallbacks.onHintShown()
            }
        )
    }

    override fun stay(): DrawerState {
        return this
    }
}
