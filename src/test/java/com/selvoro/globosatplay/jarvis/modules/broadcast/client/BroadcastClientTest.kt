/*
 * Checks BroadcastClient against a ContentStandInClient's local server: the channels on air for
 * region SP, each with a current slot spanning this moment, and one channel's schedule for today.
 * Each test instance starts its own server, and @After stops it.
 */
package com.selvoro.globosatplay.jarvis.modules.broadcast.client

import com.selvoro.globosatplay.jarvis.ContentStandInClient
import com.selvoro.globosatplay.jarvis.Scale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BroadcastClientTest {
    private val content = ContentStandInClient()

    @After
    fun stop() = content.standIn.stop()

    @Test
    fun theChannelsOnAirAndTheirDayComeFromTheContentApi() = runBlocking {
        val client = BroadcastClient(content.apollo, Scale.XXHDPI)
        // Epoch seconds, the unit in which the slot start and end times below are compared.
        val now = System.currentTimeMillis() / 1000

        val onAir = client.getNowBroadcasts("SP").map { it.fragments().broadcastFragment() }
        assertEquals(listOf("Canal Um", "Canal Dois", "Canal Esporte"),
            onAir.map { it.fragments().broadcastCoreFragment().channel()!!.fragments().broadcastChannelFragment().name() })
        onAir.forEach { broadcast ->
            val current = broadcast.epgCurrentSlots()!!.first().fragments().slotFragment()
            // The current slot must hold now, inclusive at its start and exclusive at its end.
            assertTrue(current.startTime()!! <= now && now < current.endTime()!!)
        }

        val day = client.getBroadcastsByDay(Date()).first().fragments().broadcastByDayFragment()
        assertEquals("9001", day.fragments().broadcastCoreFragment().mediaId())
        assertEquals(listOf("00:00", "06:00", "12:00", "18:00"), day.epgByDate()!!.entries()!!.map {
            // Start times are epoch seconds. The remainder by 86400 gives the seconds into the UTC
            // day, so a start of 21600 gives 6 hours and 0 minutes, "06:00".
            String.format("%02d:%02d", it.fragments().slotFragment().startTime()!! % 86400 / 3600, it.fragments().slotFragment().startTime()!! % 3600 / 60)
        })
    }
}
