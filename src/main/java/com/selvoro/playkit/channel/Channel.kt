/*
 * A view that shows a channel as a text placeholder plus a logo image. Callers set name() and
 * logo() in a chain and then call build(), which puts the name in the placeholder and hands the
 * logo to the load extension, with this view as the Picasso Target. The Target callbacks then
 * switch between the placeholder and the image. On TV, the logo is tinted, and focusable() swaps
 * the tint. Saved state keeps name and logo in a Bundle around the superclass state, and restoring
 * it rebuilds the view.
 */
package com.selvoro.playkit.channel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.isTv
import com.selvoro.playkit.commons.load
import com.selvoro.playkit.commons.showIfValidValue
import com.selvoro.playkit.commons.visible
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.android.synthetic.main.channel.view.*

class Channel @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), Target {

    // Bundle keys. The superclass state is nested under its own key, so it can be handed back
    // unchanged on restore.
    companion object {
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_NAME = "instanceStateChannel"
        private const val INSTANCE_STATE_LOGO = "instanceStateLogo"
    }

    // These are read only by build(), so setting them does not change what is on screen until
    // build() runs.
    internal var name: String? = null
    internal var logo: String? = null

    // Both colours are resolved once, at construction. The focused colour is used only by
    // focusable().
    internal val colorLogoFocused = ContextCompat.getColor(context, R.color.channel_charcoal_grey)
    internal val colorLogoNotFocused = ContextCompat.getColor(context, R.color.channel_gallery)

    init {
        inflate(context, R.layout.channel, this)

        // TV starts with the not-focused tint. Mobile clears the filter, but calling focusable()
        // still tints the logo.
        if (context.isTv()) {
            background = ContextCompat.getDrawable(context, R.drawable.channel_shape_selector_tv)
            channel_image_view_logo.setColorFilter(colorLogoNotFocused)
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.channel_shape_selector_mobile)
            channel_image_view_logo.clearColorFilter()
        }

    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        return Bundle().apply {
            putParcelable(INSTANCE_STATE_KEY, parcelable)
            putString(INSTANCE_STATE_NAME, this@Channel.name)
            putString(INSTANCE_STATE_LOGO, this@Channel.logo)
        }
    }

    // Fields are restored before build() runs at the end, so the view redraws with the saved name
    // and logo.
    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? Bundle)?.apply {
            name = getString(INSTANCE_STATE_NAME)
            logo = getString(INSTANCE_STATE_LOGO)
        }

        super.onRestoreInstanceState((state as? Bundle)?.getParcelable(INSTANCE_STATE_KEY))
        build()
    }

    // Returns this so calls can chain, as in name("News").logo(url).build().
    fun name(name: String?): Channel {
        this@Channel.name = name
        return this@Channel
    }

    fun logo(logo: String?): Channel {
        this@Channel.logo = logo
        return this@Channel
    }

    fun focusable(hasFocus: Boolean) {
        channel_image_view_logo.setColorFilter(if (hasFocus) colorLogoFocused else colorLogoNotFocused)
    }

    // Call this after the setters. The Target callbacks below decide whether the placeholder text
    // stays visible.
    fun build() {
        channel_text_view_placeholder.showIfValidValue(name)
        channel_image_view_logo.load(logo, this@Channel)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        channel_text_view_placeholder.visible()
        channel_image_view_logo.setImageDrawable(placeHolderDrawable)
    }

    // Only a successful load hides the placeholder. A failure leaves it as it was.
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        channel_text_view_placeholder.gone()
        channel_image_view_logo.setImageBitmap(bitmap)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        channel_image_view_logo.setImageDrawable(errorDrawable)
    }
}
