/*
 * Shows a full-width highlight banner that inflates its own layout, holds its configuration in
 * fields set through chained setter calls, and draws nothing from those fields until build() is
 * called. build() resets shared views, then lets the content type decide which of the three
 * buttons appear and how the headline, call text, scoreboard and label are filled. The device type
 * checked in init fixes the input model for the instance's lifetime: a gesture detector that
 * reports left or right half taps on tablets and phones, or focus routing between the container
 * and its buttons on TV. Clicks on the background image are routed to the type's primary button,
 * and all other clicks and focus changes reach the caller's listeners. onSaveInstanceState writes
 * every field into a Bundle, and onRestoreInstanceState reads them back and calls build() again.
 */
package com.selvoro.playkit.premiumhighlight

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import com.selvoro.playkit.commons.CenterAlignmentSpan
import com.selvoro.playkit.commons.ResizeTransformation
import com.selvoro.playkit.commons.applyGradientBackground
import com.selvoro.playkit.commons.configure
import com.selvoro.playkit.commons.fadeIn
import com.selvoro.playkit.commons.fadeOut
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.invisibleViews
import com.selvoro.playkit.commons.isHdpi
import com.selvoro.playkit.commons.isLdpi
import com.selvoro.playkit.commons.isMdpi
import com.selvoro.playkit.commons.isSmartPhone
import com.selvoro.playkit.commons.isTablet
import com.selvoro.playkit.commons.isTv
import com.selvoro.playkit.commons.load
import com.selvoro.playkit.commons.resetAlpha
import com.selvoro.playkit.commons.resize
import com.selvoro.playkit.commons.scaleOrReduce
import com.selvoro.playkit.commons.scrollToParent
import com.selvoro.playkit.commons.setFocusChangeListenerOn
import com.selvoro.playkit.commons.style
import com.selvoro.playkit.commons.visible
import com.selvoro.playkit.iconbutton.IconButton
import com.selvoro.playkit.premiumhighlight.PremiumHighlightContentType.DTV
import com.selvoro.playkit.premiumhighlight.PremiumHighlightContentType.LIVE
import com.selvoro.playkit.premiumhighlight.PremiumHighlightContentType.MOVIE
import com.selvoro.playkit.premiumhighlight.PremiumHighlightContentType.NONE
import com.selvoro.playkit.premiumhighlight.PremiumHighlightContentType.SIMULCAST
import com.selvoro.playkit.premiumhighlight.PremiumHighlightContentType.SPORT
import com.selvoro.playkit.premiumhighlight.PremiumHighlightContentType.SUBSET
import com.selvoro.playkit.premiumhighlight.PremiumHighlightContentType.TITLE
import com.selvoro.playkit.premiumhighlight.PremiumHighlightContentType.VIDEO
import com.selvoro.playkit.shield.Shield

/**
 * Premium Highlights is a component designed to be a highlight in Playkit.
 *
 * It is configured with several functions in method chain format, followed by [build].
 * Some of the properties:
 *
 * labelText: shown only on TV
 * callText: is smaller text
 * leftScore, rightScore and shields logos
 * headlineImage [url]: is the image that represents the current content
 * headlineText [text]: shown when there is no headlineImage; if the image and text are passed,
 * the headlineImage property is prioritized (low density smartphones always show the headlineText)
 * brandImageResource: brand logo, shown only on TV
 */
