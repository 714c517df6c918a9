/*
 * A ConstraintLayout card for one broadcast entry, showing title, hour range, progress bar, live
 * pulse, subscriber badge, logo and poster image. Callers store values with the chained setters,
 * then call build(), which pushes every stored field into the child views; the setters alone
 * change nothing on screen. The poster is loaded through this view acting as a Picasso Target, so
 * the three Target callbacks write the result into the poster view. Fields survive recreation
 * through a Bundle, and restoring runs build() again, while assign and revokePreview swap a
 * preview view in and out of the player container.
 */
package com.selvoro.playkit.transmission

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selvoro.playkit.commons.ResizeTransformation
import com.selvoro.playkit.commons.formatByPattern
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.invisible
import com.selvoro.playkit.commons.isTablet
import com.selvoro.playkit.commons.isTv
import com.selvoro.playkit.commons.load
import com.selvoro.playkit.commons.resize
import com.selvoro.playkit.commons.visible
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.android.synthetic.main.transmission.view.*
import java.util.Date

class Transmission @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), Target {

  // region Logic
  private var placeholder: String? = null
  private var title: String? = null
  private var startTime: Long = 0L
  private var endTime: Long = 0L
  private var logo: String? = null
  private var thumb: String? = null
  private var isLive: Boolean = false
  private var isTrimmed: Boolean = false
  private var shouldHideTimeRange: Boolean = false
  private var isIndeterminateTimes: Boolean = false
  private var availableForSubscriber: Boolean = false
  private var userSubscriber: Boolean = false

  /**
   * TV is checked before tablet, so a context that reports both gets the TV drawable; the same
   * drawable sizes the poster and player container in init and is the poster placeholder in
   * build().
   */
  private val placeholderResource: Int = when {
    context.isTv() -> R.drawable.transmission_vector_placeholder_thumb_tv
    context.isTablet() -> R.drawable.transmission_vector_placeholder_thumb_tablet
    else -> R.drawable.transmission_vector_placeholder_thumb_mobile
  }
  private val placeholderResourceLogo: Int = when {
    context.isTv() -> R.drawable.transmission_vector_placeholder_logo_tv
    else -> R.drawable.transmission_vector_placeholder_logo_mobile
  }
  /**
   * May be null. configureLogo uses it as the logo placeholder and reads its intrinsic width,
   * falling back to 0 when it is null.
   */
  private val placeholderLogo: Drawable? = ContextCompat.getDrawable(context, placeholderResourceLogo)
  /**
   * A single instance is reused across every build() call; configureLogo overwrites its dynamicKey
   * before each trimmed load.
   */
  private val resizeTransformation = ResizeTransformation(placeholderLogo)
  /**
   * These colours are resolved once at construction and only read by focusable().
   */
  private val charcoalGreyColor = ContextCompat.getColor(context, R.color.playkit_charcoal_grey)
  private val whiteColor = ContextCompat.getColor(context, android.R.color.white)
  private val lightGrayColor = ContextCompat.getColor(context, R.color.playkit_grey_light)

  companion object {
    private const val INSTANCE_STATE_KEY = "instanceState"
    private const val INSTANCE_STATE_PLACEHOLDER = "instanceStatePlaceholder"
    private const val INSTANCE_STATE_TITLE = "instanceStateTitle"
    private const val INSTANCE_STATE_START_TIME = "instanceStateStartTime"
    private const val INSTANCE_STATE_END_TIME = "instanceStateEndTime"
    private const val INSTANCE_STATE_LOGO = "instanceStateLogo"
    private const val INSTANCE_STATE_THUMB = "instanceStateThumb"
    private const val INSTANCE_STATE_IS_LIVE = "instanceStateIsLive"
    private const val INSTANCE_STATE_IS_TRIMMED = "instanceStateIsTrimmed"
    private const val INSTANCE_STATE_SHOULD_HIDE_TIME_RANGE = "instanceStateShouldHideTimeRange"
    private const val INSTANCE_STATE_IS_INDETERMINATE_TIMES = "instanceStateIsIndeterminateTimes"
    private const val INSTANCE_STATE_AVAILABLE_FOR = "instanceStateAvailableFor"
    private const val INSTANCE_STATE_USER_SUBSCRIBER = "instanceStateUserSubscriber"
  }

