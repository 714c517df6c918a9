/*
 * Drives SearchActivity against a local OlderSearchServer. @Before starts a fresh one for each
 * test, publishes its URL in older.search.url and sets up the database and analytics. One test
 * follows a misspelt query through the did-you-mean sheet to the show-all screen. Another reads
 * the autocomplete cursor to check the bolding of the typed text. The third holds the background
 * thread with runOnBackground while a suggestion is tapped and a newer list replaces the old one.
 * @After clears the property and stops the server.
 */
package br.com.alsavel.android.vsp.presentation.ui.search

import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.cursoradapter.widget.CursorAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.ui.search.search.AutoCompleteViewModel
import br.com.alsavel.android.vsp.presentation.ui.search.search.SearchActivity
import java.time.Duration
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.oldersearch.OlderSearchServer

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private lateinit var server: OlderSearchServer

    @Before
    fun startServer() {
        server = OlderSearchServer.start(OlderSearchServer.DEFAULT_DATA)
        System.setProperty("older.search.url", server.url())
        // What the older Application sets up before any screen.
        val app = RuntimeEnvironment.getApplication()
        RoomDB.init(app)
        GaManager.initialize(app, "UA-OLDER", "UA-UNIFIED")
    }

    @After
    fun stopServer() {
        System.clearProperty("older.search.url")
        server.stop()
    }

    @Test
    fun aMisspeltQueryOffersTheRightWordWhoseResultsShowAll() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val activity = controller.get()
        // Runs the posts queued during setup so the search view is in place before the search
        // intent arrives.
        shadowOf(Looper.getMainLooper()).idle()

        // newIntent hands an ACTION_SEARCH intent to the running activity, as a submitted query
        // would.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "cozinja"))
        waitFor { activity.findViewById<TextView?>(R.id.didYouMeanSuggestion)?.text?.toString() == "cozinha" }
        // Each of the four searches that found nothing asks for did-you-mean and opens the sheet;
        // the pick comes once all four have answered, or a late answer opens it again after the pick.
        val sections = listOf(R.id.contentProgram, R.id.contentMovie, R.id.contentShow, R.id.contentEpisode)
        waitFor { sections.all { activity.findViewById<View>(it).findViewById<View>(R.id.emptyState).visibility == View.VISIBLE } }

        // Tapping the suggestion searches for "cozinha"; the count text must then report four
        // items.
        activity.findViewById<View>(R.id.didYouMeanSuggestion).performClick()
        waitFor { activity.findViewById<TextView>(R.id.countTextview).text.toString() == "4 itens encontrados." }
        // The sheet closes when its slide ends.
        waitFor { activity.findViewById<View>(R.id.didYouMeanOverlay).visibility == View.GONE }

        // The programme section's show-all button starts another screen. Its class is taken from
        // the intent, so the test does not name it.
        activity.findViewById<View>(R.id.headerProgram).findViewById<View>(R.id.headerShowAllButton).performClick()
        // peek leaves the intent queued, so nextStartedActivity below can still take it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val showAll = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(showAll.component!!.className) as Class<Activity>, showAll).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { list.adapter!!.itemCount == 2 }
    }

    @Test
    fun eachSuggestionBoldsTheTypedText() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val field = activity.findViewById<AutoCompleteTextView>(R.id.search_src_text)

        field.setText("coz")
        // Reads SUGGEST_COLUMN_TEXT_1 from each cursor row; it gives null while the adapter has no
        // cursor yet.
        val suggestions = { (field.adapter as CursorAdapter).cursor?.let { c ->
            (0 until c.count).map { c.moveToPosition(it); c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)) } } }
        waitFor { suggestions()?.isNotEmpty() == true }
        // The match ignores case and keeps each title's own casing inside the tags, and it is
        // found mid-title too, as in "A Última <b>Coz</b>inha".
        assertEquals(listOf("<b>Coz</b>inha de Raiz", "<b>Coz</b>inha Rápida", "A Última <b>Coz</b>inha", "<b>Coz</b>inha ao Vivo"), suggestions())
    }

    @Test
    fun aTappedSuggestionOpensItsOwnItemWhenANewerListArrives() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val field = activity.findViewById<AutoCompleteTextView>(R.id.search_src_text)
        field.setText("coz")
        // All four suggestions must be present so that position 0 is "Cozinha de Raiz".
        waitFor { (field.adapter as CursorAdapter).cursor?.count == 4 }

        // The background thread is still busy when the first suggestion (Cozinha de Raiz) is
        // tapped, and meanwhile the suggestions for a newer query arrive.
        val busy = CountDownLatch(1)
        // The task blocks on the latch until countDown below, so the background thread stays busy
        // across the click and the list update.
        runOnBackground { busy.await() }
        activity.onSuggestionClick(0)
        // The newer list holds only id 703. The started activity must still carry 701, the id of
        // the item tapped before the update.
        activity.updateAutoComplete("viagem", mutableListOf(AutoCompleteViewModel(703, "<b>Viagem</b> ao Sul", "PROGRAMA")))
        shadowOf(Looper.getMainLooper()).idle()
        busy.countDown()

        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // getIntExtra falls back to 0, so a missing programID fails too.
        assertEquals(701, shadowOf(activity).nextStartedActivity.getIntExtra("programID", 0))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Each round sleeps 20 ms and then idles the main looper for 50 ms; after ten seconds it
        // throws "timed out".
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            // Time moves on too: the did-you-mean sheet reports after its slide ends.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
