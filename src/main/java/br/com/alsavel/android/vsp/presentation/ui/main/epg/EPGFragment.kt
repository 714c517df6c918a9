/*
 * onViewCreated builds three presenters, one for the channels, one for the days and one for the
 * on-air button, plus an adapter with one child page per channel, and then starts the day
 * presenter and the channel presenter in the background. Page swipes and day picks go back to
 * their presenter off the main thread. The presenters answer through the view methods, which
 * switch to the UI thread. The on-air button's show and hide are action objects, and the hide
 * action is shared by the fragment.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.epg.EPGOnAirButtonPresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.epg.EPGPresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.epg.day.EPGDaysPresenterFactory
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.main.epg.day.EPGDayView
import br.com.alsavel.android.vsp.presentation.ui.main.epg.day.EPGDayViewModel
import br.com.alsavel.android.vsp.presentation.ui.main.epg.day.EPGDaysPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.epg.day.bottomsheet.EPGBottomSheet
import br.com.alsavel.android.vsp.presentation.ui.main.epg.day.bottomsheet.EPGBottomSheetListener
import br.com.alsavel.android.vsp.presentation.ui.main.epg.onair.EPGOnAirButtonPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.epg.onair.EPGOnAirButtonView

/**
 * The guide: one page of programmes per channel, the day they show (changed through a bottom
 * sheet) and a button back to what is on air.
 */
class EPGFragment : Fragment(), EPGChannelsView, EPGDayView, EPGOnAirButtonView, EPGBottomSheetListener {

    internal lateinit var presenter: EPGPresenter
    internal lateinit var dayPresenter: EPGDaysPresenter
    internal lateinit var onAirButtonPresenter: EPGOnAirButtonPresenter
    internal lateinit var epgAdapter: EPGAdapter
    // One hide action for the fragment, so a hide requested while its shrink runs can see it.
    internal val hideOnAirButton = HideEPGOnAirButtonAction(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_older_epg, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = EPGPresenterFactory.create(this)
        dayPresenter = EPGDaysPresenterFactory.create(this)
        onAirButtonPresenter = EPGOnAirButtonPresenterFactory.create(this)
        // The pages are child fragments, so the adapter uses childFragmentManager and their
        // lifetime follows this fragment. It is also given the tablet flag and the on-air button
        // presenter.
        epgAdapter = EPGAdapter(childFragmentManager, isTablet(), onAirButtonPresenter)
        view.findViewById<ViewPager>(R.id.epgViewPager).apply {
            adapter = epgAdapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The channel is read on the UI thread before the switch to the background, so
                    // the presenter receives the channel at the selected position.
                    val channel = epgAdapter.items[position]
                    runOnBackground { presenter.onPageChanged(channel) }
                }
            })
        }
        view.findViewById<View>(R.id.epgDay).setOnClickListener(EPGDayChangeClickListener(this))
        // The two presenters start one after the other in a single background block: days first,
        // then channels.
        runOnBackground {
            dayPresenter.onViewCreated()
            presenter.onViewCreated()
        }
    }

    override fun setChannels(channels: List<Channel>) = runOnUI { epgAdapter.setChannels(channels) }

    override fun setSelectedDay(epgDayViewModel: EPGDayViewModel) =
            runOnUI { requireView().findViewById<TextView>(R.id.epgDay).text = epgDayViewModel.prettyDay }

    override fun showDays(epgDayViewModels: List<EPGDayViewModel>, selectedDayId: Int) = runOnUI {
        // The sheet's listener, days and selection are set as fields, not arguments, so a sheet
        // the system recreates comes back without them.
        EPGBottomSheet().apply {
            listener = this@EPGFragment
            days = epgDayViewModels
            this.selectedDayId = selectedDayId
        }.show(childFragmentManager, "EPG_DAYS")
    }

    /**
     * The chosen day id goes to the day presenter, which answers through setSelectedDay.
     */
    override fun onDaySelected(epgDayId: Int) = runOnBackground { dayPresenter.onDaySelected(epgDayId) }

    override fun showEPGOnAirButton() = runOnUI(ShowEPGOnAirButtonAction(this))

    /**
     * Hide reuses the shared action, while show builds a new action on every call.
     */
    override fun hideEPGOnAirButton() = runOnUI(hideOnAirButton)
}
