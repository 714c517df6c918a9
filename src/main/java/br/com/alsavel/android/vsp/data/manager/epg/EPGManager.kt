/*
 * Builds a made-up program guide of one-hour entries for a channel without reading any remote or
 * stored data.
 */
package br.com.alsavel.android.vsp.data.manager.epg

import br.com.alsavel.android.vsp.domain.epg.EPGContent
import br.com.alsavel.android.vsp.domain.epg.EPGRepository

import java.util.ArrayList
import java.util.Calendar

class EPGManager : EPGRepository {
    // Builds placeholder hourly entries for the given channel
    override fun getEPGContents(channelId: Int): List<EPGContent> {
        // The range 0..24 is inclusive, so the list always has 25 entries. The lenient Calendar
        // rolls hour 24 into midnight of the next day and end hour 25 into 1 a.m. the next day.
        // Seconds and milliseconds keep their current values because only the minute is reset.
        return ArrayList<EPGContent>().apply {
            for(hour in 0..24) {
                val startCalendar =  Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, 0)
                }
                val endCalendar =  (Calendar.getInstance().clone() as Calendar).apply {
                    set(Calendar.HOUR_OF_DAY, hour+1)
                    set(Calendar.MINUTE, 0)
                }

                val firstExhibition = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 20)
                }
                // The entry id is hour*channelId, so for channel 3 at hour 5 it is 15. Every
                // hour-0 entry gets id 0, and so does every entry when the channel is 0.
                add(
                    EPGContent(
                        hour*channelId,
                        "Programa",
                        "Episódio $hour",
                        startCalendar,
                        endCalendar,
                        false,
                        firstExhibition)
                )
            }
        }

    }
}