  /**
   * The parent's own state is nested under INSTANCE_STATE_KEY so ConstraintLayout's state is kept
   * alongside the card fields in the one returned Bundle.
   */
  override fun onSaveInstanceState(): Parcelable? {
    val bundle = Bundle()
    bundle.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
    bundle.putString(INSTANCE_STATE_TITLE, title)
    bundle.putString(INSTANCE_STATE_PLACEHOLDER, placeholder)
    bundle.putString(INSTANCE_STATE_THUMB, thumb)
    bundle.putString(INSTANCE_STATE_LOGO, logo)
    bundle.putBoolean(INSTANCE_STATE_USER_SUBSCRIBER, userSubscriber)
    bundle.putBoolean(INSTANCE_STATE_IS_LIVE, isLive)
    bundle.putBoolean(INSTANCE_STATE_AVAILABLE_FOR, availableForSubscriber)
    bundle.putBoolean(INSTANCE_STATE_IS_TRIMMED, isTrimmed)
    bundle.putBoolean(INSTANCE_STATE_SHOULD_HIDE_TIME_RANGE, shouldHideTimeRange)
    bundle.putBoolean(INSTANCE_STATE_IS_INDETERMINATE_TIMES, isIndeterminateTimes)
    bundle.putLong(INSTANCE_STATE_START_TIME, startTime)
    bundle.putLong(INSTANCE_STATE_END_TIME, endTime)
    return bundle
  }

  /**
   * If state is not a Bundle, every field keeps its current value and the parent receives null
   * instead of a nested state.
   */
  override fun onRestoreInstanceState(state: Parcelable?) {
    var viewState: Parcelable? = null
    if (state is Bundle) {
      title = state.getString(INSTANCE_STATE_TITLE)
      placeholder = state.getString(INSTANCE_STATE_PLACEHOLDER)
      thumb = state.getString(INSTANCE_STATE_THUMB)
      logo = state.getString(INSTANCE_STATE_LOGO)
      userSubscriber = state.getBoolean(INSTANCE_STATE_USER_SUBSCRIBER)
      isLive = state.getBoolean(INSTANCE_STATE_IS_LIVE)
      isTrimmed = state.getBoolean(INSTANCE_STATE_IS_TRIMMED)
      availableForSubscriber = state.getBoolean(INSTANCE_STATE_AVAILABLE_FOR)
      shouldHideTimeRange = state.getBoolean(INSTANCE_STATE_SHOULD_HIDE_TIME_RANGE)
      isIndeterminateTimes = state.getBoolean(INSTANCE_STATE_IS_INDETERMINATE_TIMES)
      startTime = state.getLong(INSTANCE_STATE_START_TIME)
      endTime = state.getLong(INSTANCE_STATE_END_TIME)
      viewState = state.getParcelable(INSTANCE_STATE_KEY)
    }
    super.onRestoreInstanceState(viewState)
    // Assigning the fields does not touch any view, so build() must run to show the restored
    // values.
    build()
  }

  /**
   * This and the setters below only store a value and return this for chaining. Nothing is
   * displayed until build() is called.
   */
  fun placeholder(placeholder: String?): Transmission {
    this.placeholder = placeholder
    return this
  }

  fun title(title: String?): Transmission {
    this.title = title
    return this
  }

  fun startTime(startTime: Long): Transmission {
    this.startTime = startTime
    return this
  }

  fun endTime(endTime: Long): Transmission {
    this.endTime = endTime
    return this
  }

  fun logo(logo: String?): Transmission {
    this.logo = logo
    return this
  }

  fun thumb(thumb: String?): Transmission {
    this.thumb = thumb
    return this
  }

  fun isLive(isLive: Boolean): Transmission {
    this.isLive = isLive
    return this
  }

  fun trimImage(trimImage: Boolean): Transmission {
    this.isTrimmed = trimImage
    return this
  }

  fun isIndeterminateTimes(isIndeterminateTimes: Boolean): Transmission {
    this.isIndeterminateTimes = isIndeterminateTimes
    return this
  }

