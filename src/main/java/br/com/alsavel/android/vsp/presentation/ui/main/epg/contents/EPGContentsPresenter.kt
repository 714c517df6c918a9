/*
 * Drives one channel's programme guide screen. It loads the channel's programmes, maps them to
 * display models, marks those that already have a scheduled notification, and pushes the list to
 * the view. While a programme is on air, a timer reloads the whole list just after it ends, so the
 * current item and the header move forward on their own. The view is held weakly, and each call
 * into it is skipped once it is gone. onViewCreated comes first, because the focus calls read the
 * items it fills.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.contents

import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.epg.EPGContent
import br.com.alsavel.android.vsp.domain.epg.GetEPGContents
import br.com.alsavel.android.vsp.domain.notification.local.get.GetAllSchedulesByChannel
import br.com.alsavel.android.vsp.domain.notification.local.schedule.ScheduleLocalNotification
import br.com.alsavel.android.vsp.domain.notification.local.unschedule.UnScheduleLocalNotification
import br.com.alsavel.android.vsp.domain.ux.Schedule
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class EPGContentsPresenter(view: EPGContentsView,
                           private val channel: Channel,
                           private val getEPGContents: GetEPGContents,
                           private val epgContentViewModelMapper: EPGContentViewModelMapper,
                           private val scheduleLocalNotification: ScheduleLocalNotification,
                           private val unScheduleLocalNotification: UnScheduleLocalNotification,
                           private val getAllSchedulesByChannel: GetAllSchedulesByChannel) {

    /**
     * The reference is weak so that a pending timer does not keep the screen alive. The timer
     * stops itself once this is cleared.
     */
    private val viewRef = WeakReference(view)
    /**
     * Each load replaces the whole list. Only showScheduleFlag on its entries is changed in place.
     */
    var items: List<EPGContentViewModel> = listOf()
    /**
     * At most one reload is pending, because each new schedule cancels the previous timer.
     */
    private var updateTimer: Timer? = null

    fun onViewCreated() {
        loadEPGContents()
        focusOnCurrentcontent(false)
    }


    /**
     * Runs synchronously on the caller's thread, which is the timer's own thread during reloads.
     */
    private fun loadEPGContents() {
        val epgContents = getEPGContents.with(channel.id).execute()
        val epgContentsViewModel: MutableList<EPGContentViewModel> = mutableListOf()

        for (epgContent in epgContents) {
            val epgContentViewModel = epgContentViewModelMapper.from(epgContent, channel)
            // If several items are classed as current, the header receives each in turn, and the
            // last one's end sets the timer.
            if (epgContentViewModel.type == EPGContentType.CURRENT) {
                viewRef.get()?.updateCurrentContentHeader(epgContentViewModel)
                scheduleCurrentContentUpdate(epgContent)
            }
            epgContentsViewModel.add(epgContentViewModel)
        }
        items = epgContentsViewModel.toList()

        // Matching is by programme id. A schedule whose id is not in the list is ignored.
        getAllSchedulesByChannel.with(channel.id).execute().forEach {
            val item = items.find { item -> item.id == it.id }
            item?.let {
                // Sets the flag on the model object itself, so it shows through items and through
                // any other holder of that object.
                items[items.indexOf(item)].showScheduleFlag = true
            }
        }

        viewRef.get()?.updateEPGContents(items)
    }

    /**
     * Uses the first current item. With nothing on air, nothing happens.
     */
    private fun focusOnCurrentcontent(animated: Boolean) {
        val current = items.find { it.type == EPGContentType.CURRENT }

        current?.let {
            if (animated) {
                viewRef.get()?.setAnimatedFocusOn(current.id)
            } else {
                viewRef.get()?.setFocusOn(current.id)
            }
        }
    }

    fun onClickSchedule(epgContent: EPGContentViewModel) {
        // startTime is formatted as "HH:mm" by the mapper
        val time = epgContent.startTime.split(":")
        // The programme's own start date, so one on a later day or after midnight keeps its day.
        // Hour and minute come from startTime, which the mapper formats from that same date.
        val date = epgContent.startDate.clone() as Calendar
        // For example, startTime "21:30" sets 21:30 on the programme's own date. Seconds and
        // milliseconds stay as they are in startDate.
        date.set(Calendar.HOUR_OF_DAY, time[0].toInt())
        date.set(Calendar.MINUTE, time[1].toInt())

        val schedule = Schedule(
            epgContent.id,
            epgContent.title,
            channel.id,
            channel.slug,
            date.timeInMillis)

        scheduleLocalNotification.with(schedule).execute()
    }

    /**
     * The schedule is identified by programme id, programme title and channel title.
     */
    fun onClickUnschedule(epgContent: EPGContentViewModel) {
        unScheduleLocalNotification.with(
            epgContent.id,
            epgContent.title,
            channel.title).execute()
    }

    fun showActivationDialog(epgContent: EPGContentViewModel) {
        viewRef.get()?.showActivationDialog(epgContent)
    }

    fun showDeactivationDialog(epgContent: EPGContentViewModel) {
        viewRef.get()?.showDeactivationDialog(epgContent)
    }

    /**
     * The delay is the time left until the programme ends plus 100 ms, so on reload that programme
     * maps as PAST. A programme ending in 60 000 ms fires after 60 100 ms.
     */
    private fun scheduleCurrentContentUpdate(currentContent: EPGContent) {
        val now = Calendar.getInstance().timeInMillis
        val end = currentContent.endDate.timeInMillis

        updateTimer?.cancel()
        val timer = Timer()
        updateTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The screen is gone, so the timer thread ends here instead of reloading.
                if (viewRef.get() == null) {
                    timer.cancel()
                    return
                }
                // If another programme is now current, this reload replaces this timer with a new
                // one.
                loadEPGContents()
            }
        }, (end - now + 100))
    }

    fun onClickOnAirButton() {
        focusOnCurrentcontent(true)
    }

    /**
     * The header shows only while the current item is out of view.
     */
    fun setCurrentIsVisible(isVisible: Boolean) {
        if (isVisible) {
            viewRef.get()?.hideCurrentContentHeader()
        } else {
            viewRef.get()?.showCurrentContentHeader()
        }
    }

    fun currentHeaderClicked() {
        focusOnCurrentcontent(true)
    }
}
