/*
 * Shows an episode's metadata in one of two ways, chosen by isTablet on each invoke: on tablets it
 * fills and reveals the episodeMetadata panel and wires its clicks, and on other devices it hands
 * the view model to the activity's adapter. Every click is forwarded to the activity's presenter
 * inside runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewHolder
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModel

internal class EpisodeMetadataBinder(private val activity: ProgramConsumptionActivity,
                                     private val metadataViewModel: MetadataViewModel) : () -> Unit {

    override fun invoke() {
        if (isTablet(activity)) {

            // If the layout has no episodeMetadata view, the tablet branch does nothing at all,
            // and the adapter is not used as a fallback.
            activity.findViewById<View>(R.id.episodeMetadata)?.let {
                it.visibility = View.VISIBLE
                // Program metadata is hidden so only the episode panel shows in its place.
                activity.findViewById<View>(R.id.programMetadata)?.visibility = View.GONE
                MetadataViewHolder(it).build(metadataViewModel)
                it.findViewById<ImageView>(R.id.metadataLater).setOnClickListener {
                    runOnBackground {
                        activity.presenter.metadataLaterClicked()
                    }
                }
                it.findViewById<ImageView>(R.id.metadataFavorite).setOnClickListener {
                    runOnBackground {
                        activity.presenter.metadataFavoriteClicked()
                    }
                }
                it.findViewById<TextView>(R.id.metadataProgramTitle)?.setOnClickListener {
                    runOnBackground {
                        activity.presenter.onProgramSelected()
                    }
                }
            }
        } else {
            activity.adapter.setMetadata(metadataViewModel)
        }
    }
}
