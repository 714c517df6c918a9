/*
 * Shows a promoted item made of a background offer image, a headline shown as an image or as text,
 * a call-text line and up to three buttons. Callers set values through chained setters and then
 * call build(). build() reads the stored content type and the device class to decide which buttons
 * to hide, how to fill the headline and how to style the call text. Button clicks go to one
 * external listener, and a click on the offer image is replayed as a click on button one or button
 * three. Every configured value is written to a Bundle on save and read back on restore, and
 * build() then runs again, so the view redraws from the saved values alone.
 */
package com.selvoro.playkit.highlight

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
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
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.selvoro.playkit.commons.CenterAlignmentSpan
import com.selvoro.playkit.commons.ResizeTransformation
import com.selvoro.playkit.commons.applyGradientBackground
import com.selvoro.playkit.commons.configure
import com.selvoro.playkit.commons.expand
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.invisible
import com.selvoro.playkit.commons.invisibleViews
import com.selvoro.playkit.commons.isHdpi
import com.selvoro.playkit.commons.isLdpi
import com.selvoro.playkit.commons.isMdpi
import com.selvoro.playkit.commons.isSmartPhone
import com.selvoro.playkit.commons.isTablet
import com.selvoro.playkit.commons.isTv
import com.selvoro.playkit.commons.load
import com.selvoro.playkit.commons.reduce
import com.selvoro.playkit.commons.resize
import com.selvoro.playkit.commons.scrollToParent
import com.selvoro.playkit.commons.visible
import kotlinx.android.synthetic.main.highlight.view.*

