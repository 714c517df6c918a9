/*
 * Shows a consent banner as a card that slides and fades in until the user confirms consent. The
 * banner text, the privacy-policy link and the policy URL come either from a view model's LiveData
 * or, when a Builder marks the data as personalized, from strings the Builder passes in. The view
 * acts as its own LifecycleOwner so it can observe that LiveData: attaching to a window moves it
 * to STARTED, and detaching moves it to DESTROYED. The Builder path goes through the XML
 * constructor first, so inflation, hiding and the click wiring always happen before the Builder's
 * colors, texts and callbacks are applied.
 */
package com.selvoro.nativesdk

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.selvoro.nativesdk.core.di.LGPDBannerKoinComponent
import com.selvoro.nativesdk.core.extension.DateExtension
import com.selvoro.nativesdk.core.extension.colorize
import com.selvoro.nativesdk.core.observeResource
import com.selvoro.nativesdk.data.entity.LGPDResponse
import com.selvoro.nativesdk.data.local.SharedPreferencesManager
import com.dortavik.navigatorcore.NavigatorCore
import kotlinx.android.synthetic.main.native_lgpd_banner.view.*
import org.koin.core.inject
import java.util.Calendar

class LGPDBanner : CardView, LGPDBannerKoinComponent, LifecycleOwner {

    /**
     * Resolved lazily through Koin on first access, which is the fetchLgpd call in the
     * three-argument constructor.
     */
    private val lgpdBannerViewModel: LGPDBannerViewModel by inject()
    /**
     * Assigned in startLifeCycleOwner and replaced with a new registry whenever the old one has
     * reached DESTROYED.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry
    /**
     * Holds translate and fade together, so hideAnimation can reverse the same pair on API 26 and
     * above.
     */
    private val animatorSet = AnimatorSet()
    /**
     * Slides the card from 60 px left of its place to 1 px right of it in 300 ms. Its interpolator
     * is set in buildCustomLayout.
     */
    private var translate: ObjectAnimator =
        ObjectAnimator.ofFloat(this, View.TRANSLATION_X, -60f, 1f).setDuration(300)
    private var fade: ObjectAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(300)
    /**
     * Holds a color resource ID, not a resolved color. It is passed to colorize and set from XML
     * attributes or the Builder.
     */
    private var linkColor: Int = R.color.default_lgpd_main_color
    /**
     * Stays null until the first response is built. Until then, a privacy-link click with no host
     * callback does nothing.
     */
    private var lgpdResponse: LGPDResponse? = null

    private var onClickContinue: OnClickContinue? = null
    private var onClickPrivacyPolicy: OnClickPrivacyPolicy? = null
    private var onTermsExpire: OnTermsExpire? = null

