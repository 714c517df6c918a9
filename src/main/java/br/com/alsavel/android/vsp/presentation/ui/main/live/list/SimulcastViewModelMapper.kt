/*
 * Turns domain Simulcast objects into SimulcastViewModel rows. Missing channel data becomes empty
 * strings or false, and an empty title becomes a string resource. The time text comes from the
 * companion getTime, which needs no mapper instance and formats times in the device's default
 * locale and time zone.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live.list

import android.content.Context

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SimulcastViewModelMapper(context: Context) {

    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * This is read once from the constructor's context, so building calabashId never goes through
     * the weak reference.
     */
    private val calabashIdPattern = context.getString(R.string.calabash_live_list_item)

    fun from(simulcast: Simulcast): SimulcastViewModel {
        return SimulcastViewModel(
                id = simulcast.id,
                startDate = simulcast.startAt,
                durationInMilli = simulcast.programDuration,
                channelLogoBackgroundURL = simulcast.channel?.liveThumbURL ?: "",
                title = if(simulcast.title.isEmpty()) contextRef.get()!!.getString(R.string.live_list_item_title_empty_state) else simulcast.title,
                time = getTime(simulcast.startAt, simulcast.programDuration),
                channelLogoURL = simulcast.channel?.logoURL ?: "",
                backgroundURL = simulcast.imageURL,
                calabashId = String.format(calabashIdPattern, simulcast.channel?.title ?:""),
                isFeatured = simulcast.channel?.isFeatured ?: false,
                isLive = simulcast.isLive
        )
    }

    companion object {

        // Formats the time range as "HH:mm - HH:mm", with placeholders for unknown values
        fun getTime(startAt: Date?, durationInMilli: Int): String {
            startAt?.let {
                val cal = Calendar.getInstance(Locale.getDefault())
                val sdf =  SimpleDateFormat("HH:mm", Locale.getDefault())
                cal.timeInMillis = it.time

                // A zero duration shows only the start, so a start of 20:00 gives "20:00 - --:--".
                if(durationInMilli == 0) return sdf.format(cal.timeInMillis) + " - --:--"

                val endTime = Calendar.getInstance(Locale.getDefault())
                // The end adds the millisecond duration to the start and wraps past midnight:
                // 23:30 plus 3,600,000 ms gives "23:30 - 00:30".
                endTime.timeInMillis = cal.timeInMillis + durationInMilli

                return sdf.format(cal.timeInMillis) + " - " + sdf.format(endTime.timeInMillis)
            }

            return "--:--" + " - " + "--:--"
        }

    }


}
