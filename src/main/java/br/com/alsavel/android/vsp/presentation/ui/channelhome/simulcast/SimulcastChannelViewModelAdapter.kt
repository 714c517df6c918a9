/*
 * Shows simulcast channel rows in a RecyclerView. update replaces the whole backing list and
 * triggers a rebind, and onBindViewHolder copies each view model into its cached holder views. A
 * tap on a row's background image passes that row's id to the callback given at construction.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome.simulcast

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ImageLoader
import br.com.alsavel.android.vsp.presentation.ui.main.live.list.SimulcastAdapter

class SimulcastChannelViewModelAdapter(
    private val clickFunction: (id: Int) -> Unit
) : RecyclerView.Adapter<SimulcastChannelViewHolder>() {

    private val viewModels: MutableList<SimulcastChannelViewModel> = mutableListOf()

    override fun getItemCount(): Int {
        return viewModels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimulcastChannelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simulcast_channel, parent, false)
        return SimulcastChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: SimulcastChannelViewHolder, position: Int) {
        val viewModel = viewModels[position]

        holder.onAir.text = viewModel.liveFlag
        holder.time.text = viewModel.time
        holder.text.text = viewModel.text
        holder.progressbar.progress =
            SimulcastAdapter.getElapsedTimeInPercent(viewModel.startDate, viewModel.durationInMilli)

        ImageLoader.loadCenterCrop(holder.backgroundImage.context, viewModel.backgroundImageURL, null, holder.backgroundImage)
        holder.backgroundImage.contentDescription = viewModel.channelName

        // Set on every bind because holders are recycled; otherwise a reused row would report the
        // id of the item it showed before.
        holder.backgroundImage.setOnClickListener {
            clickFunction(viewModel.id)
        }

        if (viewModel.hasGeofenceWarningImage) {
            holder.geofenceWarningImage.visibility = View.VISIBLE
            // A null resource id falls back to 0. The mapper only produces 0 for ACCESSIBLE, where
            // the flag is false, so this branch is skipped.
            holder.geofenceWarningImage.setImageResource(viewModel.geofenceWarningImage ?: 0)
        } else {
            holder.geofenceWarningImage.visibility = View.GONE
        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * leave the rows alone until update is called again.
     */
    fun update(viewModels: List<SimulcastChannelViewModel>) {
        this.viewModels.clear()
        this.viewModels.addAll(viewModels.toMutableList())
        notifyDataSetChanged()
    }
}
