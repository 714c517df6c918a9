/*
 * Overlay plugin that hosts subclass content in a drawer whose showing and hiding are driven by a
 * DrawerStateMachine. It learns from core events whether the media control is visible and whether
 * the user is scrubbing, and passes both flags to the state machine on each change. Property
 * initializers and the init block run in declaration order. So the handler, the view and the
 * callbacks exist before the state machine is built, and only after that is the hint size checked
 * and the machine started.
 */
package com.selvoro.video.player.plugin.core.drawer

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.di.DependencyGraphProxy
import com.selvoro.video.player.plugin.core.drawer.state.DrawerStateMachine
import com.selvoro.video.player.plugin.core.drawer.view.DrawerContentView

import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent as basePlayerInternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.core.OverlayPlugin

abstract class DrawerPlugin(
    core: Core,
    name: String,
    private val hintSize: Int = BaseObject.applicationContext.resources.getDimensionPixelSize(R.dimen.drawer_hint_min_size),
    private val drawerStyle: DrawerStyle = DrawerStyle.PartialImmersion.NoHeader
) : OverlayPlugin(core, name) {

    private val drawerInteractionHandler = DependencyGraphProxy.drawerInteractionHandler(this)

    private var isMediaControlVisible = false
    private var isScrubbing = false

    override val view: ConstraintLayout by lazy {
        LayoutInflater.from(applicationContext)
            .inflate(
                R.layout.drawer_plugin_layout,
                FrameLayout(applicationContext),
                false
            ) as ConstraintLayout
    }

    private val drawerHintGuideline by lazy {
        view.findViewById<View>(R.id.drawer_hint_guideline) as Guideline
    }

    private val drawerContent by lazy {
        view.findViewById<View>(R.id.drawer_content) as DrawerContentView
    }

    private val drawerHeaderTitle by lazy {
        view.findViewById<View>(R.id.drawer_header_title) as TextView
    }

    /**
     * Content clicks and showDrawer both route here: full-immersion styles call idle, and every
     * other style calls stay.
     */
    private fun goToImmersion() {
        when (drawerStyle) {
            is DrawerStyle.FullImmersion -> drawerStateMachine.idle()
            else -> drawerStateMachine.stay()
        }
    }

    private fun setMediaControlVisible(value: Boolean) {
        isMediaControlVisible = value
        drawerStateMachine.showIf(value, isScrubbing)
    }

    private fun setScrubbing(value: Boolean) {
        isScrubbing = value
        drawerStateMachine.showIf(isMediaControlVisible, value)
    }

    private fun validateHintSize() {
        applicationContext.resources.run {
            val minHintSize = getDimensionPixelSize(R.dimen.drawer_hint_min_size)
            val maxHintSize = getDimensionPixelSize(R.dimen.drawer_hint_max_size)

            // A hint size below drawer_hint_min_size or above drawer_hint_max_size aborts
            // construction. A valid one places the guideline that many pixels from the layout's
            // end.
            if (minHintSize > hintSize || maxHintSize < hintSize) throw IllegalArgumentException("hint size outside allowed range")
            drawerHintGuideline.setGuidelineEnd(hintSize)
        }
    }

    /**
     * Forwards state machine notifications to the overridable hook methods. It is declared above
     * drawerStateMachine because it would still be null there if initialized after it.
     */
    private val drawerCallbacks = object : DrawerCallbacks {
        override fun onDrawerShown() = onDrawerShow()

        override fun onHintShown() = onDrawerShowHint()

        override fun onDrawerHidden() = onDrawerHide()

        override fun onHintHidden() = onDrawerHideHint()
    }

    /**
     * Building this reads view, which inflates the layout here, during construction.
     */
    internal var drawerStateMachine: DrawerStateMachine = DrawerStateMachine(
        core,
        drawerInteractionHandler,
        view,
        hintSize,
        drawerStyle,
        { show() },
        { hide() },
        drawerCallbacks
    )

    init {
        validateHintSize()

        listenTo(core, InternalEvent.WILL_BEGIN_SCRUBBING.value) {
            setScrubbing(true)
        }

        listenTo(core, InternalEvent.DID_FINISH_SCRUBBING.value) {
            setScrubbing(false)
        }

        // The WILL and DID events set the same flag, so the state machine hears of the change as
        // early as the WILL event and again when it completes.
        listenTo(core, basePlayerInternalEvent.WILL_SHOW_MEDIA_CONTROL.value) {
            setMediaControlVisible(true)
        }

        listenTo(core, basePlayerInternalEvent.DID_SHOW_MEDIA_CONTROL.value) {
            setMediaControlVisible(true)
        }

        listenTo(core, basePlayerInternalEvent.WILL_HIDE_MEDIA_CONTROL.value) {
            setMediaControlVisible(false)
        }

        listenTo(core, basePlayerInternalEvent.DID_HIDE_MEDIA_CONTROL.value) {
            setMediaControlVisible(false)
        }

        drawerStateMachine.start()

        // Only the two WithTitle styles set header text; the other styles keep the layout's text.
        when (drawerStyle) {
            is DrawerStyle.PartialImmersion.WithTitle -> drawerHeaderTitle.text = (drawerStyle as DrawerStyle.PartialImmersion.WithTitle).title
            is DrawerStyle.FullImmersion.WithTitle -> drawerHeaderTitle.text = (drawerStyle as DrawerStyle.FullImmersion.WithTitle).title
            else -> Unit
        }
    }

    abstract val contentView: View

    /**
     * With the media control showing and no scrub in progress this calls hideWithHint; in every
     * other case it calls showDrawer.
     */
    fun showHint() {
        if (isMediaControlVisible && !isScrubbing) drawerStateMachine.hideWithHint()
        else drawerStateMachine.showDrawer()
    }

    open fun onDrawerShowHint() {
    }

    fun hideHint() {
        drawerStateMachine.hideDrawer()
    }

    open fun onDrawerHideHint() {
    }

    fun showDrawer() {
        goToImmersion()
    }

    open fun onDrawerShow() {
    }

    fun hideDrawer() {
        drawerStateMachine.hideDrawer()
    }

    open fun onDrawerHide() {
    }

    override fun render() {
        drawerContent.run {
            // Clearing first keeps repeated renders from adding contentView twice. contentView is
            // read here and not in init because subclass properties are not yet set while the base
            // constructor runs.
            removeAllViews()
            addView(contentView)
        }
        drawerInteractionHandler.run {
            setContentClickListener {
                goToImmersion()
            }
            // The close control calls hide on the state machine, while hideDrawer and hideHint
            // call hideDrawer.
            setCloseListener {
                drawerStateMachine.hide()
            }
        }
    }
}
