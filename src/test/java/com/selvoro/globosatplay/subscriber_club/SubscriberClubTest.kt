/*
 * Drives the subscriber club's vote from start to end under Robolectric. A local vote server is
 * started before each test, and its URL reaches the SDK through a system property. The test opens
 * the vote through the app's SubscriberClub, picks a state, a city and a team, votes and closes
 * the success screen. It then reads the stored team back from the app's shared preferences and
 * checks that a second checkVote for the same id starts no screen. Helpers poll the main looper:
 * waitFor until a condition holds, opened until the wanted screen's intent is started, and choose
 * until a spinner's list is long enough.
 */
package com.selvoro.globosatplay.subscriber_club

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import br.com.quasara.android.subscriber_club_lib.R
import com.selvoro.globosatplay.R as AppR
import br.com.quasara.android.subscriber_club_lib.core.data.remote.TeamRegistrationServiceFactory
import br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.SuccessVoteActivity
import br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.vote.VoteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.vote.VoteServer

/**
 * The subscriber club's vote, opened from the app (as the Live tab opens it for a channel that
 * asks for the user's team), against the vote stand-in. The vote SDK builds its client once per
 * class loader with the first stand-in's address; instrumenting the SDK's package gives this test
 * its own sandbox, so the SDK's own test and this one each keep their stand-in.
 */
@Config(instrumentedPackages = ["br.com.quasara.android.subscriber_club_lib"])
@RunWith(RobolectricTestRunner::class)
class SubscriberClubTest {
    private val server = VoteServer(VoteServer.DEFAULT_DATA)

    @Before
    fun start() {
        // server.start() returns the base URL, which must be in place before any vote call builds
        // the SDK's client.
        System.setProperty(TeamRegistrationServiceFactory.BASE_URL_PROPERTY, server.start())
    }

    @After
    fun stop() {
        // The property is cleared before the server stops, so nothing later in the same JVM can
        // read this server's address.
        System.clearProperty(TeamRegistrationServiceFactory.BASE_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun theVoteIsOpenedFromTheAppAndKeptSoItIsNotAskedAgain() {
        val app = RuntimeEnvironment.getApplication()
        SubscriberClub.initialize(app)
        // A bare AppCompatActivity is enough to act as the context that checkVote starts the vote
        // screen from.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        SubscriberClub.instance.checkVote("glbid-7", host)
        val vote = opened(VoteActivity::class.java)
        // The positions index into the lists that DEFAULT_DATA fills. choose waits until the
        // adapter holds more than position entries, so the city list is only used once it has
        // loaded.
        choose(vote.findViewById(R.id.vote_activity_spinner_state), 1)
        choose(vote.findViewById(R.id.vote_activity_spinner_city), 2)
        val teams = vote.findViewById<RecyclerView>(R.id.rv_vote_activity_team_list)
        // The list is never laid out on its own here, so each poll measures it and lays it out at
        // 1080 by 4000 until the view holder for row 0 is bound.
        waitFor { teams.measure(0, 0); teams.layout(0, 0, 1080, 4000); teams.findViewHolderForAdapterPosition(0) != null }
        teams.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The vote button is clicked only after it turns enabled, which happens after the team
        // pick.
        waitFor { vote.findViewById<TextView>(R.id.btn_vote).isEnabled }
        vote.findViewById<TextView>(R.id.btn_vote).performClick()
        opened(SuccessVoteActivity::class.java).findViewById<TextView>(R.id.btn_close).performClick()
        val preferences = app.getSharedPreferences(app.getString(AppR.string.shared_preference_key), 0)
        val stored = { preferences.getString(app.getString(AppR.string.shared_preference_subscriber_club_info), null) }
        // The answer is stored asynchronously, so the read is polled rather than done once.
        waitFor { stored() != null }
        assertEquals("Tricolor do Vale", stored())

        // nextStartedActivity has already taken the earlier intents, so after one idle a null here
        // means the second check opened nothing new.
        SubscriberClub.instance.checkVote("glbid-7", host)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private fun choose(spinner: Spinner, position: Int) {
        waitFor { spinner.adapter != null && spinner.adapter.count > position }
        // The listener is called directly with a null view instead of setSelection, so the pick is
        // delivered at once.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, position.toLong())
    }

    private fun <T : Activity> opened(screen: Class<T>): T {
        var intent: Intent? = null
        waitFor {
            // nextStartedActivity removes the intent it returns, so an intent for a different
            // screen is dropped here and polling goes on.
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == screen.name }
            intent != null
        }
        // The activity is built from the found intent so that it gets that intent's extras.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            // After 15 seconds without the condition holding, check throws
            // IllegalStateException("timed out").
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives background threads, such as the server's responses, time to post
            // their results between idles.
            Thread.sleep(20)
        }
    }
}