  fun shouldHideTimeRange(shouldHideTimeRange: Boolean): Transmission {
    this.shouldHideTimeRange = shouldHideTimeRange
    return this
  }

  fun availableForSubscriber(availableForSubscriber: Boolean): Transmission {
    this.availableForSubscriber = availableForSubscriber
    return this
  }

  fun userSubscriber(userSubscriber: Boolean): Transmission {
    this.userSubscriber = userSubscriber
    return this
  }

  /**
   * Returning early when the preview is already inside the container avoids removing and re-adding
   * it. Otherwise it is detached from any previous parent first, because addView throws if the
   * child still has a parent. The container is then cleared so it holds exactly one preview,
   * stretched to match it.
   */
  fun assign(preview: View) {
    if (preview.parent == transmission_player_container) {
      return
    }
    (preview.parent as? ViewGroup)?.removeView(preview)
    transmission_player_container.removeAllViews()
    transmission_player_container.addView(
        preview,
        ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    )
  }

  fun revokePreview() {
    transmission_player_container.removeAllViews()
  }

  /**
   * Focused cards use dark text for both title and hour. Unfocused cards use a white title and a
   * light grey hour.
   */
  fun focusable(hasFocus: Boolean) {
    if (hasFocus) {
      transmission_text_view_title.setTextColor(charcoalGreyColor)
      transmission_text_view_hour.setTextColor(charcoalGreyColor)
    } else {
      transmission_text_view_title.setTextColor(whiteColor)
      transmission_text_view_hour.setTextColor(lightGrayColor)
    }
  }

  /**
   * The placeholder text turned on here is hidden later by onBitmapLoaded once the poster arrives.
   * Progress is computed from the clock at the moment of this call and stays fixed until build()
   * runs again.
   */
  fun build() {
    configurePlaceholder(placeholder)
    configureTitle(title)
    configureHourRange(shouldHideTimeRange, isIndeterminateTimes, startTime, endTime)
    configureSubscribe(availableForSubscriber, userSubscriber)
    configureLogo(logo, placeholderLogo, resizeTransformation)
    configureProgress(shouldHideTimeRange, isIndeterminateTimes, startTime, endTime, Date().time)
    configureLiveIndicator(isLive)
    transmission_image_view_poster.resize(
        thumb,
        ContextCompat.getDrawable(context, placeholderResource),
        this
    )
  }

