/*
 * Represents the drawer while only its hint is on screen, and picks the next drawer state for each
 * request. Each move to another state builds a new state object from the same eight collaborators,
 * calls its doAction and returns that object so it can replace this one. The before and after
 * lambdas carry the Core events and DrawerCallbacks calls for the move. hide and hideWithHint
 * leave this state in place.
 */
package com.selvoro.video.player.plugin.core.drawer.state

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalEvent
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
 * hintSize and hideCommand are only passed on to the next state here. showCommand is also called
 * when this state's own animation starts.
 */
internal class DrawerHideWithHintState(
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
     * Moves to DrawerShowingState and calls its doAction without passing before or after lambdas.
     */
    override fun showDrawer(): DrawerState {
        return DrawerShowingState(
            core,
            interactionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction()
    }

    /**
     * Stays only when shown is true and hidden is false. For example, shown=true with hidden=true,
     * or shown=false, both go to showDrawer.
     */
    override fun showIf(shown: Boolean, hidden: Boolean): DrawerState {
        return if (shown && hidden.not()) this else showDrawer()
    }

    /**
     * Starts the animation and returns this right away, without waiting for onTransitionEnd.
     * before and after are posted to a Handler on the calling thread's Looper. So before runs only
     * after onHintOpenComplete and showCommand have returned, and after runs once the end callback
     * has returned.
     */
    override fun doAction(before: () -> Unit, after: () -> Unit): DrawerHideWithHintState {
        drawerView.animateConstraints(
            onTransitionStart = {
                Handler().post(before)
                interactionHandler.onHintOpenComplete()
                showCommand()
            },
            onTransitionEnd = { Handler().post(after) },
            // Shows the content from the hint guideline, with the header stacked above it
            changes = {
                clear(R.id.drawer_content, ConstraintSet.BOTTOM)
                clear(R.id.drawer_header, ConstraintSet.TOP)
                connect(
                    R.id.drawer_content,
                    ConstraintSet.TOP,
                    R.id.drawer_hint_guideline,
                    ConstraintSet.TOP
                )
                connect(
                    R.id.drawer_header,
                    ConstraintSet.BOTTOM,
                    R.id.drawer_content,
                    ConstraintSet.TOP
                )
                setVisibility(R.id.drawer_content, View.VISIBLE)
                setVisibility(R.id.drawer_gradient_background, View.INVISIBLE)
                setVisibility(
                    R.id.drawer_header,
                    if (drawerStyle is DrawerStyle.PartialImmersion) {
                        // With PartialImmersion the header is INVISIBLE, so it still takes up
                        // layout space above the content. With other styles it is GONE and takes
                        // up no space.
                        View.INVISIBLE
                    } else {
                        View.GONE
                    }
                )
                setVisibility(
                    R.id.drawer_solid_background,
                    if (drawerStyle is DrawerStyle.PartialImmersion) {
                        // The solid background follows the same rule: INVISIBLE for
                        // PartialImmersion, GONE otherwise.
                        View.INVISIBLE
                    } else {
                        View.GONE
                    }
                )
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
            }
        )
        // This object, now showing the hint, becomes the resulting state.
        // DrawerShowingState.hideWithHint returns it this way.
        return this
    }

    /**
     * Moves to HideTransition and reports both the hint hiding and the drawer showing. The WILL_*
     * events fire in before. The DID_* events, onHintHidden and onDrawerShown fire in after.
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
     * Uses the same events and callbacks as idle, but the target is DrawerIdleState.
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
     * Moves to ShowTransition and reports only the hint hiding. No drawer-shown event or callback
     * fires.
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
     * Hiding is already in effect with a hint, so this request runs no animation.
     */
    override fun hide(): DrawerState {
        return this
    }

    override fun hideWithHint(): DrawerState {
        return this
    }
}
