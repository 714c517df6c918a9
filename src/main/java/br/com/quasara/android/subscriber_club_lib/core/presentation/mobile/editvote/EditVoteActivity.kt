/*
 * Lets a subscriber change an existing vote: a team picked from a two-column grid, plus a city
 * picked through state and city spinners. The launching intent carries the current team id, city
 * id, state UF and an authorization string. onCreate reads these and passes them to a
 * VoteDataSource bound to the vote button. The activity hands that data source the spinners, the
 * team list setup, button clicks, team taps, back presses and destruction. When the data source
 * reports which kind of vote to send, the activity builds an UpdateVote, with a null team for an
 * empty vote, and has the data source watch the response.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.editvote

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.quasara.android.subscriber_club_lib.R
import br.com.quasara.android.subscriber_club_lib.api.SelectedTeam
import br.com.quasara.android.subscriber_club_lib.core.domain.model.City
import br.com.quasara.android.subscriber_club_lib.core.domain.model.SelectedCity
import br.com.quasara.android.subscriber_club_lib.core.domain.model.State
import br.com.quasara.android.subscriber_club_lib.core.domain.model.Team
import br.com.quasara.android.subscriber_club_lib.core.domain.model.UpdateVote
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModel
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModelFactory
import br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.VoteDataSource
import br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.VoteDataSourceInterface
import br.com.quasara.android.subscriber_club_lib.core.utils.Constants

class EditVoteActivity : AppCompatActivity(),
                         TeamEditVoteRecyclerViewAdapter.TeamListItemClickListener
{
    private val viewModel: TeamRegistrationViewModel by lazy { TeamRegistrationViewModelFactory.make(this) }
    private var teamList: List<Team> = ArrayList()
    private var citiesList: List<City> = ArrayList()
    private var statesList: List<State> = ArrayList()
    // Ids of the vote being edited, filled from the intent in onCreate; they stay -1 until then.
    private var previousSelectedTeam: Int = -1
    private var previousSelectedCity: Int = -1
    private var sameTeamSelected = true
    private lateinit var adapter: TeamEditVoteRecyclerViewAdapter
    private lateinit var dataSource: VoteDataSourceInterface
    private lateinit var authorization: String
    private var team: Team? = null
    private var city: City? = null

    // Spinners
    private lateinit var citySpinner: Spinner
    private lateinit var stateSpinner: Spinner

    companion object {
        /**
         * Without a current team, the team id extra is Constants.EMPTY_VOTE; without a city, the
         * city id is -1 and the UF is empty. glbId travels under "glbId_key" and is read back as
         * the authorization string.
         */
        fun start (activity: Activity, currentSelectedTeam: SelectedTeam?, currentSelectedCity: SelectedCity?, glbId: String) {
            Intent(activity, EditVoteActivity::class.java).apply {
                if (currentSelectedTeam != null) {
                    putExtra("team_id", currentSelectedTeam.id)
                } else {
                    putExtra("team_id", Constants.EMPTY_VOTE)
                }

                if (currentSelectedCity != null) {
                    putExtra("city_id", currentSelectedCity.id)
                    putExtra("state_uf", currentSelectedCity.stateUF)
                } else {
                    putExtra("city_id", -1)
                    putExtra("state_uf", "")
                }


                putExtra("glbId_key", glbId)
            }.also {
                activity.startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vote)

        // -1 is only the fallback when an extra is absent; start always puts both ids.
        previousSelectedTeam = intent.getIntExtra("team_id", -1)
        previousSelectedCity = intent.getIntExtra("city_id", -1)
        val uf = intent.getStringExtra("state_uf")
        // A missing key becomes an empty string, so the lateinit field is always set before the
        // data source is built.
        authorization = intent.getStringExtra("glbId_key") ?: ""

        // The data source must exist before setupSpinners, setupDataSource and the observers run,
        // since each calls it; touching the lateinit field earlier would throw.
        dataSource = VoteDataSource(this, findViewById(R.id.btn_vote),
            authorization, previousSelectedTeam, previousSelectedCity, uf)

        // The spinner fields are assigned here, and setupDataSource receives them on the next
        // call, so this order is required.
        setupSpinners()

        setupTexts()
        // load data
        dataSource.setupDataSource(stateSpinner, citySpinner, { teams ->
            recyclerViewSetup(teams)
        })

        observeVoteType()

        updateVoteButtonClick()
    }

    private fun setupTexts() {
        findViewById<TextView>(R.id.tv_vote_activity_greetings).setText(getString(R.string.edit_vote_activity_greeting_text))
        findViewById<TextView>(R.id.tv_vote_activity_text_one).setText(getString(R.string.edit_vote_activity_text_1))
        findViewById<TextView>(R.id.btn_vote).setText(getString(R.string.btn_edit_vote_team_text))
    }

    // The data source is notified after the default back handling, then the screen is finished.
    override fun onBackPressed() {
        super.onBackPressed()

        dataSource.backPressed()

        finish()
    }

    private fun updateVoteButtonClick() {
        findViewById<TextView>(R.id.btn_vote).setOnClickListener {
            dataSource.buttonClicked()
        }
    }

    fun setupSpinners()
    {
        stateSpinner = findViewById(R.id.vote_activity_spinner_state)
        citySpinner = findViewById(R.id.vote_activity_spinner_city)

        dataSource.setupSpinners(citySpinner, stateSpinner)
    }

    // The adapter gets the previous team id, and this activity as its click listener, so taps come
    // back through onTeamListItemClick.
    private fun recyclerViewSetup(teams: List<Team>)
    {
        val numberOfColumns = 2
        val gridLayoutManager = GridLayoutManager(this, numberOfColumns)

        // Set up the RecyclerView
        adapter = TeamEditVoteRecyclerViewAdapter(this, teams, previousSelectedTeam, this)
        findViewById<RecyclerView>(R.id.rv_vote_activity_team_list).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_vote_activity_team_list).layoutManager = gridLayoutManager
    }


    // The first callback receives a team id and a city id and sends a team vote. The second
    // receives only a city id and sends a vote with no team.
    private fun observeVoteType() {
        dataSource.observeVoteType({ teamId, cityId ->
            editToTeamVote(teamId, cityId)
        }, { cityId ->
            editToEmptyVote(cityId)
        })
    }

    // The update request is sent before observeVoteUpdateResponse is called on the data source.
    private fun editToTeamVote(selectedTeamId: Int, selectedCityId: Int) {
        editVote(UpdateVote(selectedTeamId, selectedCityId))

        dataSource.observeVoteUpdateResponse()
    }

    private fun editToEmptyVote(selectedCityId: Int) {
        editVote(UpdateVote(null, selectedCityId))

        dataSource.observeVoteUpdateResponse()
    }

    private fun editVote(updatedVote: UpdateVote) {
        dataSource.editVote(updatedVote)
    }

    private fun smoothScroll() {
        val scrollView = findViewById<NestedScrollView>(R.id.nsv_vote_mob)

        scrollView.isNestedScrollingEnabled = true
        scrollView.setSmoothScrollingEnabled(true)

        Handler().postDelayed({
            scrollView.smoothScrollTo(0, (scrollView.maxScrollAmount) * 30)
        }, 600)
    }

    // The data source is cleaned up while the activity is still intact, before the framework's own
    // teardown.
    override fun onDestroy()
    {
        dataSource.onDestroy()

        super.onDestroy()
    }

    // The grid position is forwarded unchanged; mapping it to a team happens in the data source.
    override fun onTeamListItemClick(clickedItemIndex: Int)
    {
        dataSource.onTeamListItemClick(clickedItemIndex)
    }
}
