/*
 * newInstance puts the channel in the arguments and sets the scroll listener on the instance.
 * onViewCreated then builds the presenter and the adapter, loads the header animation, wires the
 * list and the header, and starts the presenter in the background. Each scroll works out whether
 * the current programme's row is on screen and reports it both to the parent listener and to the
 * presenter. The presenter answers through the EPGContentsView methods, which switch to the UI
 * thread to update rows, the header and the scroll focus. Schedule and unschedule taps go through
 * the presenter, which calls back with the matching dialog.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.epg.EPGContentAdapterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.epg.EPGContentsPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentAdapter
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentListener
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentType
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentViewModel
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentsPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentsView
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGCurrentContentViewHolder
import br.com.alsavel.android.vsp.presentation.ui.main.epg.onair.EPGOnAirChannelScrollListener

/**
 * One channel's page of the guide: its programmes, with a header for the one on air while it is
 * scrolled out of sight. Reminders are set and removed from here.
 */
class EPGContentFragment : Fragment(), EPGContentsView, EPGContentListener {

    companion object {
        private const val CHANNEL_ARG = "CHANNEL_ARG"

        /**
         * The listener lives only on this instance, not in the arguments. A fragment the system
         * recreates from its arguments has a null listener, and the safe calls skip it.
         */
        fun newInstance(channel: Channel, listener: EPGOnAirChannelScrollListener) = EPGContentFragment().apply {
            arguments = Bundle().apply { putSerializable(CHANNEL_ARG, channel) }
            this.listener = listener
        }
    }

    var listener: EPGOnAirChannelScrollListener? = null
    internal lateinit var presenter: EPGContentsPresenter
    internal lateinit var adapter: EPGContentAdapter
    internal lateinit var headerSlideUpAnimation: Animation
    private lateinit var channel: Channel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_epg_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The channel must be in the arguments under CHANNEL_ARG. A missing or different value
        // makes the cast throw.
        channel = requireArguments().getSerializable(CHANNEL_ARG) as Channel
        presenter = EPGContentsPresenterFactory.create(this, channel, requireContext())
        adapter = EPGContentAdapterFactory.create(this)
        // Loaded once for each view and kept in an internal field for use outside this method.
        headerSlideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.set_translate_vertical_down)
        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.epgRecyclerView).apply {
            this.layoutManager = layoutManager
            adapter = this@EPGContentFragment.adapter
            // Android calls onScrolled on every scroll and also after a layout changes the visible
            // range, so visibility is reported again after each update.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // indexOfFirst gives -1 when no item is CURRENT. With an empty list, both
                    // visible positions are also -1, so -1..-1 contains -1 and isVisible comes out
                    // true.
                    val current = this@EPGContentFragment.adapter.items.indexOfFirst { it.type == EPGContentType.CURRENT }
                    // For example, with the current row at 5, visible rows 3..8 give true and
                    // visible rows 6..12 give false.
                    val isVisible = current in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()
                    listener?.setCurrentIsVisible(isVisible, channel)
                    runOnBackground { presenter.setCurrentIsVisible(isVisible) }
                }
            })
        }
        // The header's click handling is built by CurrentHeaderClickListener, which is given this
        // fragment.
        view.findViewById<View>(R.id.epgCurrentContentHeader).setOnClickListener(CurrentHeaderClickListener(this))
        runOnBackground { presenter.onViewCreated() }
    }

    /**
     * Public so the parent's on-air button can ask this page to return to what is on air.
     */
    fun onClickOnAir() = runOnBackground { presenter.onClickOnAirButton() }

    /**
     * The dialog is not shown directly. The presenter decides, then calls showActivationDialog or
     * showDeactivationDialog.
     */
    override fun onClickSchedule(epgContent: EPGContentViewModel) = runOnBackground { presenter.showActivationDialog(epgContent) }

    override fun onClickUnschedule(epgContent: EPGContentViewModel) = runOnBackground { presenter.showDeactivationDialog(epgContent) }

    override fun updateEPGContents(contents: List<EPGContentViewModel>) = runOnUI { adapter.updateEPGContents(contents) }

    override fun updateCurrentContentHeader(viewModel: EPGContentViewModel) = runOnUI {
        // A new holder is bound to the same header view each time, so the header always shows the
        // latest view model.
        EPGCurrentContentViewHolder(requireView().findViewById(R.id.epgCurrentContentHeader)).build(viewModel)
    }

    override fun showCurrentContentHeader() = runOnUI {
        requireView().findViewById<View>(R.id.epgCurrentContentHeader).visibility = View.VISIBLE
    }

    override fun hideCurrentContentHeader() = runOnUI(HideCurrentContentHeaderAction(this))

    override fun setFocusOn(id: Int) = runOnUI {
        // getItemPosition returns null for an id that is not in the list, and then no scroll
        // happens. This method jumps; setAnimatedFocusOn scrolls smoothly.
        adapter.getItemPosition(id)?.let { requireView().findViewById<RecyclerView>(R.id.epgRecyclerView).scrollToPosition(it) }
    }

    override fun setAnimatedFocusOn(id: Int) = runOnUI {
        adapter.getItemPosition(id)?.let { requireView().findViewById<RecyclerView>(R.id.epgRecyclerView).smoothScrollToPosition(it) }
    }

    override fun showActivationDialog(epgContent: EPGContentViewModel) = runOnUI(ShowActivationDialogAction(this, epgContent))

    override fun showDeactivationDialog(epgContent: EPGContentViewModel) = runOnUI(ShowDeactivationDialogAction(this, epgContent))
}