  /**
   * Restarts the pulse, because onDetachedFromWindow clears the animation and reattaching alone
   * would leave the indicator static.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    configureLiveIndicator(isLive)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    transmission_image_view_live.clearAnimation()
  }

  /**
   * Turning off clears the animation before hiding the view, so a hidden indicator keeps no
   * running pulse.
   */
  private fun configureLiveIndicator(isLive: Boolean) {
    with(transmission_image_view_live) {
      if (isLive) {
        visible()
        startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.transmission_animation_pulse)
        )
      } else {
        clearAnimation()
        gone()
      }
    }
  }

  private fun configureProgress(
    shouldHideTimeRange: Boolean,
    isIndeterminateTimes: Boolean,
    startTime: Long,
    endTime: Long,
    currentTime: Long
  ) {
    // Cases are checked in order: hiding wins over indeterminate, which shows a full bar. A
    // computed value needs both times positive and different, which also keeps the divisor
    // non-zero. Any other case hides the bar.
    when {
      shouldHideTimeRange -> transmission_progress.gone()
      isIndeterminateTimes -> transmission_progress.apply {
        progress = 100
        visible()
      }
      (startTime > 0 && endTime > 0 && endTime != startTime) -> transmission_progress.apply {
        // Multiplying by 100 before dividing keeps whole-number precision. For example, start
        // 1000, end 5000 and now 2000 give (1000*100)/4000 = 25. A time before the start gives a
        // negative result and a time after the end gives over 100, and coerceIn clamps these to 0
        // and 100.
        progress = (((currentTime - startTime) * 100) / (endTime - startTime)).toInt().coerceIn(0..100)
        visible()
      }
      else -> transmission_progress.gone()
    }
  }

  private fun configureLogo(
    logo: String?,
    placeHolderDrawable: Drawable?,
    resizeTransformation: ResizeTransformation
  ) {
    with(transmission_image_view_logo) {
      // Reads the isTrimmed field, not a parameter. The trimmed path keys the shared
      // transformation by the logo string, with null becoming empty. The other path passes the
      // placeholder logo's width, or 0 when it is null.
      if (isTrimmed) {
        resizeTransformation.dynamicKey = logo.orEmpty()
        load(logo, placeHolderDrawable, resizeTransformation)
      } else {
        resize(logo, placeHolderDrawable?.intrinsicWidth ?: 0, 0)
      }
    }
  }

  /**
   * Shows the placeholder drawable on the poster while Picasso loads the image.
   */
  override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    transmission_image_view_poster.setImageDrawable(placeHolderDrawable)
  }

  /**
   * On failure the placeholder text stays visible, since only a successful load hides it.
   */
  override fun onBitmapFailed(exception: Exception, errorDrawable: Drawable?) {
    transmission_image_view_poster.setImageDrawable(errorDrawable)
  }

  /**
   * Hides the placeholder text so it does not cover the loaded poster.
   */
  override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
    transmission_text_view_placeholder.gone()
    transmission_image_view_poster.setImageBitmap(bitmap)
  }

  /**
   * The badge appears only when the content is available to subscribers and the user is not one.
   * Every other combination hides it.
   */
  private fun configureSubscribe(availableForSubscriber: Boolean, userSubscriber: Boolean) {
    if (availableForSubscriber && userSubscriber.not()) {
      transmission_subscriber.visible()
    } else transmission_subscriber.gone()
  }

  /**
   * A null or empty placeholder hides the text view entirely.
   */
  private fun configurePlaceholder(placeholder: String?) {
    if (placeholder?.isNotEmpty() == true) {
      transmission_text_view_placeholder.text = placeholder
      transmission_text_view_placeholder.visible()
    } else transmission_text_view_placeholder.gone()
  }

  private fun configureHourRange(
    shouldHideTimeRange: Boolean,
    isIndeterminateTimes: Boolean,
    startTime: Long,
    endTime: Long
  ) {
    // The hour text is made invisible rather than gone, so it keeps its layout space, whereas the
    // progress bar is removed. When shown, the text is a fixed indeterminate string or both times
    // formatted as HH:mm, with a null formatting result becoming an empty string.
    if (shouldHideTimeRange) {
      transmission_text_view_hour.invisible()
    } else {
      transmission_text_view_hour.visible()
      transmission_text_view_hour.text = if (isIndeterminateTimes) {
        context.getString(R.string.transmission_hour_range_indeterminate)
      } else {
        context.getString(
            R.string.transmission_hour_range,
            Date(startTime).formatByPattern("HH:mm").orEmpty(),
            Date(endTime).formatByPattern("HH:mm").orEmpty()
        )
      }
    }
  }

  /**
   * A null or empty title removes the title view from the layout.
   */
  private fun configureTitle(title: String?) {
    if (title?.isNotEmpty() == true) {
      transmission_text_view_title.text = title
      transmission_text_view_title.visible()
    } else {
      transmission_text_view_title.gone()
    }
  }
  // endregion

  // region Setup layout
  init {
    // Inflation must happen before any child view is accessed. This block runs after the property
    // initializers above, so placeholderResource is already set when it is used here.
    View.inflate(context, R.layout.transmission, this)
    setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    // The poster and the player container are both sized to the placeholder drawable's intrinsic
    // size, so a preview added by assign fills the same area as the poster. If the drawable is
    // null, the layout sizes from the inflated XML are kept.
    ContextCompat.getDrawable(context, placeholderResource)?.let { drawable ->
      transmission_image_view_poster.setImageDrawable(drawable)
      transmission_image_view_poster.layoutParams.apply {
        width = drawable.intrinsicWidth
        height = drawable.intrinsicHeight
        transmission_image_view_poster.layoutParams = this
      }
      transmission_player_container.layoutParams.apply {
        width = drawable.intrinsicWidth
        height = drawable.intrinsicHeight
        transmission_player_container.layoutParams = this
      }
    }
  }
  // endregion
}
