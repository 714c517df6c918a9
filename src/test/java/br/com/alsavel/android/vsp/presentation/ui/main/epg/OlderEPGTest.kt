/*
 * Tests EPGFragment, placed into MainActivity's R.id.content, against the channels served by a
 * local OlderApiServer. openGuide points OlderHosts at the server, stores the channels through
 * FetchChannelFactory on the worker thread, then adds the fragment and waits until both
 * EPGContentFragment pages hold items. The first test checks the day label, the day sheet and each
 * page's programmes; the second sets a reminder on each page's last programme through its dialog
 * and reads the saved ids back from Room on the worker thread. Teardown clears OlderHosts and
 * stops the server and the worker.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import android.content.DialogInterface
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.presentation.OlderHosts
import br.com.alsavel.android.vsp.presentation.OutsideServices
import br.com.alsavel.android.vsp.presentation.factory.domain.channel.FetchChannelFactory
import br.com.alsavel.android.vsp.presentation.ui.main.MainActivity
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentType
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentViewHolder
import br.com.alsavel.android.vsp.presentation.ui.main.epg.day.bottomsheet.EPGBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.older.OlderApiServer
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The older version's guide (EPGFragment; the main screen's menu of that version has no tab for
 * it, so it is placed in the main screen's content area) against the older stand-in's channels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [OutsideServices.PlayServices::class, OutsideServices.NoAdServer::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.android.gms.ads"]
)
class OlderEPGTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own server and
     * worker thread.
     */
    private val server = OlderApiServer.start(OlderApiServer.DEFAULT_ACCOUNTS)
    private val worker = Executors.newSingleThreadExecutor()

    @After
    fun stop() {
        OlderHosts.clear()
        server.stop()
        worker.shutdown()
    }

    @Test
    fun theGuideShowsItsDaysAndEachChannelsProgrammes() {
        val epg = openGuide()
        val day = epg.requireActivity().findViewById<TextView>(R.id.epgDay)
        // The label stays empty until the guide has loaded its days.
        waitUntil { day.text.isNotEmpty() }

        // The days: today is selected; the sheet lists yesterday to three days ahead.
        val now = Calendar.getInstance()
        // For example, on the 5th of March this builds "Hoje, 5 de março".
        val today = "Hoje, ${now.get(Calendar.DAY_OF_MONTH)} de ${now.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale("pt", "BR"))}"
        assertEquals(today, day.text.toString())
        day.performClick()
        waitUntil { epg.childFragmentManager.findFragmentByTag("EPG_DAYS")?.view != null }
        val sheet = epg.childFragmentManager.findFragmentByTag("EPG_DAYS") as EPGBottomSheet
        val group = sheet.requireView().findViewById<RadioGroup>(R.id.epgDayRadioGroup)
        val days = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        assertEquals(5, days.size)
        assertEquals(today, days.single { it.isChecked }.text.toString())
        // Clicking a day's button is expected to set the screen's day label to that button's text.
        days[2].performClick()
        waitUntil { day.text.toString() == days[2].text.toString() }
        assertEquals(days[2].text.toString(), day.text.toString())

        // One page per channel, each with the day's programmes hour by hour and the one on air now.
        assertEquals(listOf("Canal Dois", "Canal Um"), epg.epgAdapter.items.map { it.title })
        for (page in pages(epg)) {
            val items = page.adapter.items
            // Twenty-five rows: one for each hour from 0 to 23 plus the following midnight.
            assertEquals(25, items.size)
            // single() fails unless exactly one row is CURRENT; at 14:xx its subtitle must read
            // "Episódio 14".
            assertEquals("Episódio ${now.get(Calendar.HOUR_OF_DAY)}", items.single { it.type == EPGContentType.CURRENT }.subtitle)
        }
    }

    @Test
    fun aReminderIsSetForAProgrammeOfEachChannelThroughItsDialog() {
        val epg = openGuide()

        // Midnight's programme is ahead at any hour of the day: the last of each channel's page.
        for (page in pages(epg)) {
            val list = page.requireView().findViewById<RecyclerView>(R.id.epgRecyclerView)
            val last = page.adapter.items.lastIndex
            // A RecyclerView binds a far position only after it scrolls and lays out, hence the
            // wait for its view holder.
            list.scrollToPosition(last)
            waitUntil { list.findViewHolderForAdapterPosition(last) != null }
            val row = list.findViewHolderForAdapterPosition(last) as EPGContentViewHolder
            // The dialog shown before the click is remembered, so the wait below accepts only a
            // new one; on the second page the first page's dialog is still the latest.
            val shown = ShadowDialog.getLatestDialog()
            row.itemView.performClick()
            waitUntil { ShadowDialog.getLatestDialog().let { it != shown && it.isShowing } }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(listOf("Ativar lembrete", "Quer ser avisado 5 minutos antes de Programa começar?", "Agora não", "Me avise"),
                texts(dialog.window!!.decorView))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { row.schedule.visibility == View.VISIBLE }
            assertTrue(row.schedule.drawable is AnimatedVectorDrawable)
        }
        // Each call of saved queries Room again on the worker thread and returns the stored ids as
        // a set.
        val saved = { worker.submit<Set<Int>> { RoomDB.getInstance().scheduleRoomDAO().getAllSchedule().map { it.id }.toSet() }.get() }
        // The expected ids are the last row of each page, the ones whose reminders were confirmed
        // above; the save happens in the background, hence the wait.
        val expected = pages(epg).map { it.adapter.items.last().id }.toSet()
        waitUntil { saved() == expected }
        assertEquals(expected, saved())
    }

    /** The guide placed in the main screen, once the channels are stored and each channel's page is filled. */
    private fun openGuide(): EPGFragment {
        // OlderHosts must point at the server before the fetch, whose clients use those hosts.
        OlderHosts.point(server)
        val app = RuntimeEnvironment.getApplication()
        assertTrue(worker.submit<Boolean> { FetchChannelFactory.create(app).execute() }.get())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val epg = EPGFragment()
        // commitNow attaches the fragment and creates its view at once, so its child pages can be
        // looked up straight away.
        main.supportFragmentManager.beginTransaction().add(R.id.content, epg).commitNow()
        waitUntil { pages(epg).size == 2 && pages(epg).all { it.adapter.items.isNotEmpty() } }
        return epg
    }

    /**
     * Pages are returned in the child fragment manager's order.
     */
    private fun pages(epg: EPGFragment) = epg.childFragmentManager.fragments.filterIsInstance<EPGContentFragment>()

    /** Background work and its posts to the main thread, for up to twenty seconds. */
    private fun waitUntil(condition: () -> Boolean) {
        // On timeout this returns quietly; the assertion that follows reports the failure.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * Hidden views and blank texts are left out, so results hold only what a user would read.
     */
    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) return if (view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }
}
