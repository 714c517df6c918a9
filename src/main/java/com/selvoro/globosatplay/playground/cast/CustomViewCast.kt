/*
 * Shows a cast control made of a background image, a play/pause button that gives way to a
 * progress bar while media loads, and a title that names the transmission state. Callers set
 * deviceName and urlBackground with chained setters and attach a listener with click. They then
 * call build, which draws the stored status, loads the image and sets the title. status is the one
 * piece of shared state: updateStatus and each button tap change it, and both redraw the icon and
 * the title from it.
 */
package com.selvoro.globosatplay.playground.cast

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selvoro.globosatplay.playground.R
import com.squareup.picasso.Picasso

class CustomViewCast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Starts as PAUSED. Only updateStatus writes it, so outside code can read it but cannot assign
     * it.
     */
    var status = State.PAUSED
        private set

    private var deviceName: String? = null
    private var urlBackground: String? = null

    init {
        inflate(context, R.layout.custom_view_cast, this)
    }

    fun deviceName(deviceName: String?) = this.apply {
        this.deviceName = deviceName
    }

    fun urlBackground(urlBackground: String?) = this.apply {
        this.urlBackground = urlBackground
    }

    /**
     * A tap runs the caller's listener first and then flips status. PLAYING goes to PAUSED, and
     * every other state, including STOPPED and BUFFERING, goes to PLAYING. Calling click again
     * replaces the earlier listener.
     */
    fun click(onClickListener: OnClickListener?) = this.apply {

        findViewById<AppCompatImageView>(R.id.customViewCastButton)
            .setOnClickListener {
                onClickListener?.onClick(it)
                updateStatus(if (status == State.PLAYING) State.PAUSED else State.PLAYING)
            }
    }

    /**
     * The icon shows the action a tap would take: the paused drawable while PLAYING, and the
     * playing drawable for every other state.
     */
    fun updateStatus(status: State = State.PAUSED) {
        this.status = status

        findViewById<AppCompatImageView>(R.id.customViewCastButton).setImageResource(
            when (status) {
                State.PLAYING -> R.drawable.vector_chromecast_paused
                else -> R.drawable.vector_chromecast_playing
            }
        )

        updateTransmissionTitle()
    }

    fun showMediaLoading() {
        findViewById<AppCompatImageView>(R.id.customViewCastButton).visibility = View.GONE
        findViewById<ProgressBar>(R.id.customViewCastProgressBar).visibility = View.VISIBLE
    }

    fun hideLoading() {
        findViewById<AppCompatImageView>(R.id.customViewCastButton).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.customViewCastProgressBar).visibility = View.GONE
    }

    /**
     * The setters only store values, so nothing appears until this runs. Call it after deviceName
     * and urlBackground are set.
     */
    fun build() {

        updateStatus(status)

        findViewById<AppCompatImageView>(R.id.customViewCastImageBackground).load(
            url = urlBackground,
            placeholder = ContextCompat.getDrawable(context, R.drawable.shape_placeholder_thumb_mobile)
        )

        updateTransmissionTitle()
    }

    /**
     * STOPPED takes priority over the device name. Otherwise a null or blank name falls back to
     * the generic in-transmission text, and a name such as "Sala" is formatted into
     * custom_view_cast_to.
     */
    private fun updateTransmissionTitle() {
        findViewById<AppCompatTextView>(R.id.customViewCastTextViewTransmission).text =
            if (status == State.STOPPED) {
                context.getString(R.string.custom_view_cast_ready_for_transmission)
            } else if (deviceName.isNullOrBlank()) {
                context.getText(R.string.custom_view_cast_in_transmission)
            } else {
                context.getString(R.string.custom_view_cast_to, deviceName)
            }
    }

    // Empty urls are passed to Picasso as null so the placeholder is shown
    fun ImageView.load(url: String?, placeholder: Drawable?) = placeholder?.let {
        // When placeholder is null, the let block is skipped and no request is made. Otherwise the
        // same drawable is shown while loading and after a failed load.
        Picasso.get()
            .load(if (url.isNullOrEmpty()) null else url)
            .placeholder(it)
            .error(it)
            .into(this)
    }

    enum class State {
        /**
         * BUFFERING and STOPPED get the same icon as PAUSED, and only STOPPED changes the title.
         */
        PLAYING, PAUSED, STOPPED, BUFFERING
    }
}