    constructor(context: Context) : this(context, null)
    /**
     * Delegates through this(context), so the XML constructor's inflation, fetch, observer and
     * click wiring run before any Builder setting.
     */
    private constructor(builder: Builder) : this(builder.context) {
        startLifeCycleOwner()
        // When personalized, the text comes from the Builder. The non-personalized branch instead
        // adds an observer for view-model data.
        if (builder.isDataPersonalized) {
            builder.text?.let {
                native_lgpd_banner_text.text = it
            }
            builder.linkText?.let {
                native_lgpd_banner_privacy_policy.text = it
                // Colors only the part after the first "[". For "Read our [policy]", that is
                // "policy]". With no "[", substringAfter returns the whole text.
                val policy = it.substringAfter("[")
                native_lgpd_banner_privacy_policy.colorize(
                    policy,
                    builder.productColor ?: builder.linkColor ?: linkColor
                )
            }
            // The banner is shown only while the view model reports that consent has not been
            // confirmed.
            if (!lgpdBannerViewModel.lgpdConfirmConsent()) {
                showAnimation()
            }
        } else {
            initObserver()
        }
        builder.textColor?.let {
            // Builder colors are resource IDs, resolved here with ContextCompat.getColor.
            native_lgpd_banner_text.setTextColor(ContextCompat.getColor(context, it))
        } ?: run {
            native_lgpd_banner_text.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.default_lgpd_text_color
                )
            )
        }
        builder.linkColor?.let {
            linkColor = it
        }
        builder.productColor?.let {
            linkColor = it
            // Writes into the Builder, so a product color also overrides any explicit buttonColor.
            // For example, productColor A with buttonColor B gives a button with background A.
            builder.buttonColor = linkColor
        }
        builder.buttonText?.let {
            native_lgpd_banner_button.text = it
        } ?: run {
            native_lgpd_banner_button.text = "Prosseguir"
        }
        builder.buttonTextColor?.let {
            native_lgpd_banner_button.setTextColor(
                ContextCompat.getColor(
                    context,
                    it
                )
            )
        } ?: run {
            native_lgpd_banner_button.setTextColor(Color.WHITE)
        }
        builder.buttonColor?.let {
            native_lgpd_banner_button.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    it
                )
            )
        } ?: run {
            native_lgpd_banner_button.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.default_lgpd_main_color
                )
            )
        }
        builder.backgroundColor?.let {
            native_lgpd_banner_container.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    it
                )
            )
        } ?: run {
            native_lgpd_banner_container.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.white
                )
            )
        }
        builder.onClickContinue?.let {
            setOnClickContinue(it)
        }
        builder.onClickPrivacyPolicy?.let {
            setOnClickPrivacyPolicy(it)
        }

        builder.onTermsExpire?.let {
            setOnTermsExpire(it)
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflation must come first, because every native_lgpd_banner_* view used below belongs to
        // this layout.
        LayoutInflater.from(context).inflate(R.layout.native_lgpd_banner, this, true)
        startLifeCycleOwner()
        // Starts hidden. Only showAnimation makes the card visible.
        visibility = View.GONE
        lgpdBannerViewModel.fetchLgpd()
        buildCustomLayout(attrs, context)
        initObserver()
        configureActions()
    }

    /**
     * Interpolators are set even without attributes. With attributes, each missing one falls back:
     * white banner, default text color, default link color, "Prosseguir" and white button text.
     */
    private fun buildCustomLayout(attrs: AttributeSet?, context: Context) {
        translate.interpolator = AccelerateDecelerateInterpolator()
        fade.interpolator = OvershootInterpolator()
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(attrs, R.styleable.LGPDBanner, 0, 0)
            try {
                native_lgpd_banner_content_container.setBackgroundColor(
                    array.getColor(
                        R.styleable.LGPDBanner_bannerColor,
                        Color.WHITE
                    )
                )
                native_lgpd_banner_text.setTextColor(
                    array.getColor(
                        R.styleable.LGPDBanner_textColor,
                        ContextCompat.getColor(context, R.color.default_lgpd_text_color)
                    )
                )
                // A product color sets both the link color and the button tint. Without it, the
                // link color and the button tint come from separate attributes, and the tint can
                // be cleared when buttonColor is absent.
                if (array.hasValue(R.styleable.LGPDBanner_productColor)) {
                    linkColor = array.getResourceId(
                        R.styleable.LGPDBanner_productColor,
                        R.color.default_lgpd_main_color
                    )
                    native_lgpd_banner_button
                        .backgroundTintList =
                        array.getColorStateList(R.styleable.LGPDBanner_productColor)
                } else {
                    linkColor = array.getResourceId(
                        R.styleable.LGPDBanner_linkColor,
                        R.color.default_lgpd_main_color
                    )
                    native_lgpd_banner_button
                        .backgroundTintList =
                        array.getColorStateList(R.styleable.LGPDBanner_buttonColor)
                }
                if (array.hasValue(R.styleable.LGPDBanner_buttonText)) {
                    native_lgpd_banner_button.text =
                            array.getText(R.styleable.LGPDBanner_buttonText)
                } else {
                    native_lgpd_banner_button.text = "Prosseguir"
                }
                native_lgpd_banner_button.setTextColor(
                    array.getColor(
                        R.styleable.LGPDBanner_buttonTextColor,
                        Color.WHITE
                    )
                )
            } catch (e: java.lang.Exception) {
                Log.e("CUSTOM VIEW", e.message!!)
            } finally {
                // TypedArray instances must be recycled after use, so this happens in finally even
                // when reading an attribute throws.
                array.recycle()
            }
        }
    }

    /**
     * A new registry starts at CREATED, which lets LiveData register observers without delivering
     * to them until the state reaches STARTED.
     */
    private fun startLifeCycleOwner() {
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    private fun configureActions() {
        native_lgpd_banner_button.setOnClickListener {
            // A host callback fully replaces the default behavior. Otherwise the click date is
            // saved, but only if formatting returns a non-null string, and then the banner is
            // hidden.
            onClickContinue?.onProceed() ?: run {
                val currentDate = Calendar.getInstance().time
                val currentDateString: String? = DateExtension.formatDate(currentDate)
                currentDateString?.let {
                    SharedPreferencesManager.saveProceedClickDate(context, it)
                }
                hideAnimation()
            }
        }

        native_lgpd_banner_privacy_policy.setOnClickListener {
            // Without a host callback, the policy URL from the last response is opened in the
            // in-app browser.
            onClickPrivacyPolicy?.openPrivacyPolicyTerms() ?: run {
                lgpdResponse?.let {
                    NavigatorCore(context).navigateToInAppBrowser(it.privacyPoliceUrl, null)
                }
            }

        }
    }

    private fun hideAnimation() {
        // AnimatorSet.reverse exists only from API 26. Older versions run two new animators with
        // the start and end values swapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            animatorSet.reverse()
        } else {
            ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 1f, -60f).setDuration(300).start()
            ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).setDuration(300).start()
        }
        visibility = View.GONE
    }

    /**
     * Values are delivered only while this view's lifecycle is at least STARTED, that is, between
     * attach and detach.
     */
    private fun initObserver() {
        lgpdBannerViewModel.lgpdBannerLiveData.observeResource(
            owner = this,
            onSuccess = {
                buildLgpdData(it)
                if (!lgpdBannerViewModel.lgpdConfirmConsent()) {
                    // On success the text is rebuilt every time, but the banner appears only while
                    // consent is unconfirmed.
                    showAnimation()
                }
            },
            onError = { visibility = View.GONE },
            onTermsExpire = {
                onTermsExpire.run {
                    // A host callback receives a forced update. Without one, the banner rebuilds
                    // from the response given to this callback and appears with the show animation.
                    this?.updateTerms(true) ?: run {
                        buildLgpdData(it)
                        showAnimation()
                    }
                }
            }
        )
    }

    /**
     * Each call first makes the card visible so the slide and fade can be seen, then starts both
     * animators from their start values.
     */
    private fun showAnimation() {
        visibility = View.VISIBLE
        animatorSet.playTogether(translate, fade)
        animatorSet.start()
    }

    /**
     * Stores the response for the privacy-link click, then fills the text and colors the link with
     * the current linkColor field.
     */
    private fun buildLgpdData(response: LGPDResponse) {
        lgpdResponse = response
        native_lgpd_banner_text.text = response.lgpdText
        native_lgpd_banner_privacy_policy.text = response.linkText
        val policy = response.linkText.substringAfter("[")
        native_lgpd_banner_privacy_policy.colorize(policy, linkColor)
    }

    /**
     * Overrides the default proceed behavior in configureActions.
     */
    fun setOnClickContinue(onClickContinue: OnClickContinue) {
        this.onClickContinue = onClickContinue
    }

    fun setOnClickPrivacyPolicy(onClickPrivacyPolicy: OnClickPrivacyPolicy) {
        this.onClickPrivacyPolicy = onClickPrivacyPolicy
    }

    fun setOnTermsExpire(onTermsExpire: OnTermsExpire) {
        this.onTermsExpire = onTermsExpire
    }

    /**
     * A registry that reached DESTROYED on detach cannot move forward again, and its observers
     * were removed. So a re-attach builds a fresh registry and observes again before moving to
     * STARTED.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
            startLifeCycleOwner()
            initObserver()
        }
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Moving to DESTROYED makes LiveData drop this view's observers while it is detached.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Returns whichever registry is current, which can change after a re-attach.
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // On any focus change, hides the banner if consent has been confirmed, including consent
        // recorded while the banner was showing.
        if (lgpdBannerViewModel.lgpdConfirmConsent()) {
            hideAnimation()
        }
    }

    fun interface OnClickContinue {
        fun onProceed()
    }

    fun interface OnClickPrivacyPolicy {
        fun openPrivacyPolicyTerms()
    }

    interface OnTermsExpire {
        /**
         * The terms-expire handler in initObserver calls this with true.
         */
        fun updateTerms(forceUpdate: Boolean = false)
    }

    /**
     * Collects optional settings for the private constructor. The color fields hold color resource
     * IDs, and any field left null falls back to that constructor's default.
     */
    class Builder(val context: Context) {
        internal var text: String? = null
        internal var linkText: String? = null
        internal var textColor: Int? = null
        internal var linkColor: Int? = null
        internal var productColor: Int? = null
        internal var buttonText: String? = null
        internal var buttonTextColor: Int? = null
        internal var buttonColor: Int? = null
        internal var backgroundColor: Int? = null
        /**
         * When true, the text and link text from this Builder are used, and the constructor adds
         * no further observer of its own.
         */
        internal var isDataPersonalized = false
        internal var onTermsExpire: OnTermsExpire? = null

        internal var onClickContinue: OnClickContinue? = null
        internal var onClickPrivacyPolicy: OnClickPrivacyPolicy? = null

        fun text(text: String?) = apply { this.text = text }
        fun linkText(text: String?) = apply { this.linkText = text }
        fun textColor(textColor: Int?) = apply { this.textColor = textColor }
        fun linkColor(linkColor: Int?) = apply { this.linkColor = linkColor }
        fun productColor(productColor: Int?) =
            apply { this.productColor = productColor }

        fun buttonText(btnText: String?) = apply { this.buttonText = btnText }
        fun buttonColor(buttonColor: Int?) = apply { this.buttonColor = buttonColor }
        fun backgroundColor(backgroundColor: Int?) =
            apply { this.backgroundColor = backgroundColor }

        fun isDataPersonalized(isDataPersonalized: Boolean = false) =
            apply { this.isDataPersonalized = isDataPersonalized }

        fun buttonTextColor(buttonTextColor: Int?) = apply { this.buttonTextColor = buttonTextColor }
        /**
         * Both callbacks replace this view's default click behavior; passing null leaves that
         * default in place.
         */
        fun setLGPDBannerActions(
            onClickContinue: OnClickContinue?,
            onClickPrivacyPolicy: OnClickPrivacyPolicy?
        ) = apply {
            this.onClickContinue = onClickContinue
            this.onClickPrivacyPolicy = onClickPrivacyPolicy
        }

        fun setOnTermsExpireAction(onTermsExpire: OnTermsExpire?) = apply {
            this.onTermsExpire = onTermsExpire
        }

        /**
         * Every setting is applied inside the private constructor, after the view has been
         * inflated through the XML constructor.
         */
        fun build(): LGPDBanner {
            return LGPDBanner(this)
        }
    }
}