class PremiumHighlights(
    context: Context, attributeSet: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attributeSet, defStyleAttr), View.OnClickListener,
    View.OnFocusChangeListener,
    GestureDetector.OnGestureListener {

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState. Each field must use
     * the same constant on both sides, and no two fields may share a key, or the later put would
     * overwrite the earlier one.
     */
    companion object {
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_BACKGROUND = "instanceStateBackground"
        private const val INSTANCE_STATE_BRAND_IMAGE_RESOURCE = "instanceStateBrandImageResource"
        private const val INSTANCE_STATE_HEADLINE_IMAGE = "instanceStateHeadlineLogo"
        private const val INSTANCE_STATE_HEADLINE_IMAGE_RESOURCE =
            "instanceStateHeadlineImageResource"
        private const val INSTANCE_STATE_HEADLINE_TEXT = "instanceStateHeadlineText"
        private const val INSTANCE_STATE_LABEL_TEXT = "instanceStateLabelText"
        private const val INSTANCE_STATE_CALL_TEXT = "instanceStateCallText"
        private const val INSTANCE_STATE_CALL_TEXT_STYLE = "instanceStateCallTextStyle"
        private const val INSTANCE_STATE_BUTTON_ONE_TEXT = "instanceStateButtonOneText"
        private const val INSTANCE_STATE_BUTTON_TWO_TEXT = "instanceStateButtonTwoText"
        private const val INSTANCE_STATE_BUTTON_THREE_TEXT = "instanceStateButtonThreeText"
        private const val INSTANCE_STATE_LEFT_SHIELD_IMAGE = "instanceStateLeftShieldImage"
        private const val INSTANCE_STATE_RIGHT_SHIELD_IMAGE = "instanceStateRightShieldImage"
        private const val INSTANCE_STATE_LEFT_SCORE = "instanceStateLeftScore"
        private const val INSTANCE_STATE_RIGHT_SCORE = "instanceStateRightScore"
        private const val INSTANCE_STATE_BUTTON_ONE_STYLE = "instanceStateButtonOneStyle"
        private const val INSTANCE_STATE_BUTTON_TWO_STYLE = "instanceStateButtonTwoStyle"
        private const val INSTANCE_STATE_BUTTON_THREE_STYLE = "instanceStateButtonThreeStyle"
        private const val INSTANCE_STATE_BUTTON_ONE_TEXT_COLOR = "instanceStateButtonOneTextColor"
        private const val INSTANCE_STATE_BUTTON_TWO_TEXT_COLOR = "instanceStateButtonTwoTextColor"
        private const val INSTANCE_STATE_BUTTON_THREE_TEXT_COLOR =
            "instanceStateButtonThreeTextColor"
        private const val INSTANCE_STATE_BUTTON_ONE_BACKGROUND_RESOURCE =
            "instanceStateButtonOneBackgroundResource"
        private const val INSTANCE_STATE_BUTTON_TWO_BACKGROUND_RESOURCE =
            "instanceStateButtonTwoBackgroundResource"
        private const val INSTANCE_STATE_BUTTON_THREE_BACKGROUND_RESOURCE =
            "instanceStateButtonThreeBackgroundResource"
        private const val INSTANCE_STATE_BUTTON_ONE_LEFT_DRAWABLE =
            "instanceStateButtonOneLeftDrawable"
        private const val INSTANCE_STATE_BUTTON_TWO_LEFT_DRAWABLE =
            "instanceStateButtonTwoLeftDrawable"
        private const val INSTANCE_STATE_BUTTON_THREE_LEFT_DRAWABLE =
            "instanceStateButtonThreeLeftDrawable"
        private const val INSTANCE_STATE_NOW_TEXT_COLOR = "instanceStateNowTextColor"
        /**
         * Used for an enum ordinal, so the saved value depends on the declaration order of
         * PremiumHighlightContentType.
         */
        private const val INSTANCE_STATE_CONTENT_TYPE = "instanceStateContentType"
        private const val INSTANCE_STATE_IS_TRIMMED = "instanceStateIsTrimmed"
    }

    /**
     * Chooses the branch build() runs and how focus and background clicks are routed. It starts as
     * NONE, and contentType() maps a null argument to NONE, so it is never null.
     */
    private var contentType: PremiumHighlightContentType = PremiumHighlightContentType.NONE

    /**
     * Image source string passed to the background image's load extension on every build, whatever
     * the content type.
     */
    internal var background: String? = null
    /**
     * Drawable resource id for the brand image, which only TV shows. The value is handed to
     * setImageResource as it is, 0 included.
     */
    internal var brandImageResource: Int = 0
    internal var headlineImage: String? = null

    internal var headlineText: String? = null
    /**
     * Local drawable that stands in for the headline URL download. It is only passed by the
     * SIMULCAST and DTV branches, and only read when headlineImage is non-empty and the device is
     * not a low density phone.
     */
    internal var headlineImageResource: Int = 0
    internal var labelText: String? = null

    internal var leftShieldImage: String? = null
    /**
     * Only the SPORT branch uses the scores, as the two format arguments of the scoreboard string.
     * Both default to 0.
     */
    internal var leftScore: Int = 0
    internal var rightShieldImage: String? = null
    internal var rightScore: Int = 0

    internal var callText: String? = null
    internal var callTextStyle: Int = 0
    /**
     * When true, the headline URL is loaded with the trimmed placeholder and the shared
     * resizeTransformation. When false, it goes through resize with the untrimmed placeholder's
     * width.
     */
    internal var isTrimmed = false

    // Button One
    internal var buttonOneText: String? = null
    internal var buttonOneStyle: Int = 0
    /**
     * Nullable so that IconButton's configure receives null when the caller never set a colour or
     * background. After a restore, these nullable fields hold 0, because onSaveInstanceState
     * writes null as 0.
     */
    internal var buttonOneTextColor: Int? = null
    internal var buttonOneBackgroundResource: Int? = null
    /**
     * Resource id for the button's left compound drawable. 0 is passed through to
     * setCompoundDrawablesWithIntrinsicBounds, which shows no drawable for it.
     */
    internal var buttonOneLeftDrawable: Int = 0

    // Button Two
    internal var buttonTwoText: String? = null
    internal var buttonTwoStyle: Int = 0
    internal var buttonTwoTextColor: Int? = null
    internal var buttonTwoBackgroundResource: Int? = null
    internal var buttonTwoLeftDrawable: Int = 0

    // Button Three
    internal var buttonThreeText: String? = null
    internal var buttonThreeStyle: Int = 0
    internal var buttonThreeTextColor: Int? = null
    internal var buttonThreeBackgroundResource: Int? = null
    internal var buttonThreeLeftDrawable: Int = 0

    // Listeners
    private var detector: GestureDetectorCompat? = null
    /**
     * Receives the half-width taps reported by onSingleTapUp. This listener, clickListener and
     * focusChangeListener are not written to the saved Bundle, so a recreated view has them only
     * if the caller sets them again.
     */
    private var onTapListener: Callback.Tap? = null
    /**
     * Receives every click that onClick does not redirect, which includes the three buttons' own
     * clicks.
     */
    internal var clickListener: OnClickListener? = null
    internal var focusChangeListener: OnFocusChangeListener? = null

    // Misc
    internal var nowTextColor: Int = R.color.premium_highlight_torch_red
    /**
     * Scratch TypedValue that createLiveLabel refills on each call to read a dimension as a float,
     * instead of allocating a new one per build.
     */
    internal val outValue = TypedValue()

    /**
     * Both placeholders are resolved once per instance and are nullable, as
     * ContextCompat.getDrawable returns. loadHeadlineImage falls back to a width of 0 when the
     * untrimmed one is null.
     */
    internal val placeholderHeadline = ContextCompat.getDrawable(context, R.drawable.premium_highlight_vector_placeholder_headline)
    internal val placeholderHeadlineTrimmed = ContextCompat.getDrawable(context, R.drawable.premium_highlight_vector_placeholder_trimmed)
    /**
     * One transformation instance reused by every trimmed headline load. Its dynamicKey is
     * overwritten with the current URL just before each load.
     */
    internal val resizeTransformation = ResizeTransformation(placeholderHeadlineTrimmed)

    /**
     * Inflation has to happen first, because every findViewById in init and in the rest of the
     * class reads children of this inflated layout.
     */
    init {
        inflate(context, R.layout.premium_highlights, this)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        // Solid colour behind the layout, visible wherever the background image and gradient views
        // do not cover it.
        setBackgroundColor(ContextCompat.getColor(context, R.color.premium_highlight_cod_gray))

        // All three buttons report to onClick, which passes their clicks on to clickListener.
        findViewById<IconButton>(R.id.premium_highlight_button_one).setOnClickListener(this)
        findViewById<IconButton>(R.id.premium_highlight_button_two).setOnClickListener(this)
        findViewById<IconButton>(R.id.premium_highlight_button_three).setOnClickListener(this)

        // isTablet is tested before isTv, so a context that reports both gets the tablet setup: a
        // gesture detector and no focus routing. Only the TV branch registers this as a focus
        // listener.
        when {
            context.isTablet() -> {
                applyGradientForTablet()
                detector = GestureDetectorCompat(context, this)
            }
            context.isTv() -> {
                // The container listens for its own focus so that, when it gains focus,
                // onFocusChange can pass focus on to a button chosen by content type.
                onFocusChangeListener = this
                applyGradientForTv()

                val buttonOne = findViewById<IconButton>(R.id.premium_highlight_button_one)
                val buttonTwo = findViewById<IconButton>(R.id.premium_highlight_button_two)
                val buttonThree = findViewById<IconButton>(R.id.premium_highlight_button_three)
                // The container and the three buttons go to setFocusChangeListenerOn together,
                // with this as the listener. onFocusChange tells them apart by view id.
                val contents = arrayOf<View>(this, buttonOne, buttonTwo, buttonThree)

                setFocusChangeListenerOn(this, *contents)
            }
            else -> {
                // Phones get the same tap detector as tablets, but the top-to-bottom mobile
                // gradient instead of the tablet's horizontal one.
                detector = GestureDetectorCompat(context, this)
                applyGradientForMobile()
            }
        }
    }

    /**
     * Both secondary constructors delegate down to the primary one, adding a null AttributeSet and
     * a defStyleAttr of 0 as needed.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Nests the parent state and every configurable field in one Bundle. The content type is
     * stored as its ordinal, nullable colour and background ids are stored as 0 when null, and the
     * listeners and the detector are not stored.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val bundle = Bundle()
        // The parent's state sits under its own key, so onRestoreInstanceState can hand exactly
        // that object back to super.
        bundle.putParcelable(INSTANCE_STATE_KEY, superState)
        bundle.putString(INSTANCE_STATE_BACKGROUND, background)
        bundle.putInt(INSTANCE_STATE_BRAND_IMAGE_RESOURCE, brandImageResource)
        bundle.putString(INSTANCE_STATE_HEADLINE_IMAGE, headlineImage)
        bundle.putString(INSTANCE_STATE_HEADLINE_TEXT, headlineText)
        bundle.putString(INSTANCE_STATE_LABEL_TEXT, labelText)
        bundle.putString(INSTANCE_STATE_LEFT_SHIELD_IMAGE, leftShieldImage)
        bundle.putInt(INSTANCE_STATE_LEFT_SCORE, leftScore)
        bundle.putString(INSTANCE_STATE_RIGHT_SHIELD_IMAGE, rightShieldImage)
        bundle.putInt(INSTANCE_STATE_RIGHT_SCORE, rightScore)
        bundle.putInt(INSTANCE_STATE_HEADLINE_IMAGE_RESOURCE, headlineImageResource)
        bundle.putString(INSTANCE_STATE_CALL_TEXT, callText)
        bundle.putInt(INSTANCE_STATE_CALL_TEXT_STYLE, callTextStyle)
        bundle.putString(INSTANCE_STATE_BUTTON_ONE_TEXT, buttonOneText)
        bundle.putInt(INSTANCE_STATE_BUTTON_ONE_TEXT_COLOR, buttonOneTextColor ?: 0)
        bundle.putInt(INSTANCE_STATE_BUTTON_ONE_BACKGROUND_RESOURCE, buttonOneBackgroundResource ?: 0)
        bundle.putInt(INSTANCE_STATE_BUTTON_ONE_LEFT_DRAWABLE, buttonOneLeftDrawable)
        bundle.putInt(INSTANCE_STATE_BUTTON_ONE_STYLE, buttonOneStyle)
        bundle.putString(INSTANCE_STATE_BUTTON_TWO_TEXT, buttonTwoText)
        bundle.putInt(INSTANCE_STATE_BUTTON_TWO_TEXT_COLOR, buttonTwoTextColor ?: 0)
        bundle.putInt(INSTANCE_STATE_BUTTON_TWO_LEFT_DRAWABLE, buttonTwoLeftDrawable)
        bundle.putInt(INSTANCE_STATE_NOW_TEXT_COLOR, nowTextColor)
        bundle.putInt(INSTANCE_STATE_BUTTON_TWO_BACKGROUND_RESOURCE, buttonTwoBackgroundResource ?: 0)
        bundle.putInt(INSTANCE_STATE_BUTTON_TWO_STYLE, buttonTwoStyle)
        bundle.putString(INSTANCE_STATE_BUTTON_THREE_TEXT, buttonThreeText)
        bundle.putInt(INSTANCE_STATE_BUTTON_THREE_TEXT_COLOR, buttonThreeTextColor ?: 0)
        bundle.putInt(INSTANCE_STATE_BUTTON_THREE_BACKGROUND_RESOURCE, buttonThreeBackgroundResource ?: 0)
        bundle.putInt(INSTANCE_STATE_BUTTON_THREE_LEFT_DRAWABLE, buttonThreeLeftDrawable)
        bundle.putInt(INSTANCE_STATE_BUTTON_THREE_STYLE, buttonThreeStyle)
        // Read back through values()[ordinal], so adding or reordering enum constants changes
        // which type a stored number means.
        bundle.putInt(INSTANCE_STATE_CONTENT_TYPE, contentType.ordinal)
        bundle.putBoolean(INSTANCE_STATE_IS_TRIMMED, isTrimmed)
        return bundle
    }

    /**
     * When a detector exists, every event goes to it and its result is returned, so the view
     * consumes a gesture exactly when the detector does. On TV, where detector is null,
     * ConstraintLayout's default handling applies.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val detector = this.detector
        return if (detector != null) {
            detector.onTouchEvent(event)
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * Reads the fields back only when state is a Bundle. Otherwise the current fields stay
     * unchanged and super receives null. build() runs in both cases, so the views always match the
     * fields afterwards.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        if (bundle != null) {
            background = bundle.getString(INSTANCE_STATE_BACKGROUND)
            brandImageResource = bundle.getInt(INSTANCE_STATE_BRAND_IMAGE_RESOURCE)
            headlineImage = bundle.getString(INSTANCE_STATE_HEADLINE_IMAGE)
            headlineText = bundle.getString(INSTANCE_STATE_HEADLINE_TEXT)
            headlineImageResource = bundle.getInt(INSTANCE_STATE_HEADLINE_IMAGE_RESOURCE)
            labelText = bundle.getString(INSTANCE_STATE_LABEL_TEXT)
            nowTextColor = bundle.getInt(INSTANCE_STATE_NOW_TEXT_COLOR)
            callText = bundle.getString(INSTANCE_STATE_CALL_TEXT)
            callTextStyle = bundle.getInt(INSTANCE_STATE_CALL_TEXT_STYLE)
            buttonOneText = bundle.getString(INSTANCE_STATE_BUTTON_ONE_TEXT)
            // getInt returns 0 for a missing key, and 0 is also what a null was saved as. So the
            // nullable colour and background fields come back as 0, never as null.
            buttonOneTextColor = bundle.getInt(INSTANCE_STATE_BUTTON_ONE_TEXT_COLOR)
            buttonOneBackgroundResource = bundle.getInt(INSTANCE_STATE_BUTTON_ONE_BACKGROUND_RESOURCE)
            buttonOneLeftDrawable = bundle.getInt(INSTANCE_STATE_BUTTON_ONE_LEFT_DRAWABLE)
            buttonOneStyle = bundle.getInt(INSTANCE_STATE_BUTTON_ONE_STYLE)
            buttonTwoText = bundle.getString(INSTANCE_STATE_BUTTON_TWO_TEXT)
            buttonTwoTextColor = bundle.getInt(INSTANCE_STATE_BUTTON_TWO_TEXT_COLOR)
            buttonTwoBackgroundResource = bundle.getInt(INSTANCE_STATE_BUTTON_TWO_BACKGROUND_RESOURCE)
            buttonTwoStyle = bundle.getInt(INSTANCE_STATE_BUTTON_TWO_STYLE)
            buttonTwoLeftDrawable = bundle.getInt(INSTANCE_STATE_BUTTON_TWO_LEFT_DRAWABLE)
            buttonThreeText = bundle.getString(INSTANCE_STATE_BUTTON_THREE_TEXT)
            buttonThreeTextColor = bundle.getInt(INSTANCE_STATE_BUTTON_THREE_TEXT_COLOR)
            buttonThreeBackgroundResource = bundle.getInt(INSTANCE_STATE_BUTTON_THREE_BACKGROUND_RESOURCE)
            buttonThreeLeftDrawable = bundle.getInt(INSTANCE_STATE_BUTTON_THREE_LEFT_DRAWABLE)
            buttonThreeStyle = bundle.getInt(INSTANCE_STATE_BUTTON_THREE_STYLE)
            leftShieldImage = bundle.getString(INSTANCE_STATE_LEFT_SHIELD_IMAGE)
            leftScore = bundle.getInt(INSTANCE_STATE_LEFT_SCORE)
            rightShieldImage = bundle.getString(INSTANCE_STATE_RIGHT_SHIELD_IMAGE)
            rightScore = bundle.getInt(INSTANCE_STATE_RIGHT_SCORE)
            // A missing key gives 0, which selects the first declared constant. A stored number
            // outside values().indices would throw ArrayIndexOutOfBoundsException here.
            contentType = PremiumHighlightContentType.values()[bundle.getInt(INSTANCE_STATE_CONTENT_TYPE)]
            isTrimmed = bundle.getBoolean(INSTANCE_STATE_IS_TRIMMED)
        }
        // Runs after the fields are assigned. super gets back the nested state it produced itself,
        // or null when no Bundle was passed.
        super.onRestoreInstanceState(bundle?.getParcelable(INSTANCE_STATE_KEY))

        // Rebuilds right away so the restored fields reach the views without the caller calling
        // build().
        build()
    }

    /**
     * Buttons one, two and three scale and scroll with their focus through the shared extensions.
     * When any other view gains focus (on TV, the container), focus moves to button one for VIDEO,
     * DTV, SIMULCAST and MOVIE, the types whose build branch configures buttons one and two. For
     * every other type it moves to button three. A non-button view losing focus triggers nothing
     * here. The external listener is called last in every case.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val viewId = view?.id
        when {
            viewId == R.id.premium_highlight_button_one ||
                viewId == R.id.premium_highlight_button_two -> {
                    view?.scaleOrReduce(hasFocus)
                    view?.scrollToParent(hasFocus)
            }
            viewId == R.id.premium_highlight_button_three -> {
                view?.scaleOrReduce(hasFocus)
                view?.scrollToParent(hasFocus)
            }
            hasFocus -> {
                when (contentType) {
                    VIDEO,
                    DTV,
                    SIMULCAST,
                    MOVIE -> findViewById<IconButton>(R.id.premium_highlight_button_one).requestFocus()
                    else -> findViewById<IconButton>(R.id.premium_highlight_button_three).requestFocus()
                }
            }
        }
        // Called after the internal handling, with the original view and flag. This includes the
        // event that just moved focus from the container to a button.
        focusChangeListener?.onFocusChange(view, hasFocus)
    }

    /**
     * A click whose view is the background image becomes a click on the primary button for the
     * content type, using the same type mapping as onFocusChange. performClick then re-enters
     * onClick with that button's id, and the click reaches clickListener. Every other view goes to
     * clickListener directly.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.premium_highlight_image_view_background) {
            when (contentType) {
                SIMULCAST,
                DTV,
                MOVIE,
                VIDEO -> findViewById<IconButton>(R.id.premium_highlight_button_one).performClick()
                else -> findViewById<IconButton>(R.id.premium_highlight_button_three).performClick()
            }
        } else {
            clickListener?.onClick(view)
        }
    }

    /**
     * Each setter only stores its argument and returns this through apply, so calls chain. Nothing
     * on screen changes until build() runs.
     */
    fun trimImage(isTrimmed: Boolean) = apply { this.isTrimmed = isTrimmed }
    fun background(background: String?) = apply { this.background = background }
    fun brandImageResource(brandImageResource: Int) = apply {
        this.brandImageResource = brandImageResource
    }
    fun headlineImage(headlineImage: String?) = apply { this.headlineImage = headlineImage }
    fun headlineImageResource(headlineImageResource: Int) = apply {
        this.headlineImageResource = headlineImageResource
    }
    fun headlineText(headlineText: String?) = apply { this.headlineText = headlineText }
    fun labelText(labelText: String?) = apply { this.labelText = labelText }
    fun leftShield(leftShield: String?) = apply { this.leftShieldImage = leftShield }
    fun leftScore(leftScore: Int) = apply { this.leftScore = leftScore }
    fun rightShield(rightShield: String?) = apply { this.rightShieldImage = rightShield }
    fun rightScore(rightScore: Int) = apply { this.rightScore = rightScore }
    fun buttonOneText(buttonOneText: String?) = apply { this.buttonOneText = buttonOneText }
    fun buttonOneTextColor(buttonOneTextColor: Int?) = apply { this.buttonOneTextColor = buttonOneTextColor }
    fun buttonOneBackgroundResource(buttonOneBackgroundResource: Int?) = apply {
        this.buttonOneBackgroundResource = buttonOneBackgroundResource
    }
    fun buttonOneLeftDrawable(buttonOneLeftDrawable: Int) = apply {
        this.buttonOneLeftDrawable = buttonOneLeftDrawable
    }
    fun buttonOneStyle(buttonOneStyle: Int) = apply {
        this.buttonOneStyle = buttonOneStyle
    }

    fun buttonTwoText(buttonTwoText: String?) = apply { this.buttonTwoText = buttonTwoText }
    fun buttonTwoTextColor(buttonTwoTextColor: Int?) = apply { this.buttonTwoTextColor = buttonTwoTextColor }
    fun buttonTwoBackgroundResource(buttonTwoBackgroundResource: Int?) = apply {
        this.buttonTwoBackgroundResource = buttonTwoBackgroundResource
    }
    fun buttonTwoLeftDrawable(buttonTwoLeftDrawable: Int) = apply {
        this.buttonTwoLeftDrawable = buttonTwoLeftDrawable
    }
    fun buttonTwoStyle(buttonTwoStyle: Int) = apply {
        this.buttonTwoStyle = buttonTwoStyle
    }

    fun buttonThreeText(buttonThreeText: String?) = apply { this.buttonThreeText = buttonThreeText }
    fun buttonThreeTextColor(buttonThreeTextColor: Int?) = apply { this.buttonThreeTextColor = buttonThreeTextColor }
    fun buttonThreeBackgroundResource(buttonThreeBackgroundResource: Int?) = apply {
        this.buttonThreeBackgroundResource = buttonThreeBackgroundResource
    }
    fun buttonThreeLeftDrawable(buttonThreeLeftDrawable: Int) = apply {
        this.buttonThreeLeftDrawable = buttonThreeLeftDrawable
    }
    fun buttonThreeStyle(buttonThreeStyle: Int) = apply {
        this.buttonThreeStyle = buttonThreeStyle
    }

    fun callText(callText: String?) = apply { this.callText = callText }
    fun callTextStyle(callTextStyle: Int) = apply { this.callTextStyle = callTextStyle }
    fun nowTextColor(nowTextColor: Int) = apply { this.nowTextColor = nowTextColor }
    /**
     * Null is accepted and stored as NONE, which keeps contentType non-null for build, focus
     * routing and ordinal saving.
     */
    fun contentType(contentType: PremiumHighlightContentType?) = apply {
        this.contentType = contentType ?: NONE
    }
    /**
     * This listener is invoked from onFocusChange after the buttons have been scaled or focus has
     * been passed on.
     */
    fun focus(focusChangeListener: OnFocusChangeListener?) = apply {
        this.focusChangeListener = focusChangeListener
    }

    /**
     * Animates only the background image view over timeInMillis, 500 ms by default. The gradients
     * and text are left as they are. The next build passes this same view to resetAlpha.
     */
    fun fadeInBackground(timeInMillis: Long = 500) {
        findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_background)
            .fadeIn(timeInMillis)
    }

    /**
     * Counterpart of fadeInBackground on the same view, with the same 500 ms default.
     */
    fun fadeOutBackground(timeInMillis: Long = 500) {
        findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_background)
            .fadeOut(timeInMillis)
    }

    /**
     * This listener receives the click, and dispatches to the other listeners if it is not a click on the background.
     */
    fun click(onClickListener: OnClickListener?) = apply { this.clickListener = onClickListener }

    /**
     * This listener receives the taps on the component, telling whether they came on the left
     * or on the right half of the background.
     */
    fun tap(onTapListener: Callback.Tap?) = apply { this.onTapListener = onTapListener }

    /**
     * Renders the current fields into the views and may be called any number of times. Brand,
     * background and label are handled for every type, then one branch per content type hides the
     * buttons it does not use and fills the rest. The call text is set by configure for TITLE,
     * SUBSET, MOVIE and VIDEO, and by the live label for LIVE. SPORT uses configure and then the
     * live label. SIMULCAST uses the now label and DTV the fixed now-on-TV label.
     */
    fun build() {
        // Has to run before the type branch, because that branch may make the scoreboard visible
        // again and may put spans and a new typeface on the call text.
        resetValues()

        findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_brand)
            .loadBrand(brandImageResource)

        (findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_background))
            .loadBackground(background)

        // Runs for every type, so an earlier label is hidden again when labelText is cleared or
        // the device is not a TV.
        loadLabelText()

        when (contentType) {
            TITLE -> {
                invisibleViews(
                    findViewById<IconButton>(R.id.premium_highlight_button_one),
                    findViewById<IconButton>(R.id.premium_highlight_button_two)
                )
                // No resource argument is passed here, so the headline comes only from the URL or
                // from headlineText.
                loadHeadlineImage(headlineImage, headlineText)
                configureButtonThree()

                // On TV the call text's bottom is constrained to the top of button three, the only
                // button the TITLE, SUBSET, LIVE and SPORT branches keep visible.
                if (context.isTv()) {
                    changeCallTextConstraint()
                }

                findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_call)
                    .configure(callText, callTextStyle)
            }
            SUBSET -> {
                invisibleViews(
                    findViewById<IconButton>(R.id.premium_highlight_button_one),
                    findViewById<IconButton>(R.id.premium_highlight_button_two)
                )
                loadHeadlineImage(headlineImage, headlineText)
                configureButtonThree()

                if (context.isTv()) {
                    changeCallTextConstraint()
                }

                findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_call)
                    .configure(callText, callTextStyle)
            }
            LIVE -> {
                invisibleViews(
                    findViewById<IconButton>(R.id.premium_highlight_button_one),
                    findViewById<IconButton>(R.id.premium_highlight_button_two)
                )
                loadHeadlineImage(headlineImage, headlineText)
                configureButtonThree()
                // LIVE never calls configure on the call text. createLiveLabel either replaces its
                // text or hides it when callText is empty.
                createLiveLabel()
                if (context.isTv()) {
                    changeCallTextConstraint()
                }
            }
            SPORT -> {
                invisibleViews(
                    findViewById<IconButton>(R.id.premium_highlight_button_one),
                    findViewById<IconButton>(R.id.premium_highlight_button_two)
                )
                if (context.isTv()) {
                    changeCallTextConstraint()
                }

                // This configure result is replaced by createLiveLabel below, which sets new
                // spanned text when callText is non-empty and hides the view otherwise.
                findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_call)
                    .configure(callText, callTextStyle)

                loadHeadlineImage(headlineImage, headlineText)
                // SPORT is the only branch that shows the scoreboard. Every build first hides the
                // group in resetValues, so switching to another type removes it.
                configureScoreboard()
                createLiveLabel()
                configureButtonThree()
            }
            SIMULCAST -> {
                invisibleViews(findViewById<IconButton>(R.id.premium_highlight_button_three))
                // SIMULCAST and DTV are the only branches that pass headlineImageResource, letting
                // a bundled drawable replace the URL download when both are set.
                loadHeadlineImage(headlineImage, headlineText, headlineImageResource)
                configureButtonOne()
                configureButtonTwo()
                // Replaces whatever the call text held with the coloured now prefix plus callText,
                // or hides the view when callText is empty.
                createNowLabel()
            }
            MOVIE, VIDEO -> {
                invisibleViews(findViewById<IconButton>(R.id.premium_highlight_button_three))
                loadHeadlineImage(headlineImage, headlineText)
                configureButtonOne()
                configureButtonTwo()

                findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_call)
                    .configure(callText, callTextStyle)
            }
            DTV -> {
                invisibleViews(findViewById<IconButton>(R.id.premium_highlight_button_three))
                loadHeadlineImage(headlineImage, headlineText, headlineImageResource)
                // DTV's label is made from two string resources only. callText and callTextStyle
                // are not read for this type.
                createNowOnTvLabel()
                configureButtonOne()
                configureButtonTwo()
            }
            // Hides all three buttons but leaves the headline views as an earlier build left them.
            // Only what resetValues, loadBrand, loadBackground and loadLabelText touch is
            // refreshed.
            NONE -> {
                invisibleViews(
                    findViewById<IconButton>(R.id.premium_highlight_button_one),
                    findViewById<IconButton>(R.id.premium_highlight_button_two),
                    findViewById<IconButton>(R.id.premium_highlight_button_three)
                )
            }
        }
    }

    /**
     * Shown only on TV and only when labelText is non-empty. In every other case the view is set
     * to gone.
     */
    private fun loadLabelText() {
        val labelTextView = findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_label)
        labelTextView?.run {
            if (context.isTv() && !labelText.isNullOrEmpty()) {
                text = labelText
                visible()
            } else {
                gone()
            }
        }
    }

    /**
     * Passes leftScore and rightScore as the two format arguments of the score string; for example
     * 2 and 1 fill its first and second placeholders. Each Shield is built from its image string,
     * and then the group hidden by resetValues is made visible again.
     */
    private fun configureScoreboard() {
        findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_scoreboard).text =
            context.getString(
                R.string.premium_highlights_text_view_score,
                leftScore, rightScore
            )

        findViewById<Shield>(R.id.premium_highlight_shield_one)
            .shield(leftShieldImage)
            .build()

        findViewById<Shield>(R.id.premium_highlight_shield_two)
            .shield(rightShieldImage)
            .build()

        findViewById<Group>(R.id.premium_highlight_group_scoreboard).visible()
    }

    /**
     * Edits the call text's existing ConstraintLayout params in place, then requests layout so the
     * new bottom-to-top constraint on button three takes effect.
     */
    private fun changeCallTextConstraint() {
        val params = findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_call)
            .layoutParams as LayoutParams

        params.bottomToTop = findViewById<IconButton>(R.id.premium_highlight_button_three).id
        findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_call).requestLayout()
    }

    /**
     * Text, colour, background and style go to IconButton's configure extension. The left drawable
     * is set separately, with 0 for top, right and bottom, which clears any drawables there.
     * configureButtonTwo and configureButtonThree do the same with their own fields.
     */
    private fun configureButtonOne() {
        findViewById<IconButton>(R.id.premium_highlight_button_one)
            .configure(
                buttonOneText, buttonOneTextColor, buttonOneBackgroundResource,
                buttonOneStyle
        )

        findViewById<IconButton>(R.id.premium_highlight_button_one)
            .setCompoundDrawablesWithIntrinsicBounds(buttonOneLeftDrawable, 0, 0, 0)
    }

    private fun configureButtonTwo() {
        findViewById<IconButton>(R.id.premium_highlight_button_two)
            .configure(
                buttonTwoText, buttonTwoTextColor, buttonTwoBackgroundResource,
                buttonTwoStyle
        )

        findViewById<IconButton>(R.id.premium_highlight_button_two)
            .setCompoundDrawablesWithIntrinsicBounds(buttonTwoLeftDrawable, 0, 0, 0)
    }

    private fun configureButtonThree() {
        findViewById<IconButton>(R.id.premium_highlight_button_three)
            .configure(
                buttonThreeText, buttonThreeTextColor, buttonThreeBackgroundResource,
                buttonThreeStyle
        )

        findViewById<IconButton>(R.id.premium_highlight_button_three)
            .setCompoundDrawablesWithIntrinsicBounds(buttonThreeLeftDrawable, 0, 0, 0)
    }

    /**
     * Builds the DTV label from two fixed strings. The size is read in pixels with getDimension
     * and applied as COMPLEX_UNIT_PX, so it is not scaled a second time. The second string is
     * appended last, so lastIndexOf finds it at the first string's length and the now colour
     * covers exactly the first string. If the second string were empty, lastIndexOf would return
     * the full length instead.
     */
    private fun createNowOnTvLabel() {
        val callTextView = findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_call)
        callTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(
                if (context.isTablet()) R.dimen.premium_highlight_text_size_twenty_four
                else R.dimen.premium_highlight_text_size_twenty_two
            )
        )
        val spannable = SpannableStringBuilder()
            .append(context.getString(R.string.premium_highlights_text_view_now))
            .append(context.getString(R.string.premium_highlights_text_view_now_dtv))

        val boldTypeface = ResourcesCompat.getFont(context, R.font.premium_highlight_open_sans_bold)
        // The bold font object is attached as a span over the whole text with
        // SPAN_EXCLUSIVE_INCLUSIVE. The view's typeface is also set to the same font below.
        spannable.setSpan(boldTypeface, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        val color = ForegroundColorSpan(ContextCompat.getColor(context, nowTextColor))
        spannable.setSpan(
            color,
            0,
            spannable.lastIndexOf(context.getString(R.string.premium_highlights_text_view_now_dtv)),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        callTextView.text = spannable
        callTextView.typeface = ResourcesCompat.getFont(context, R.font.premium_highlight_open_sans_bold)
        callTextView.visible()
    }

    /**
     * Hides the call text when callText is null or empty. Otherwise it writes the spacing prefix
     * followed by callText, at the same tablet or other size as the DTV label. Because callText is
     * appended last and is non-empty, lastIndexOf returns the prefix length. For example, with a
     * 4-character prefix and callText of length 3, the colour spans [0, 4) and callText stays
     * uncoloured.
     */
    private fun createNowLabel() {
        if (callText.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_call).gone()
        } else {
            findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_call).also {
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(
                        if (context.isTablet()) R.dimen.premium_highlight_text_size_twenty_four
                        else R.dimen.premium_highlight_text_size_twenty_two
                    )
                )
                val spannable = SpannableStringBuilder()
                    .append(context.getString(R.string.premium_highlights_text_view_now_with_spacing))
                    .append(callText)

                val color = ForegroundColorSpan(ContextCompat.getColor(context, nowTextColor))
                spannable.setSpan(
                    color, 0, spannable.lastIndexOf(callText.orEmpty()), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE
                )

                it.text = spannable
                it.typeface = ResourcesCompat.getFont(context, R.font.premium_highlight_open_sans_bold)
                it.visible()
            }
        }
    }

    /**
     * Hides the call text when callText is empty. Otherwise it prefixes a live badge string,
     * picked by device, and styles that badge with fixed character ranges. The badge gets a 12dp
     * size, centre alignment, a red background and bold, and the rest of the text is scaled by a
     * dimension-based multiplier.
     */
    private fun createLiveLabel() {
        if (callText.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_call).gone()
        } else {
            // Reads the dimension resource raw into the shared outValue, resolving references, so
            // that outValue.float can serve as the RelativeSizeSpan multiplier below.
            resources.getValue(R.dimen.premium_highlights_text_view_live, outValue, true)

            val liveTextRes = if (context.isTv()) R.string.premium_highlights_text_view_live_tv
            else R.string.premium_highlights_text_view_live

            // Fixed character offsets, not measured from the strings, so changing either live
            // string resource means revising them. The combined text must be at least
            // spanLengthWithPadding characters long, or setSpan throws IndexOutOfBoundsException.
            val spanLengthWithPadding = if (context.isTv()) 13 else 11
            val boldSpanLength = if (context.isTv()) 10 else 9
            val relativeSpanStartWithPadding = if (context.isTv()) 11 else 10

            findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_call).also { call ->
                val spannable = SpannableStringBuilder().append(context.getString(liveTextRes))
                    .append(callText)

                // The true flag makes 12 a size in dip rather than pixels. The same range [0,
                // spanLengthWithPadding) also gets the centre alignment and the background colour.
                spannable.setSpan(
                    AbsoluteSizeSpan(12, true),
                    0,
                    spanLengthWithPadding,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannable.setSpan(CenterAlignmentSpan(context), 0, spanLengthWithPadding, 33)
                spannable.setSpan(
                    BackgroundColorSpan(ContextCompat.getColor(context, R.color.premium_highlight_torch_red)),
                    0,
                    spanLengthWithPadding,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Bold covers [0, boldSpanLength): on TV [0, 10), elsewhere [0, 9). This is
                // shorter than the background range.
                setBoldOnSpannable(spannable, boldSpanLength)

                // Applies from relativeSpanStartWithPadding to the end. On TV the background
                // covers [0, 13) and this covers [11, end), so characters 11 and 12 carry both
                // spans. Elsewhere [0, 11) and [10, end) share character 10.
                val relativeSpan = RelativeSizeSpan(outValue.float)
                spannable.setSpan(
                    relativeSpan,
                    relativeSpanStartWithPadding,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                call.text = spannable
                call.visible()
            }
        }
    }

    /**
     * The TypefaceSpan constructor that takes a Typeface exists only from API 28 (P). Older
     * versions get StyleSpan(BOLD) over the same range [0, endBold).
     */
    private fun setBoldOnSpannable(spannableStringBuilder: SpannableStringBuilder, endBold: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableStringBuilder.setSpan(
                TypefaceSpan(Typeface.DEFAULT_BOLD),
                0,
                endBold,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                endBold,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Paints the vertical gradient view top to bottom through six colour resources, which
     * applyGradientBackground receives as resource ids.
     */
    private fun applyGradientForMobile() {
        findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_degradee_vertical)
            .applyGradientBackground(
                GradientDrawable.Orientation.TOP_BOTTOM,
                R.color.premium_highlight_black_eighteen_five_transparency,
                R.color.premium_highlight_black_one_hundred_transparency,
                R.color.premium_highlight_black_one_hundred_transparency,
                R.color.premium_highlight_black_sixty_transparency,
                R.color.premium_highlight_black_eighteen_five_transparency,
                R.color.premium_highlight_mine_shaft_dark
            )
    }

    /**
     * On TV the main gradient runs left to right over three colours, and a second bottom-to-top
     * gradient darkens the lower edge.
     */
    private fun applyGradientForTv() {
        findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_degradee_vertical)
            .applyGradientBackground(
                GradientDrawable.Orientation.LEFT_RIGHT,
                android.R.color.black,
                R.color.premium_highlight_black_eighty_transparency,
                R.color.premium_highlight_black_one_hundred_transparency
            )

        // Looked up as nullable, so the bottom gradient is skipped when findViewById returns null.
        // resetValues looks it up the same way.
        findViewById<AppCompatImageView?>(R.id.premium_highlight_image_view_degradee_bottom)?.also {
            it.applyGradientBackground(
                GradientDrawable.Orientation.BOTTOM_TOP,
                android.R.color.black,
                R.color.premium_highlight_black_sixty_transparency,
                R.color.premium_highlight_black_forty_transparency,
                R.color.premium_highlight_black_twenty_transparency,
                R.color.premium_highlight_black_one_hundred_transparency
            )
        }
    }

    /**
     * Tablets use the same left-to-right layout as TV but with a different middle stop, and a
     * two-colour bottom gradient.
     */
    private fun applyGradientForTablet() {
        findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_degradee_vertical)
            .applyGradientBackground(
                GradientDrawable.Orientation.LEFT_RIGHT,
                android.R.color.black,
                R.color.premium_highlight_black_sixty_transparency,
                R.color.premium_highlight_black_one_hundred_transparency
            )

        findViewById<AppCompatImageView?>(R.id.premium_highlight_image_view_degradee_bottom)?.also {
            it.applyGradientBackground(
                GradientDrawable.Orientation.BOTTOM_TOP,
                R.color.premium_highlight_mine_shaft_dark,
                R.color.premium_highlight_black_zero_transparency
            )
        }
    }

    /**
     * Picks the headline view in priority order. Low density phones always get the text view, even
     * when headlineText is null. Next, a non-empty headlineImage shows the image view, from
     * headlineImageResource when it is non-zero and otherwise from the URL. Next, non-empty
     * headlineText shows the text view. Otherwise both views are hidden. For example, a phone that
     * is not low density, with headlineImage "a" and headlineImageResource 0, takes the URL path.
     */
    private fun loadHeadlineImage(
        headlineImage: String?,
        headlineText: String?,
        headlineImageResource: Int = 0
    ) {
        // Low density smartphones always show the headline as text
        if (context.isSmartPhone() && (context.isLdpi() || context.isMdpi() || context.isHdpi())) {
            findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_headline).also {
                it.text = headlineText
                it.visible()
            }

            findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_headline).gone()
        } else if (!headlineImage.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_headline).also {
                it.gone()
            }

            // A non-zero resource wins over the URL, but this point is reached only when
            // headlineImage is non-empty. A resource paired with an empty URL falls through to the
            // text or hidden branches.
            if (headlineImageResource != 0) {
                findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_headline)
                    .setImageResource(headlineImageResource)
            } else {
                // Calls the single-argument overload, which chooses trimmed or plain loading from
                // isTrimmed.
                loadHeadlineImage(headlineImage)
            }

            findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_headline)
                .also { it.visible() }
        } else if (!headlineText.isNullOrEmpty()) {
            findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_headline).gone()

            findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_headline).also {
                it.visible()
                it.text = headlineText
            }
        } else {
            // With neither image nor text, both headline views are hidden rather than keeping
            // content from an earlier build.
            findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_headline).gone()
            findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_headline).gone()
        }
    }

    /**
     * With isTrimmed, the URL loads through the shared resizeTransformation with the trimmed
     * placeholder. Otherwise it goes through resize, using the untrimmed placeholder's intrinsic
     * width as the width argument.
     */
    private fun loadHeadlineImage(headlineImage: String?) {
        if (isTrimmed) {
            // Set before load so that the shared transformation carries the current URL. A null
            // URL becomes the empty string.
            resizeTransformation.dynamicKey = headlineImage.orEmpty()
            findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_headline).also {
                it.load(
                    headlineImage,
                    placeholderHeadlineTrimmed,
                    resizeTransformation
                )
            }
        } else {
            findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_headline).also {
                // The width argument is 0 when the placeholder drawable is null. The last argument
                // is always 0.
                it.resize(headlineImage, placeholderHeadline?.intrinsicWidth ?: 0, 0)
            }
        }
    }

    /**
     * Undoes per-type changes from the previous build. It re-applies the base call text style over
     * any spans or size set by the label builders, hides the scoreboard, and passes the background
     * and both gradient views to resetAlpha. The bottom gradient may be null here.
     */
    private fun resetValues() {
        findViewById<AppCompatTextView>(R.id.premium_highlight_text_view_call)
            .also { it.style(R.style.PremiumHighlight_TextView_Call) }

        findViewById<Group>(R.id.premium_highlight_group_scoreboard).gone()

        resetAlpha(
            findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_background),
            findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_degradee_vertical),
            findViewById<AppCompatImageView?>(R.id.premium_highlight_image_view_degradee_bottom)
        )
    }

    /**
     * Thin wrapper over the load extension, so the background loads the same way whatever the
     * content type.
     */
    private fun AppCompatImageView.loadBackground(imageSource: String?) {
        this.load(imageSource)
    }

    /**
     * The receiver is nullable and a null view is skipped. Only TV shows the brand image, set from
     * the resource even when it is 0. On other devices the view is gone.
     */
    private fun ImageView?.loadBrand(imageSource: Int) {
        this?.also {
            if (it.context.isTv()) {
                it.setImageResource(imageSource)
                it.visible()
            } else {
                it.gone()
            }
        }
    }

    /**
     * Compares the tap's x with half the background image's width, not the screen's. For example,
     * with a width of 1080, half is 540.0: x 300 calls onTapLeft, x 700 calls onTapRight, and x
     * exactly 540 calls neither. It returns true in every case.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        val x = event.x
        val halfScreenWidth = findViewById<AppCompatImageView>(R.id.premium_highlight_image_view_background).run {
            width * 0.5
        }
        when {
            x < halfScreenWidth -> onTapListener?.onTapLeft()
        }
        when {
            x > halfScreenWidth -> onTapListener?.onTapRight()
        }
        return true
    }

    /**
     * Returning true for the down event makes onTouchEvent report it as consumed, so the view
     * keeps receiving the rest of the gesture and onSingleTapUp can fire.
     */
    override fun onDown(event: MotionEvent): Boolean = true
    /**
     * Flings and scrolls are reported as not consumed, and the long press and show press callbacks
     * do nothing.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float) = false
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) = false
    override fun onShowPress(event: MotionEvent) {/* unused */}
    override fun onLongPress(event: MotionEvent) {/* unused */}

    /**
     * Both tap methods have empty default bodies, so an implementation can override just the side
     * it needs.
     */
    interface Callback {
        interface Tap {
            fun onTapLeft() {}
            fun onTapRight() {}
        }
    }
}
