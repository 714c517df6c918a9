/*
 * Custom LinearLayout with a primary button, an optional HTML secondary action and a shadow strip,
 * all inflated from R.layout.bottom_action. Labels and the secondary style come from XML
 * attributes or from the text properties, and setting secondActionText also shows or hides that
 * view. A caller can link it to a NestedScrollView so the shadow shows while content remains
 * below.
 */
package com.selvoro.globoid.connect.mobile.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.view.components.HtmlTextView
import timber.log.Timber

class BottomAction : LinearLayout {

    /**
     * No attrs are read here, so the secondary action keeps the layout's own visibility until
     * secondActionText is set.
     */
    constructor(context: Context) : super(context) {
        setWillNotDraw(false)
        inflate(context, R.layout.bottom_action, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setWillNotDraw(false)
        inflate(context, R.layout.bottom_action, this)
        extractAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setWillNotDraw(false)
        inflate(context, R.layout.bottom_action, this)
        extractAttributes(attrs)
    }

    private fun extractAttributes(attributes: AttributeSet?) {
        // Both default-style arguments are 0, so the defStyle given to the three-argument
        // constructor does not affect these values.
        val typedArray = context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.BottomAction,
            0,
            0
        )

        try {
            // A missing attribute leaves the property untouched, so its setter and the view update
            // are skipped.
            typedArray.getString(R.styleable.BottomAction_globoidConnectPrimaryActionLabel)
                ?.let { primaryActionText = it }

            typedArray.getString(R.styleable.BottomAction_globoidConnectSecondActionLabel)
                ?.let { secondActionText = it }

            // Always applied; when the attribute is absent, the secondary action falls back to
            // MediumGrayText.
            setSecondActionStyle(
                typedArray.getResourceId(
                    R.styleable.BottomAction_globoIdConnectSecondActionStyle,
                    R.style.MediumGrayText
                )
            )
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * The initializer writes the backing field without running the setter, so the button keeps the
     * layout's text until a value is assigned.
     */
    var primaryActionText = ""
        set(value) {
            field = value
            findViewById<AppCompatButton>(R.id.primary_action).text = value
        }

    var secondActionText = ""
        set(value) {
            field = value

            // Blank text, including whitespace only, hides the secondary action with GONE; any
            // other text is rendered as HTML and shown.
            showSecondAction(value)
        }

    fun setPrimaryActionOnClickListener(listener: () -> Unit) {
        findViewById<AppCompatButton>(R.id.primary_action).setOnClickListener { listener() }
    }

    fun disablePrimaryAction() {
        val primaryAction = findViewById<AppCompatButton>(R.id.primary_action)
        primaryAction.isEnabled = false
    }

    fun setSecondActionOnClickListener(listener: () -> Unit) {
        findViewById<HtmlTextView>(R.id.second_action).setOnClickListener { listener() }
    }

    private fun setSecondActionStyle(resourceId: Int) {
        try {
            TextViewCompat.setTextAppearance(findViewById<HtmlTextView>(R.id.second_action), resourceId)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    private fun showSecondAction(secondActionText: String) {
        val showSecondAction = secondActionText.isNotBlank()

        if (showSecondAction) {
            findViewById<HtmlTextView>(R.id.second_action).htmlText = secondActionText
            findViewById<HtmlTextView>(R.id.second_action).visibility = View.VISIBLE
        } else {
            findViewById<HtmlTextView>(R.id.second_action).visibility = View.GONE
        }
    }

    /**
     * Covers the first layout, before any scroll. The listener stays registered until the content
     * overflows, then shows the shadow once and removes itself. If the content never overflows,
     * the listener is never removed.
     */
    private fun setUpScrollShadowOnStart(scrollView: NestedScrollView) {
        val onGlobalLayoutListener = object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (scrollView.canScrollVertically(1)) {
                    findViewById<View>(R.id.shadow).visibility = View.VISIBLE
                    scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }

        scrollView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    fun setUpScrollListenerForBottomShadow(scrollView: NestedScrollView) {
        setUpScrollShadowOnStart(scrollView)

        // Replaces any earlier scroll listener on scrollView; direction 1 checks for content
        // below, so the shadow hides once the bottom is reached.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, _, _, _ ->
            if (view.canScrollVertically(1)) {
                findViewById<View>(R.id.shadow).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.shadow).visibility = View.GONE
            }
        })
    }

}
