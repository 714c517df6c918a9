/*
 * Caches the child views of one simulcast channel row so the adapter can fill them on each bind
 * without repeated lookups. Every lookup and cast runs once, in the constructor, against the
 * inflated row layout.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome.simulcast

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import br.com.alsavel.android.vsp.R

class SimulcastChannelViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val backgroundImage: ImageView = itemView.findViewById(R.id.backgroundImage)
    val geofenceWarningImage: ImageView = itemView.findViewById(R.id.geofenceImage)
    val text: TextView = itemView.findViewById(R.id.text)
    val time: TextView = itemView.findViewById(R.id.time)
    val onAir: TextView = itemView.findViewById(R.id.onAirLabel)
    val progressbar: ProgressBar = itemView.findViewById(R.id.progressbar)
    /**
     * Assumes the bar's progress drawable is a LayerDrawable whose progress layer is a
     * ClipDrawable; any other drawable makes construction throw a ClassCastException.
     */
    val progressbarBackground: ClipDrawable = (progressbar.progressDrawable as LayerDrawable)
        .findDrawableByLayerId(android.R.id.progress) as ClipDrawable
    val playBackground: Drawable = itemView.findViewById<ImageView>(R.id.play).background
}
