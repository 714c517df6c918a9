/*
 * Fills one current-programme row of the EPG list from an EPGContentViewModel: texts,
 * channel-colour tints, elapsed-time progress, background and logo. The views and drawables are
 * looked up once when the holder is created. Each call to build then rebinds them, so a recycled
 * row shows only the latest model.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.contents

import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ImageLoader

import java.util.Calendar
import java.util.Locale

class EPGCurrentContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    val title = itemView.findViewById<TextView>(R.id.epgTitle)
    val subtitle = itemView.findViewById<TextView>(R.id.epgSubtitle)
    val timeSpan = itemView.findViewById<TextView>(R.id.epgTimeSpan)
    val onAirLabel = itemView.findViewById<TextView>(R.id.onAirLabel)

    val background = itemView.findViewById<ImageView>(R.id.epgChannelBackground)
    val logo = itemView.findViewById<ImageView>(R.id.epgChannelLogo)
    val overLay = itemView.findViewById<ImageView>(R.id.overlayView)

    val playBackground = itemView.findViewById<ImageView>(R.id.epgPlay).background
    /**
     * The cast needs the progress drawable to be a LayerDrawable whose android.R.id.progress layer
     * is a ClipDrawable. Any other structure throws ClassCastException when the holder is created.
     */
    val progressbarBackground = (itemView.findViewById<ProgressBar>(R.id.epgProgressBar).progressDrawable as LayerDrawable)
            .findDrawableByLayerId(android.R.id.progress) as ClipDrawable
    val progressBar = itemView.findViewById<ProgressBar>(R.id.epgProgressBar)

    fun build(viewModel: EPGContentViewModel) {
        title.text = viewModel.title
        subtitle.text = viewModel.subtitle
        timeSpan.text = viewModel.timeSpan
        onAirLabel.text = viewModel.liveFlag

        // SRC_IN keeps each drawable's shape and alpha but paints it fully in the channel colour.
        playBackground.setColorFilter(viewModel.channelColor, PorterDuff.Mode.SRC_IN)
        progressbarBackground.setColorFilter(viewModel.channelColor, PorterDuff.Mode.SRC_IN)
        // Progress is computed only when the row is bound and does not advance on its own.
        progressBar.progress = getElapsedTimeInPercentage(viewModel.startDate, viewModel.duration)

        // With no background URL, the overlay is hidden and the row is filled with the channel
        // colour.
        if (viewModel.channelBackground.isEmpty()) {
            overLay.visibility = View.GONE
            background.setBackgroundColor(viewModel.channelColor)
        } else {
            overLay.visibility = View.VISIBLE
            ImageLoader.loadCenterCrop(itemView.context, viewModel.channelBackground, null, background)
        }

        ImageLoader.loadFitCenter(itemView.context, viewModel.channelLogo, null, logo)
    }

    // Share of the content's duration already elapsed since its start, as a percentage.
    private fun getElapsedTimeInPercentage(startDate: Calendar, duration: Int): Int {
        val now = Calendar.getInstance(Locale.getDefault())
        // The difference is in milliseconds, so duration must be in milliseconds too. For example,
        // a start 1,800,000 ms ago with a duration of 3,600,000 gives 50. A zero duration throws
        // ArithmeticException. Before the start or after the end the value falls outside 0..100,
        // and ProgressBar clamps it.
        return ((now.timeInMillis - startDate.timeInMillis) * 100 / duration).toInt()
    }
}
