/*
 * Shows the channels returned by the presenter in a two-column grid and forwards taps on a cell to
 * the presenter. onCreate wires together the presenter, adapter, layout manager and spacing
 * decoration, then starts loading on a background thread. The presenter later calls updateChannels
 * from that thread, which switches back to the UI thread before touching the adapter.
 */
package br.com.alsavel.android.vsp.presentation.ui.channeltrackshowall

import android.graphics.Rect
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.channels.ShowAllChannelsView
import br.com.alsavel.android.vsp.presentation.factory.presentation.channel.ShowAllChannelsPresenterFactory
import br.com.alsavel.android.vsp.presentation.ui.DefaultOrientationActivity
import br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack.ChannelClickListener
import br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack.ChannelViewModel
import br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack.ChannelsAdapter

import kotlinx.android.synthetic.main.activity_show_all_channels.*

class ShowAllChannelsActivity : DefaultOrientationActivity(), ShowAllChannelsView {

    private lateinit var channelsAdapter: ChannelsAdapter
    private lateinit var showAllChannelsPresenter: ShowAllChannelsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(br.com.alsavel.android.vsp.R.layout.activity_show_all_channels)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        showAllChannelsPresenter = ShowAllChannelsPresenterFactory.create(this, this)
        channelsAdapter = ChannelsAdapter(this, object : ChannelClickListener {
            override fun onClickChannel(position: Int, sharedElement: View) {
                showAllChannelsPresenter.channelClicked(position, sharedElement)
            }
        })
        // The span count of 2 must match spanCount in GridSpacingItemDecoration, or the column
        // offsets will be computed for the wrong grid.
        val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        channelsRecyclerView.layoutManager = layoutManager
        channelsRecyclerView.adapter = channelsAdapter
        channelsRecyclerView.addItemDecoration(GridSpacingItemDecoration())

        // Loading starts only after channelsAdapter is assigned, because the presenter's callback
        // reaches updateChannels, which reads the lateinit adapter.
        runOnBackground(
                action = { showAllChannelsPresenter.onViewCreated() }
        )
    }

    override fun updateChannels(channelViewModels: List<ChannelViewModel>) {
        // RecyclerView adapter changes must happen on the main thread, and the list is copied into
        // a new ArrayList before it is handed over.
        runOnUI(activity = this, action = {
            channelsAdapter.update(ArrayList(channelViewModels))
        })
    }

    class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

        private val spanCount = 2
        private val spacing = 60

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount

            // With spacing 60 and two columns, column 0 gets left 60 and right 30, and column 1
            // gets left 30 and right 60, so the outer edges and the gap between cells are all 60
            // px.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            // only the first row gets spacing above it
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        }
    }
}