class Highlight : ConstraintLayout, View.OnClickListener,
    View.OnFocusChangeListener {

    // Image source for the headline. loadHeadline() and the SIMULCAST path use it, and it wins
    // over headlineText when it is non-empty, except on the low-density phones where only text is
    // used.
    internal var headlineImage: String? = null
    internal var callText: String? = null
    internal var buttonOneText: String? = null
    internal var buttonTwoText: String? = null
    internal var buttonThreeText: String? = null
    internal var background: String? = null
    internal var headlineText: String? = null
    // Drawable resource for the headline, with 0 meaning unset. SIMULCAST uses it in place of the
    // URL only when the URL is also non-empty, and DTV always shows it.
    internal var headlineImageResource = 0

    // Nullable button values are saved as 0 when null. After a restore they therefore hold 0
    // rather than null.
    internal var buttonOneTextColor: Int? = null

    internal var buttonOneBackgroundResource: Int? = null

    internal var buttonTwoTextColor: Int? = null

    internal var buttonTwoBackgroundResource: Int? = null

    internal var buttonThreeTextColor: Int? = null

    internal var buttonThreeBackgroundResource: Int? = null

    // These are passed as the left compound drawable, where 0 means no drawable. Button two has no
    // left drawable.
    internal var buttonOneLeftDrawable: Int = 0
    internal var buttonThreeLeftDrawable: Int = 0
    internal var buttonOneStyle: Int = 0
    internal var buttonTwoStyle: Int = 0
    internal var buttonThreeStyle: Int = 0

    // This holds a color resource id, not a color value, because the now labels resolve it with
    // ContextCompat.getColor.
    internal var nowTextColor: Int = R.color.playkit_torch_red
    internal var callTextStyle: Int = 0
    // With NONE, build() changes nothing, so the construction-time placeholder stays on screen.
    private var type: HighlightContentType = HighlightContentType.NONE
    // Picks the headline-image loading path in the single-argument loadHeadlineImage: a trimmed
    // placeholder with resizeTransformation, or resize() without it.
    internal var isTrimmed = false

    // Receives every click that onClick does not reroute. When it is null, button clicks are
    // dropped.
    private var clickListener: OnClickListener? = null
    // Reused buffer for reading the float dimen that createLiveLabel turns into a relative text
    // size.
    private val outValue = TypedValue()

    // Its intrinsic width becomes the target width when the untrimmed headline image is resized.
    // It falls back to 0 if the drawable is null.
    internal val placeholderHeadline: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.highlight_vector_placeholder_headline)

    internal val placeholderHeadlineTrimmed: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.highlight_vector_placeholder_trimmed)

    // One shared instance whose dynamicKey is set to the current URL before each trimmed headline
    // load.
    internal val resizeTransformation: ResizeTransformation = ResizeTransformation(placeholderHeadlineTrimmed)

    // Chosen once per instance. It is used both as the initial offer-image background and as the
    // placeholder of later offer-image loads.
    private val placeholderResource: Int = when {
        context.isTablet() -> R.drawable.highlight_vector_placeholder_highlight_tablet
        else -> R.drawable.highlight_vector_placeholder_highlight_mobile
    }

    // Code-only constructor. It delegates with no attributes, so the three-argument constructor
    // does all the setup.
    constructor(context: Context) : this(context, null)

    // XML constructor. It delegates with a default style attribute of 0.
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // All three constructors end here, so inflation, listener wiring and placeholder setup happen
    // exactly once, whichever constructor is used.
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {

        // Inflating into this view must come first, because every synthetic view reference below
        // resolves against the inflated children.
        inflate(context, R.layout.highlight, this)

        // Sets full width and content height on the view itself.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, R.color.playkit_cod_gray))

        // The offer image and all three buttons report to this class's onClick. Only onClick
        // decides what reaches clickListener.
        highlight_image_view_offer_image.setOnClickListener(this)
        highlight_button_one.setOnClickListener(this)
        highlight_button_two.setOnClickListener(this)
        highlight_button_three.setOnClickListener(this)
        // Shows a device-sized placeholder until build() loads the real background.
        highlight_image_view_offer_image.setBackgroundResource(placeholderResource)
        // Tablets get a programmatic gradient (see setGradientForTablet). Other devices use a
        // drawable shape.
        when {
            context.isTablet() -> setGradientForTablet()
            else -> highlight_image_view_degradee.setBackgroundResource(R.drawable.highlight_shape_gradient_highlights_mobile)
        }
    }

    // Wraps the superclass state and every configured field in one Bundle. onRestoreInstanceState
    // must read back exactly these keys.
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()

        val bundle = Bundle()
        // The superclass state is stored under its own key so that onRestoreInstanceState can
        // unwrap it and hand it back unchanged.
        bundle.putParcelable(INSTANCE_STATE_KEY, superState)
        bundle.putString(INSTANCE_STATE_BACKGROUND, background)
        bundle.putString(INSTANCE_STATE_HEADLINE_TEXT, headlineText)
        bundle.putString(INSTANCE_STATE_HEADLINE_IMAGE, headlineImage)
        bundle.putInt(INSTANCE_STATE_HEADLINE_IMAGE_RESOURCE, headlineImageResource)
        bundle.putString(INSTANCE_STATE_CALL_TEXT, callText)
        bundle.putInt(INSTANCE_STATE_CALL_TEXT_STYLE, callTextStyle)
        bundle.putString(INSTANCE_STATE_BUTTON_ONE_TEXT, buttonOneText)
        // A null color or background becomes 0 here, because Bundle.putInt needs a non-null Int.
        bundle.putInt(INSTANCE_STATE_BUTTON_ONE_TEXT_COLOR, buttonOneTextColor ?: 0)
        bundle.putInt(INSTANCE_STATE_BUTTON_ONE_BACKGROUND_RESOURCE, buttonOneBackgroundResource ?: 0)
        bundle.putInt(INSTANCE_STATE_BUTTON_ONE_LEFT_DRAWABLE, buttonOneLeftDrawable)
        bundle.putInt(INSTANCE_STATE_BUTTON_ONE_STYLE, buttonOneStyle)
        bundle.putString(INSTANCE_STATE_BUTTON_TWO_TEXT, buttonTwoText)
        bundle.putInt(INSTANCE_STATE_BUTTON_TWO_TEXT_COLOR, buttonTwoTextColor ?: 0)
        bundle.putInt(INSTANCE_STATE_NOW_TEXT_COLOR, nowTextColor)
        bundle.putInt(INSTANCE_STATE_BUTTON_TWO_BACKGROUND_RESOURCE, buttonTwoBackgroundResource ?: 0)
        bundle.putInt(INSTANCE_STATE_BUTTON_TWO_STYLE, buttonTwoStyle)
        bundle.putString(INSTANCE_STATE_BUTTON_THREE_TEXT, buttonThreeText)
        bundle.putInt(INSTANCE_STATE_BUTTON_THREE_TEXT_COLOR, buttonThreeTextColor ?: 0)
        bundle.putInt(INSTANCE_STATE_BUTTON_THREE_BACKGROUND_RESOURCE, buttonThreeBackgroundResource ?: 0)
        bundle.putInt(INSTANCE_STATE_BUTTON_THREE_LEFT_DRAWABLE, buttonThreeLeftDrawable)
        bundle.putInt(INSTANCE_STATE_BUTTON_THREE_STYLE, buttonThreeStyle)
        // The enum is stored by ordinal, so reordering HighlightContentType entries changes what
        // previously saved values restore to.
        bundle.putInt(INSTANCE_STATE_CONTENT_TYPE, type.ordinal)
        bundle.putBoolean(INSTANCE_STATE_IS_TRIMMED, isTrimmed)
        return bundle
    }

    // Restores the fields, unwraps the superclass state, then redraws. If the state is not a
    // Bundle, the fields keep their current values and build() still runs.
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        bundle?.run {
            background = getString(INSTANCE_STATE_BACKGROUND)
            headlineText = getString(INSTANCE_STATE_HEADLINE_TEXT)
            headlineImage = getString(INSTANCE_STATE_HEADLINE_IMAGE)
            headlineImageResource = getInt(INSTANCE_STATE_HEADLINE_IMAGE_RESOURCE)
            nowTextColor = getInt(INSTANCE_STATE_NOW_TEXT_COLOR)
            callText = getString(INSTANCE_STATE_CALL_TEXT)
            callTextStyle = getInt(INSTANCE_STATE_CALL_TEXT_STYLE)
            buttonOneText = getString(INSTANCE_STATE_BUTTON_ONE_TEXT)
            // Each getInt gives 0 when the key is missing or was stored from a null. The nullable
            // fields are therefore non-null after a restore.
            buttonOneTextColor = getInt(INSTANCE_STATE_BUTTON_ONE_TEXT_COLOR)
            buttonOneBackgroundResource = getInt(INSTANCE_STATE_BUTTON_ONE_BACKGROUND_RESOURCE)
            buttonOneLeftDrawable = getInt(INSTANCE_STATE_BUTTON_ONE_LEFT_DRAWABLE)
            buttonOneStyle = getInt(INSTANCE_STATE_BUTTON_ONE_STYLE)
            buttonTwoText = getString(INSTANCE_STATE_BUTTON_TWO_TEXT)
            buttonTwoTextColor = getInt(INSTANCE_STATE_BUTTON_TWO_TEXT_COLOR)
            buttonTwoBackgroundResource = getInt(INSTANCE_STATE_BUTTON_TWO_BACKGROUND_RESOURCE)
            buttonTwoStyle = getInt(INSTANCE_STATE_BUTTON_TWO_STYLE)
            buttonThreeText = getString(INSTANCE_STATE_BUTTON_THREE_TEXT)
            buttonThreeTextColor = getInt(INSTANCE_STATE_BUTTON_THREE_TEXT_COLOR)
            buttonThreeBackgroundResource = getInt(INSTANCE_STATE_BUTTON_THREE_BACKGROUND_RESOURCE)
            buttonThreeLeftDrawable = getInt(INSTANCE_STATE_BUTTON_THREE_LEFT_DRAWABLE)
            buttonThreeStyle = getInt(INSTANCE_STATE_BUTTON_THREE_STYLE)
            // Reverses the ordinal write in onSaveInstanceState. The index must still fall within
            // HighlightContentType.values().
            type = HighlightContentType.values()[getInt(INSTANCE_STATE_CONTENT_TYPE)]
            isTrimmed = getBoolean(INSTANCE_STATE_IS_TRIMMED)
        }
        // The superclass gets only its own state, not the wrapping Bundle.
        super.onRestoreInstanceState(bundle?.getParcelable(INSTANCE_STATE_KEY))
        // Redraws from the restored fields, because the child views themselves are not refilled
        // here.
        build()
    }

    /**
     * Buttons grow when they gain focus and shrink when they lose it.
     * Focus that lands anywhere else in the Highlight is moved to a button,
     * chosen by the content type, so a button always stays reachable.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        when (view?.id) {
            // All three button ids share one branch, so each button grows and shrinks the same
            // way.
            R.id.highlight_button_one,
            R.id.highlight_button_two,
            R.id.highlight_button_three -> if (hasFocus) {
                view?.expand()
            } else {
                view?.reduce()
                // This runs only on focus loss, so scrollToParent always receives false here.
                view?.scrollToParent(hasFocus)
            }
            else -> if (hasFocus) {
                // LIVE, TITLE and SUBSET are the types for which build() hides buttons one and
                // two, so focus is sent to button three. Every other type sends it to button one.
                when (type) {
                    HighlightContentType.LIVE, HighlightContentType.TITLE, HighlightContentType.SUBSET -> highlight_button_three.requestFocus()
                    else -> highlight_button_one.requestFocus()
                }
            }
        }
    }

    // Routes clicks. A click on the offer image is replayed with performClick on a visible button,
    // and that re-enters this method with the button's id and then reaches clickListener. For
    // example, a MOVIE image click becomes a button one click, and a LIVE or NONE image click
    // becomes a button three click.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.highlight_image_view_offer_image -> when (type) {

                HighlightContentType.VIDEO,
                HighlightContentType.SIMULCAST,
                HighlightContentType.DTV,
                HighlightContentType.MOVIE -> highlight_button_one.performClick()
                else -> highlight_button_three.performClick()
            }
            else -> clickListener?.onClick(view)
        }
    }

    // Like every setter below, this only stores the value and returns this for chaining. Nothing
    // on screen changes until build() runs.
    fun background(background: String?): Highlight {
        this.background = background

        return this
    }

    // Only affects headline images loaded through the SIMULCAST path from a URL with no resource
    // id.
    fun trimImage(isTrimmed: Boolean): Highlight {
        this.isTrimmed = isTrimmed

        return this
    }

    fun headlineText(headlineText: String?): Highlight {
        this.headlineText = headlineText

        return this
    }

    fun headlineImage(headlineImage: String?): Highlight {
        this.headlineImage = headlineImage

        return this
    }

    // Read by SIMULCAST, where it overrides a non-empty URL, and by DTV, where it is shown
    // directly.
    fun headlineImageResource(headlineImageResource: Int): Highlight {
        this.headlineImageResource = headlineImageResource

        return this
    }

    fun buttonOneText(buttonOneText: String?): Highlight {
        this.buttonOneText = buttonOneText

        return this
    }

    fun buttonOneTextColor(buttonOneTextColor: Int?): Highlight {
        this.buttonOneTextColor = buttonOneTextColor

        return this
    }

    fun buttonOneBackgroundResource(buttonOneBackgroundResource: Int?): Highlight {
        this.buttonOneBackgroundResource = buttonOneBackgroundResource

        return this
    }

    fun buttonOneLeftDrawable(buttonOneLeftDrawable: Int): Highlight {
        this.buttonOneLeftDrawable = buttonOneLeftDrawable

        return this
    }

    fun buttonOneStyle(buttonOneStyle: Int): Highlight {
        this.buttonOneStyle = buttonOneStyle

        return this
    }

    fun buttonTwoText(buttonTwoText: String?): Highlight {
        this.buttonTwoText = buttonTwoText

        return this
    }

    fun buttonTwoTextColor(buttonTwoTextColor: Int?): Highlight {
        this.buttonTwoTextColor = buttonTwoTextColor

        return this
    }

    fun buttonTwoBackgroundResource(buttonTwoBackgroundResource: Int?): Highlight {
        this.buttonTwoBackgroundResource = buttonTwoBackgroundResource

        return this
    }

    fun buttonTwoStyle(buttonTwoStyle: Int): Highlight {
        this.buttonTwoStyle = buttonTwoStyle

        return this
    }

    fun buttonThreeText(buttonThreeText: String?): Highlight {
        this.buttonThreeText = buttonThreeText

        return this
    }

    fun buttonThreeTextColor(buttonThreeTextColor: Int?): Highlight {
        this.buttonThreeTextColor = buttonThreeTextColor

        return this
    }

    fun buttonThreeBackgroundResource(buttonThreeBackgroundResource: Int?): Highlight {
        this.buttonThreeBackgroundResource = buttonThreeBackgroundResource

        return this
    }

    fun buttonThreeLeftDrawable(buttonThreeLeftDrawable: Int): Highlight {
        this.buttonThreeLeftDrawable = buttonThreeLeftDrawable

        return this
    }

    fun buttonThreeStyle(buttonThreeStyle: Int): Highlight {
        this.buttonThreeStyle = buttonThreeStyle

        return this
    }

    fun callText(callText: String?): Highlight {
        this.callText = callText

        return this
    }

    fun callTextStyle(callTextStyle: Int): Highlight {
        this.callTextStyle = callTextStyle

        return this
    }

    // Pass a color resource id, since the value is later resolved with ContextCompat.getColor.
    fun nowTextColor(nowTextColor: Int): Highlight {
        this.nowTextColor = nowTextColor

        return this
    }

    // A null type is stored as NONE, which makes build() a no-op.
    fun type(type: HighlightContentType?): Highlight {
        this.type = type ?: HighlightContentType.NONE

        return this
    }

    // Replaces any previous listener. Passing null stops button clicks from being forwarded.
    fun click(onClickListener: OnClickListener?): Highlight {
        this.clickListener = onClickListener

        return this
    }

    // Applies the stored values to the child views according to type. Call it after the setters,
    // and again after any change. onRestoreInstanceState also calls it.
    fun build() {
        // The now and live labels override the call text's size and spans, so the style is reset
        // first to keep one build's styling from leaking into the next.
        resetCallTextProperties()
        when (type) {

            // VIDEO and MOVIE run the same steps. Button three is hidden, and the call text is
            // configured plainly from callText and callTextStyle.
            HighlightContentType.VIDEO -> {
                invisibleViews(*arrayOf(highlight_button_three))
                resizeOfferImage()
                loadHeadline(headlineImage, headlineText)
                configureButtonOne()
                configureButtonTwo()
                highlight_text_view_call.configure(callText, callTextStyle)
            }
            // SIMULCAST uses the headline loader that honours headlineImageResource and isTrimmed.
            // The call text becomes a "now" label, and on TV button two is hidden instead of
            // configured.
            HighlightContentType.SIMULCAST -> {
                invisibleViews(*arrayOf(highlight_button_three))
                loadOfferImage()
                loadHeadlineImage(headlineImage, headlineText, headlineImageResource)
                configureButtonOne()
                createNowLabel()
                if (context.isTv()) {
                    highlight_button_two.invisible()
                } else {
                    configureButtonTwo()
                }
            }
            HighlightContentType.MOVIE -> {
                invisibleViews(*arrayOf(highlight_button_three))
                resizeOfferImage()
                loadHeadline(headlineImage, headlineText)
                configureButtonOne()
                configureButtonTwo()
                highlight_text_view_call.configure(callText, callTextStyle)
            }
            // DTV always shows headlineImageResource as the headline, with no text fallback. Its
            // call text is the fixed now-on-TV label and ignores callText.
            HighlightContentType.DTV -> {
                invisibleViews(*arrayOf(highlight_button_three))
                loadOfferImage()
                configureHeadlineImage()
                createNowOnTvLabel()
                configureButtonOne()
                configureButtonTwo()
            }

            // LIVE shows only button three. On TV the call text is anchored above that button
            // before the live label is built.
            HighlightContentType.LIVE -> {
                invisibleViews(*arrayOf(highlight_button_one, highlight_button_two))
                resizeOfferImage()
                loadHeadline(headlineImage, headlineText)
                configureButtonThree()
                createLiveLabel()
                if (context.isTv()) {
                    changeCallTextConstraint()
                }
            }
            // TITLE and SUBSET use the LIVE layout, but the call text is plain rather than a live
            // label.
            HighlightContentType.TITLE, HighlightContentType.SUBSET -> {
                invisibleViews(*arrayOf(highlight_button_one, highlight_button_two))
                resizeOfferImage()
                loadHeadline(headlineImage, headlineText)
                configureButtonThree()
                if (context.isTv()) {
                    changeCallTextConstraint()
                }
                highlight_text_view_call.configure(callText, callTextStyle)
            }
            else -> {
            }
        }
    }

    // On mdpi or hdpi smartphones the text is always shown, even when it is null and an image URL
    // exists. Otherwise a non-empty image wins, then non-empty text, and with neither both views
    // are hidden. For example, a tablet given an empty image string and text "A" shows "A".
    private fun loadHeadline(headlineImage: String?, headlineText: String?) {
        when {
            context.isSmartPhone() && (context.isMdpi() || context.isHdpi()) -> {

                highlight_text_view_headline.text = headlineText
                highlight_text_view_headline.visible()
                highlight_image_view_headline.gone()
            }
            else -> when {
                !headlineImage.isNullOrEmpty() -> {

                    highlight_text_view_headline.gone()
                    highlight_image_view_headline.visible()
                    loadBackground(highlight_image_view_headline, headlineImage, R.drawable.highlight_vector_placeholder_headline)
                }
                !headlineText.isNullOrEmpty() -> {

                    highlight_image_view_headline.gone()
                    highlight_text_view_headline.visible()
                    highlight_text_view_headline.text = headlineText
                }
                else -> {
                    highlight_text_view_headline.gone()
                    highlight_image_view_headline.gone()
                }
            }
        }
    }

    // Same ordering as loadHeadline, but ldpi phones also take the text path. A non-zero resource
    // is used only inside the non-empty-URL branch, so with a null URL, a set resource and no
    // text, both views are hidden.
    private fun loadHeadlineImage(headlineImage: String?, headlineText: String?, headlineImageResource: Int = 0) {
        when {
            context.isSmartPhone() && (context.isLdpi() || context.isMdpi() || context.isHdpi()) -> {

                highlight_text_view_headline.text = headlineText
                highlight_text_view_headline.visible()
                highlight_image_view_headline.gone()
            }
            else -> when {
                !headlineImage.isNullOrEmpty() -> {

                    highlight_text_view_headline.gone()

                    if (headlineImageResource != 0) {
                        highlight_image_view_headline.setImageResource(headlineImageResource)
                    } else {
                        // Calls the single-argument overload, which picks the trimmed or resized
                        // path from isTrimmed.
                        loadHeadlineImage(headlineImage)
                    }

                    highlight_image_view_headline.visible()
                }
                !headlineText.isNullOrEmpty() -> {

                    highlight_image_view_headline.gone()
                    highlight_text_view_headline.visible()
                    highlight_text_view_headline.text = headlineText
                }
                else -> {
                    highlight_text_view_headline.gone()
                    highlight_image_view_headline.gone()
                }
            }
        }
    }

    // The trimmed path keys the shared transformation with this URL, or "" when it is null, before
    // loading. The untrimmed path reads the headlineImage field rather than the parameter, and
    // every caller shown passes that same field.
    private fun loadHeadlineImage(headLineUrl: String?) {
        if (isTrimmed) {
            resizeTransformation.dynamicKey = headLineUrl ?: ""
            highlight_image_view_headline.load(headLineUrl, placeholderHeadlineTrimmed, resizeTransformation)
        } else {
            // Target width comes from the headline placeholder, 0 if that drawable is missing. The
            // height argument is 0.
            highlight_image_view_headline.resize(headlineImage, placeholderHeadline?.intrinsicWidth ?: 0, 0)
        }
    }

    // TextViewCompat applies the style's attributes to the call text, undoing the size set by the
    // now labels.
    private fun resetCallTextProperties() {
        TextViewCompat.setTextAppearance(highlight_text_view_call, R.style.Highlight_TextView_Call)
    }

    // Shows the resource as it is, including when it is still 0.
    private fun configureHeadlineImage() {
        highlight_image_view_headline.setImageResource(headlineImageResource)
        highlight_image_view_headline.visible()
    }

    // Points the call text's bottom constraint at the top of button three. requestLayout makes the
    // changed LayoutParams take effect.
    private fun changeCallTextConstraint() {
        (highlight_text_view_call.layoutParams as LayoutParams).bottomToTop = highlight_button_three.id
        highlight_text_view_call.requestLayout()
    }

    // Resolves the placeholder resource to a drawable before passing it to the image loader.
    private fun loadBackground(imageView: ImageView, imageSource: String?, backgroundPlaceholder: Int) {
        imageView.load(imageSource, ContextCompat.getDrawable(context, backgroundPlaceholder))
    }

    // Any side other than left is set to 0, so this also clears right, top and bottom drawables on
    // button one.
    private fun configureButtonOne() {
        highlight_button_one.configure(buttonOneText, buttonOneTextColor, buttonOneBackgroundResource, buttonOneStyle)
        highlight_button_one.setCompoundDrawablesWithIntrinsicBounds(buttonOneLeftDrawable, 0, 0, 0)
    }

    private fun configureButtonTwo() {
        highlight_button_two.configure(buttonTwoText, buttonTwoTextColor, buttonTwoBackgroundResource, buttonTwoStyle)
    }

    // Same steps as button one, using the button three fields.
    private fun configureButtonThree() {
        highlight_button_three.configure(buttonThreeText, buttonThreeTextColor, buttonThreeBackgroundResource, buttonThreeStyle)
        highlight_button_three.setCompoundDrawablesWithIntrinsicBounds(buttonThreeLeftDrawable, 0, 0, 0)
    }

    // Builds "now" followed by the DTV text, with the whole label in bold and only the "now" part
    // in nowTextColor. Its size is fixed from a dimen in pixels.
    private fun createNowOnTvLabel() {
        highlight_text_view_call.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.playkit_text_size_twenty_two))
        highlight_text_view_call.apply {
            val spannable = SpannableStringBuilder()
                .append(context.getString(R.string.highlight_text_view_now))
                .append(context.getString(R.string.highlight_text_view_now_dtv))
                .apply {
                    setSpan(
                        ResourcesCompat.getFont(context, R.font.playkit_opensans_bold),
                        0,
                        this.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    // The end comes from lastIndexOf, which finds the appended DTV text. With a
                    // 4-character prefix and a 6-character suffix the total is 10, the suffix
                    // starts at 4, and the color covers 0 to 4.
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, nowTextColor)),
                        0,
                        this.lastIndexOf(context.getString(R.string.highlight_text_view_now_dtv)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            text = spannable
            typeface = ResourcesCompat.getFont(context, R.font.playkit_opensans_bold)
        }
        highlight_text_view_call.visible()
    }

    // An empty or null callText hides the call line. Otherwise the prefix plus callText is shown,
    // with only the prefix colored by nowTextColor.
    private fun createNowLabel() {
        when {
            callText.isNullOrEmpty() -> highlight_text_view_call.gone()
            else -> {
                highlight_text_view_call.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.playkit_text_size_twenty_two))
                highlight_text_view_call.apply {
                    val spannable = SpannableStringBuilder()
                        .append(context.getString(R.string.highlight_text_view_now_with_spacing))
                        .append(callText)
                        .apply {
                            // lastIndexOf finds the appended callText even if the same characters
                            // also appear in the prefix. With a 6-character prefix and callText
                            // "News", the color covers 0 to 6.
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, nowTextColor)),
                                0,
                                this.lastIndexOf(callText ?: ""),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    text = spannable
                    typeface = ResourcesCompat.getFont(context, R.font.playkit_opensans_bold)
                }
                highlight_text_view_call.visible()
            }
        }
    }

    // Builds the live label from a device-specific prefix plus callText, using fixed character
    // offsets. The combined text must be at least charSpacing characters long (13 on TV, 11
    // elsewhere), or setSpan throws IndexOutOfBoundsException.
    private fun createLiveLabel() {
        when {
            callText.isNullOrEmpty() -> highlight_text_view_call.gone()
            else -> {
                // The dimen must be stored as a float value, since outValue.float is read below as
                // the size multiplier for the text after the prefix.
                resources.getValue(R.dimen.highlight_text_view_live, outValue, true)
                val textRes = when {
                    context.isTv() -> R.string.highlight_text_view_live_tv
                    else -> R.string.highlight_text_view_live
                }
                // Fixed offsets into the live label prefix, which differs between TV and other devices
                val charSpacing = if (context.isTv()) 13 else 11
                // Bold stops before the spacing span ends. On TV the bold covers 0 to 10 and the
                // spacing 0 to 13.
                val boldLength = if (context.isTv()) 10 else 9
                // The relative size starts one past the bold end, so on TV characters 11 and 12
                // carry both the absolute 12dp size and the relative size.
                val startRelativeForeground = if (context.isTv()) 11 else 10

                highlight_text_view_call.apply {
                    val spannable = SpannableStringBuilder()
                        .append(context.getString(textRes))
                        .append(callText)
                        .apply {
                            // The second argument true makes 12 a dp value, not pixels.
                            setSpan(
                                AbsoluteSizeSpan(12, true),
                                0,
                                charSpacing,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                CenterAlignmentSpan(context),
                                0,
                                charSpacing,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                BackgroundColorSpan(ContextCompat.getColor(context, R.color.playkit_torch_red)),
                                0,
                                charSpacing,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Applies bold across the first boldLength characters, using the
                            // API-level choice in setBoldOnSpannable.
                            setBoldOnSpannable(this, boldLength)
                            setSpan(
                                RelativeSizeSpan(outValue.float),
                                startRelativeForeground,
                                this.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                        }
                    text = spannable
                }

                highlight_text_view_call.visible()
            }
        }
    }

    // The TypefaceSpan(Typeface) constructor exists only from Android P. Older releases get the
    // same bold range through StyleSpan.
    private fun setBoldOnSpannable(spannableStringBuilder: SpannableStringBuilder, endBold: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableStringBuilder.setSpan(TypefaceSpan(Typeface.DEFAULT_BOLD), 0, endBold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            @Suppress("DEPRECATION")
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, endBold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // Passes a left-to-right orientation and four color resources, in order from black to
    // transparent, to the shared gradient helper.
    private fun setGradientForTablet() {
        highlight_image_view_degradee.applyGradientBackground(
            GradientDrawable.Orientation.LEFT_RIGHT,
            android.R.color.black,
            R.color.playkit_black_alpha_eighty_five,
            R.color.playkit_black_alpha_sixty,
            android.R.color.transparent
        )
    }

    // Loads the background into the offer image, showing the device-sized placeholder until it
    // arrives.
    private fun loadOfferImage() {
        highlight_image_view_offer_image.load(
            background,
            ContextCompat.getDrawable(context, placeholderResource)
        )
    }

    // Makes the same load call as loadOfferImage.
    private fun resizeOfferImage() {
        highlight_image_view_offer_image.load(
            background,
            ContextCompat.getDrawable(context, placeholderResource)
        )
    }

    // Bundle keys used by onSaveInstanceState and onRestoreInstanceState. Changing a key's value
    // makes state saved under the old value restore as null or 0.
    companion object {

        /**
         * Holds the superclass state inside the outer Bundle.
         */
        private const val INSTANCE_STATE_KEY: String = "instanceState"
        private const val INSTANCE_STATE_BACKGROUND: String = "instanceStateBackground"
        private const val INSTANCE_STATE_HEADLINE_TEXT: String = "instanceStateHeadlineText"
        private const val INSTANCE_STATE_HEADLINE_IMAGE: String = "instanceStateHeadlineLogo"
        private const val INSTANCE_STATE_HEADLINE_IMAGE_RESOURCE: String = "instanceStateHeadlineImageResource"
        private const val INSTANCE_STATE_CALL_TEXT: String = "instanceStateCallText"
        private const val INSTANCE_STATE_CALL_TEXT_STYLE: String = "instanceStateCallTextStyle"
        private const val INSTANCE_STATE_BUTTON_ONE_TEXT: String = "instanceStateButtonOneText"
        private const val INSTANCE_STATE_BUTTON_ONE_TEXT_COLOR: String = "instanceStateButtonOneTextColor"
        private const val INSTANCE_STATE_BUTTON_ONE_BACKGROUND_RESOURCE: String = "instanceStateButtonOneBackgroundResource"
        private const val INSTANCE_STATE_BUTTON_ONE_LEFT_DRAWABLE: String = "instanceStateButtonOneLeftDrawable"
        private const val INSTANCE_STATE_BUTTON_ONE_STYLE: String = "instanceStateButtonOneStyle"
        private const val INSTANCE_STATE_NOW_TEXT_COLOR: String = "instanceStateNowTextColor"
        private const val INSTANCE_STATE_BUTTON_TWO_TEXT: String = "instanceStateButtonTwoText"
        private const val INSTANCE_STATE_BUTTON_TWO_TEXT_COLOR: String = "instanceStateButtonTwoTextColor"
        private const val INSTANCE_STATE_BUTTON_TWO_BACKGROUND_RESOURCE: String = "instanceStateButtonTwoBackgroundResource"
        private const val INSTANCE_STATE_BUTTON_TWO_STYLE: String = "instanceStateButtonTwoStyle"
        private const val INSTANCE_STATE_BUTTON_THREE_TEXT: String = "instanceStateButtonThreeText"
        private const val INSTANCE_STATE_BUTTON_THREE_TEXT_COLOR: String = "instanceStateButtonThreeTextColor"
        private const val INSTANCE_STATE_BUTTON_THREE_BACKGROUND_RESOURCE: String = "instanceStateButtonThreeBackgroundResource"
        private const val INSTANCE_STATE_BUTTON_THREE_LEFT_DRAWABLE: String = "instanceStateButtonThreeLeftDrawable"
        private const val INSTANCE_STATE_BUTTON_THREE_STYLE: String = "instanceStateButtonThreeStyle"
        private const val INSTANCE_STATE_CONTENT_TYPE: String = "instanceStateContentType"
        private const val INSTANCE_STATE_IS_TRIMMED: String = "instanceStateIsTrimmed"
    }
}
