/*
 * Drives the subscriber-club SDK through its vote, edit, error and TV flows under Robolectric,
 * against a VoteServer whose start() address is published through a system property before each
 * test and cleared after it. Each test configures the SDK with the application, builds a host
 * FragmentActivity and calls checkVote or editVote. It then takes each screen the SDK starts from
 * the application's queue of started activities and builds that activity with the same intent.
 * Screens fill in asynchronously, so every step polls through waitFor, which idles the main looper
 * between checks. chooseCityAndTeam keeps the state, then city, then team order the vote form
 * works with.
 */
package br.com.quasara.android.subscriber_club_lib.api

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.recyclerview.widget.RecyclerView
import br.com.quasara.android.subscriber_club_lib.R
import br.com.quasara.android.subscriber_club_lib.core.data.remote.TeamRegistrationServiceFactory
import br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.ErrorActivity
import br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.SuccessVoteActivity
import br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.editvote.EditVoteActivity
import br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.vote.VoteActivity
import br.com.quasara.android.subscriber_club_lib.core.presentation.tv.VoteTVActivity
import br.com.quasara.android.subscriber_club_lib.core.presentation.tv.steps.ConfirmationStepFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.vote.VoteServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SubscriberClubSDKTest {
    /**
     * A new server is made for each test by startVoteServer and stopped by stopVoteServer, so no
     * test sees another's votes.
     */
    private lateinit var server: VoteServer

    @Before
    fun startVoteServer() {
        server = VoteServer(VoteServer.DEFAULT_DATA)
        // The address start() returns is published under the service factory's property key before
        // any test body runs.
        System.setProperty(TeamRegistrationServiceFactory.BASE_URL_PROPERTY, server.start())
    }

    @After
    fun stopVoteServer() {
        // The property is cleared before the server stops, so a later test cannot pick up this
        // server's address.
        System.clearProperty(TeamRegistrationServiceFactory.BASE_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun aSubscriberVotesEditsTheVoteAndSeesTheErrorScreenWhenTheVoteIsRefused() {
        SubscriberClubSDK.configure(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sdk = SubscriberClubSDK.makeInstance(host)
        // Each callback appends the team's name, or the error's message when no team comes back,
        // so the list records every outcome in order across the flows.
        val results = mutableListOf<String?>()

        // no vote yet: the vote screen opens; the subscriber picks a city and a team and votes
        sdk.checkVote("glbid-1") { team, error -> results += team?.name ?: error?.message }
        val vote = opened<VoteActivity>()
        // Indices are spinner positions and the team list's adapter position; state 1, city 2,
        // team 0 is expected to come back as "Tricolor do Vale".
        chooseCityAndTeam(vote, state = 1, city = 2, team = 0)
        vote.findViewById<TextView>(R.id.btn_vote).performClick()
        opened<SuccessVoteActivity>().findViewById<TextView>(R.id.btn_close).performClick()
        // The callback may run only after the close click has been processed, so the list is
        // polled rather than read at once.
        waitFor("the vote's result") { results.isNotEmpty() }
        assertEquals(listOf("Tricolor do Vale"), results)

        // the edit screen opens with the vote; another team is chosen
        sdk.editVote("glbid-1") { team, error -> results += team?.name ?: error?.message }
        val edit = opened<EditVoteActivity>()
        chooseCityAndTeam(edit, state = 1, city = 1, team = 1)
        edit.findViewById<TextView>(R.id.btn_vote).performClick()
        opened<SuccessVoteActivity>().findViewById<TextView>(R.id.btn_close).performClick()
        waitFor("the edit's result") { results.size == 2 }
        // The first vote's name stays at index 0; the edit's result is the second entry.
        assertEquals("Alvinegro da Serra", results[1])

        // a team the vote service refuses: the error screen shows its status
        sdk.editVote("glbid-1") { team, error -> results += team?.name ?: error?.message }
        // opened() reads a fresh intent from the queue, so this is a new EditVoteActivity and not
        // the one used above.
        val refused = opened<EditVoteActivity>()
        chooseCityAndTeam(refused, state = 1, city = 1, team = 2)
        refused.findViewById<TextView>(R.id.btn_vote).performClick()
        val error = opened<ErrorActivity>()
        // The error screen puts the refusal's HTTP status into this text view, 403 here.
        assertEquals("Erro: 403", error.findViewById<TextView>(R.id.tv_vote_success_panel_text_change).text.toString())
        // The refused edit screen is already finishing once the error screen has opened.
        assertTrue(refused.isFinishing)
    }

    /**
     * The SDK builds its client once per class loader: a sandbox of its own gives this test its
     * own stand-in.
     */
    @Test
    @Config(instrumentedPackages = ["br.com.quasara.android.subscriber_club_lib.core"])
    fun aTeamPickedBeforeAnyCityLeavesTheVoteButtonOffUntilACityIsChosen() {
        SubscriberClubSDK.configure(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The callback is ignored; this test only checks the state of the vote screen.
        SubscriberClubSDK.makeInstance(host).checkVote("glbid-1") { _, _ -> }
        val vote = opened<VoteActivity>()
        val button = vote.findViewById<TextView>(R.id.btn_vote)
        val states = vote.findViewById<Spinner>(R.id.vote_activity_spinner_state)
        waitFor("the states") { states.adapter != null && states.adapter.count > 1 }
        // Calling the listener directly stands for the subscriber picking state position 1; the
        // spinner's own selection is left as it was.
        states.onItemSelectedListener!!.onItemSelected(states, null, 1, 1L)
        val cities = vote.findViewById<Spinner>(R.id.vote_activity_spinner_city)
        // A count above 2 makes sure position 2, chosen further down, exists before the team is
        // picked.
        waitFor("the cities") { cities.adapter != null && cities.adapter.count > 2 }

        val teams = vote.findViewById<RecyclerView>(R.id.rv_vote_activity_team_list)
        waitFor("the teams") {
            // Measuring and laying the list out in a fixed 1080 by 4000 box makes the RecyclerView
            // bind its view holders; without a layout pass findViewHolderForAdapterPosition
            // returns null.
            teams.measure(0, 0)
            teams.layout(0, 0, 1080, 4000)
            teams.findViewHolderForAdapterPosition(0) != null
        }
        teams.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // One second of looper time lets any delayed work posted by the click run before the
        // button is checked to still be off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(button.isEnabled)

        // Only once a city is chosen after the team is the button expected to turn on.
        cities.onItemSelectedListener!!.onItemSelected(cities, null, 2, 2L)
        waitFor("the vote button") { button.isEnabled }
    }

    /**
     * The system recreates the confirmation step with its no-argument constructor when the TV
     * screen comes back after the process was ended.
     */
    @Test
    @Config(instrumentedPackages = ["br.com.quasara.android.subscriber_club_lib.core.data"])
    fun theTvConfirmationStepComesBackWhenTheScreenIsRestored() {
        SubscriberClubSDK.configure(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With the UI mode set to television, the SDK is expected to start VoteTVActivity instead
        // of the mobile vote screen.
        shadowOf(host.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        SubscriberClubSDK.makeInstance(host).checkVote("glbid-1") { _, _ -> }
        var intent: Intent? = null
        waitFor("the TV vote screen") {
            // Each poll takes one intent off the queue, so starts of other activities are consumed
            // and skipped until the TV screen's intent appears.
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent?.component?.className == VoteTVActivity::class.java.name
        }
        val tv = Robolectric.buildActivity(VoteTVActivity::class.java, intent).setup()
        val teams = tv.get().findViewById<RecyclerView>(R.id.vgv_vote_tv_team_list)
        // The last card is the one whose confirmation text is checked below; the wait covers both
        // the adapter being set and that card being bound.
        waitFor("the teams") { teams.adapter != null && teams.findViewHolderForAdapterPosition(teams.adapter!!.itemCount - 1) != null }
        teams.findViewHolderForAdapterPosition(teams.adapter!!.itemCount - 1)!!.itemView.performClick()
        waitFor("the confirmation step") {
            GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(tv.get().supportFragmentManager) is ConfirmationStepFragment
        }

        val saved = Bundle()
        // The activity goes through pause, stop and save before destroy, the order the system uses
        // when it keeps state for a screen that will be recreated.
        tv.pause().stop().saveInstanceState(saved).destroy()
        val parcel = Parcel.obtain()
        // Writing the bundle into a Parcel and reading it back runs the same marshalling a
        // restored screen's state goes through, so fragment state that cannot be parcelled would
        // fail here.
        saved.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The test's class loader is passed so the parcelled fragment state can be unmarshalled.
        val restored = Robolectric.buildActivity(VoteTVActivity::class.java, intent).setup(parcel.readBundle(javaClass.classLoader)).get()
        parcel.recycle()
        // Idling lets the restored fragment transactions run before the current guided step is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(restored.supportFragmentManager)
        assertTrue(step is ConfirmationStepFragment)
        assertEquals("Você escolheu: Outros/\nNão se aplica",
            step!!.requireView().findViewById<TextView>(androidx.leanback.R.id.guidance_description).text.toString())
    }

    /** As the subscriber does it: a state, then a city of its list, then a team card. */
    private fun chooseCityAndTeam(activity: Activity, state: Int, city: Int, team: Int) {
        val states = activity.findViewById<Spinner>(R.id.vote_activity_spinner_state)
        // The wait holds until position state exists, that is until the spinner has more than
        // state entries.
        waitFor("the states") { states.adapter != null && states.adapter.count > state }
        states.onItemSelectedListener!!.onItemSelected(states, null, state, state.toLong())
        val cities = activity.findViewById<Spinner>(R.id.vote_activity_spinner_city)
        waitFor("the cities") { cities.adapter != null && cities.adapter.count > city }
        cities.onItemSelectedListener!!.onItemSelected(cities, null, city, city.toLong())
        val teams = activity.findViewById<RecyclerView>(R.id.rv_vote_activity_team_list)
        waitFor("the teams") {
            teams.measure(0, 0)
            teams.layout(0, 0, 1080, 4000)
            // The holder at position team must be bound before it can be clicked below.
            teams.findViewHolderForAdapterPosition(team) != null
        }
        teams.findViewHolderForAdapterPosition(team)!!.itemView.performClick()
        // It returns only once the vote button is enabled, so callers can click it straight away.
        waitFor("the vote button") { activity.findViewById<TextView>(R.id.btn_vote).isEnabled }
    }

    /**
     * It polls the application's queue of started intents until one targets T, then builds and
     * sets up that activity with it. takeIf drops intents for other classes, so an unrelated start
     * is consumed and lost rather than kept for a later call.
     */
    private inline fun <reified T : Activity> opened(): T {
        var intent: Intent? = null
        waitFor("${T::class.java.simpleName} to open") {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?.takeIf { it.component?.className == T::class.java.name }
            intent != null
        }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Each pass idles the main looper, then tests the condition. Between passes it sleeps 20 ms of
     * real time so background threads can move on, and after 15 seconds it fails with an
     * IllegalStateException naming what it waited for.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }
}
