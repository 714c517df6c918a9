/*
 * A compound view for one title rail item, holding a placeholder text, a headline and a poster
 * image, and acting as the Picasso Target for that image. Callers set the three strings with the
 * chained setters, then call build to refresh the text views and start the poster request. The
 * Target callbacks then update the poster: a loaded bitmap hides the placeholder text, and a
 * failure hides the poster. The strings are saved in a Bundle next to the superclass state, and
 * build runs again on restore.
 */
package com.selvoro.globosatplay.playground.rail.title

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.isTablet
import com.selvoro.globosatplay.playground.load
import com.selvoro.globosatplay.playground.resize
import com.selvoro.globosatplay.playground.showIfValidValue
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.android.synthetic.main.item_title_rail.view.*

class ItemTitleRail : ConstraintLayout, Target {
    // Bundle keys for the nested superclass state and the three strings. They must stay distinct,
    // or one saved value overwrites another.
    companion object {
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_NAME = "instanceStateName"
        private const val INSTANCE_STATE_PLACEHOLDER = "instanceStatePlaceholder"
        private const val INSTANCE_STATE_POSTER = "instanceStatePoster"
    }

    private var headline: String? = null
    private var placeholder: String? = null
    private var poster: String? = null

    // Chosen once at construction from isTablet. It sets the minimum width, the poster background
    // and the drawable passed with each request.
    @DrawableRes
    private val placeholderResource: Int =
        when (context.isTablet()) {
            true -> R.drawable.vector_placeholder_title_tablet
            else -> R.drawable.vector_placeholder_title_mobile
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.item_title_rail, this)

        // The minimum width is the placeholder's intrinsic width, or 0 if the drawable cannot be
        // resolved.
        minWidth = ContextCompat.getDrawable(context, placeholderResource)?.intrinsicWidth ?: 0

        itemTitleRailPoster.setBackgroundResource(placeholderResource)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val state = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable(INSTANCE_STATE_KEY, state)
        bundle.putString(INSTANCE_STATE_NAME, headline)
        bundle.putString(INSTANCE_STATE_PLACEHOLDER, placeholder)
        bundle.putString(INSTANCE_STATE_POSTER, poster)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The cast assumes the Bundle built by onSaveInstanceState; any other Parcelable throws
        // ClassCastException.
        val bundle = state as Bundle
        headline = bundle.getString(INSTANCE_STATE_NAME)
        placeholder = bundle.getString(INSTANCE_STATE_PLACEHOLDER)
        poster = bundle.getString(INSTANCE_STATE_POSTER)
        // Runs build before handing the nested state to the superclass, so the restored strings
        // are applied and the poster is requested again.
        build()
        super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE_KEY))
    }

    fun headline(headline: String?): ItemTitleRail = apply {
        this.headline = headline
    }

    fun placeholder(placeholder: String?): ItemTitleRail = apply {
        this.placeholder = placeholder
    }

    fun poster(poster: String?): ItemTitleRail = apply {
        this.poster = poster
    }

    // The setters alone change nothing on screen; this call applies them. shouldResizePoster
    // chooses resize over load.
    fun build(shouldResizePoster: Boolean = true) {
        itemTitleRailPlaceholder.showIfValidValue(placeholder)
        itemTitleRailHeadline.showIfValidValue(headline)

        if (shouldResizePoster) {
            itemTitleRailPoster.resize(poster, ContextCompat.getDrawable(context, placeholderResource), target = this)
        } else {
            itemTitleRailPoster.load(poster, ContextCompat.getDrawable(context, placeholderResource), target = this)
        }
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        itemTitleRailPoster.setImageDrawable(placeHolderDrawable)
    }

    // Sets the error drawable and then removes the poster from layout, leaving only the text
    // views.
    override fun onBitmapFailed(exception: Exception, errorDrawable: Drawable?) {
        itemTitleRailPoster.setImageDrawable(errorDrawable)
        itemTitleRailPoster.visibility = View.GONE
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        // The placeholder text is hidden only after a bitmap arrives.
        itemTitleRailPlaceholder.visibility = View.GONE
        itemTitleRailPoster.setImageBitmap(bitmap)
        itemTitleRailPoster.visibility = View.VISIBLE
    }
}
