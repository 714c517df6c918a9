/*
 * Runs a voting screen. It reads an authorization string from the launching intent and hands the
 * vote button, the state and city spinners and that string to a VoteDataSource, which then drives
 * the screen. onCreate must keep its order: the source is built before setupSpinners and
 * setupDataSource use it, and the spinners are found before setupDataSource receives them. The
 * source calls back with teams to fill a two-column grid, and with either a team-and-city or a
 * city-only selection. The activity turns each selection into a NewVote and sends it through the
 * same source, which also receives team taps, back presses and destruction.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.vote

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.quasara.android.subscriber_club_lib.R
import br.com.quasara.android.subscriber_club_lib.core.domain.model.City
import br.com.quasara.android.subscriber_club_lib.core.domain.model.NewVote
import br.com.quasara.android.subscriber_club_lib.core.domain.model.Team
import br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.VoteDataSource
import br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.VoteDataSourceInterface

class VoteActivity : AppCompatActivity(), TeamVoteRecyclerViewAdapter.TeamListItemClickListener {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var dataSource: VoteDataSourceInterface

    private lateinit var stateSpinner: Spinner
    private lateinit var citySpinner: Spinner
    private lateinit var authorization: String
    private var city: City? = null

    companion object {
        /**
         * The id is stored under "glbId_key", the key onCreate reads back as the authorization.
         */
        fun start(activity: Activity, glbId: String) {
            val intent = Intent(activity, VoteActivity::class.java)
            intent.putExtra("glbId_key", glbId)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vote)
        // A missing extra becomes an empty string, so the screen still opens.
        authorization = intent.getStringExtra("glbId_key") ?: ""

        val activity: FragmentActivity = this
        val voteButton = findViewById<TextView>(R.id.btn_vote)
        dataSource = VoteDataSource(activity, voteButton, authorization)
        setupSpinners()
        setupTexts()
        // The lambda may be invoked more than once, and each call rebuilds the grid from the list
        // it is given.
        dataSource.setupDataSource(stateSpinner, citySpinner) { teams -> recyclerViewSetup(teams) }
        observeVoteType()
        voteButtonClick()
    }

    private fun setupTexts() {
        findViewById<TextView>(R.id.tv_vote_activity_greetings)
            .text = getString(R.string.vote_activity_greeting_text)
        findViewById<TextView>(R.id.tv_vote_activity_text_one)
            .text = getString(R.string.vote_activity_text_1)
        findViewById<TextView>(R.id.btn_vote)
            .text = getString(R.string.btn_vote_team_text)
    }

    // Leaving the screen is only allowed when the first vote may be cancelled
    override fun onBackPressed() {
        // When the flag is false, back is swallowed entirely: no super call, no data source notice
        // and no finish.
        if (resources.getBoolean(R.bool.allow_cancel_first_vote)) {
            super.onBackPressed()
            dataSource.backPressed()
            finish()
        }
    }

    private fun voteButtonClick() {
        findViewById<TextView>(R.id.btn_vote).setOnClickListener {
            dataSource.buttonClicked()
        }
    }

    fun setupSpinners() {
        stateSpinner = findViewById(R.id.vote_activity_spinner_state)
        citySpinner = findViewById(R.id.vote_activity_spinner_city)
        dataSource.setupSpinners(citySpinner, stateSpinner)
    }

    private fun recyclerViewSetup(teams: List<Team>) {
        // With two columns, five teams lay out as rows of 2, 2 and 1.
        val numberOfColumns = 2
        val gridLayoutManager = GridLayoutManager(this, numberOfColumns)
        // A fresh adapter replaces any earlier one, so a new team list does not merge with the
        // old. This activity is both its context and its click listener.
        findViewById<RecyclerView>(R.id.rv_vote_activity_team_list).adapter =
            TeamVoteRecyclerViewAdapter(this, teams, this)
        findViewById<RecyclerView>(R.id.rv_vote_activity_team_list).layoutManager =
            gridLayoutManager
    }

    /**
     * The first lambda handles a chosen team and the second a city-only choice. Both lead to vote
     * plus observeVoteResponse.
     */
    private fun observeVoteType() = dataSource.observeVoteType(
        { selectedTeamId, selectedCityId -> teamVote(selectedTeamId, selectedCityId) },
        { selectedCityId -> emptyVote(selectedCityId) }
    )

    private fun teamVote(selectedTeamId: Int, selectedCityId: Int) {
        val newVote = NewVote(
            teamId = selectedTeamId, cityId = selectedCityId, origin = "android"
        )
        // Sending clears the last response, and a new one is posted to this thread later, so
        // observing right after sending misses none and replays no earlier one.
        vote(newVote)
        dataSource.observeVoteResponse()
    }

    private fun emptyVote(selectedCityId: Int) {
        // A null teamId is what separates this vote from the one built in teamVote.
        val newVote = NewVote(
            teamId = null, cityId = selectedCityId, origin = "android"
        )
        // The same send-then-observe order as in teamVote applies here.
        vote(newVote)
        dataSource.observeVoteResponse()
    }

    private fun vote(vote: NewVote) {
        dataSource.vote(vote)
    }

    private fun smoothScroll() {
        findViewById<NestedScrollView>(R.id.nsv_vote_mob).isNestedScrollingEnabled = true
        findViewById<NestedScrollView>(R.id.nsv_vote_mob).isSmoothScrollingEnabled = true
        Handler().postDelayed({
            findViewById<NestedScrollView>(R.id.nsv_vote_mob).smoothScrollTo(
                0,
                findViewById<NestedScrollView>(R.id.nsv_vote_mob).maxScrollAmount * 30
            )
        }, 1000)
    }

    override fun onDestroy() {
        // The source is told first, while the views it was handed still belong to a live activity.
        dataSource.onDestroy()
        super.onDestroy()
    }

    override fun onTeamListItemClick(clickedItemIndex: Int) {
        // The raw adapter position is passed on, and the data source maps it to a team.
        dataSource.onTeamListItemClick(clickedItemIndex)
    }
}
