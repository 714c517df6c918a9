/*
 * Drives the team-vote screen by binding a team list, a state spinner and a dependent city spinner
 * to a TeamRegistrationViewModel's LiveData. The vote button is enabled only once both a team and
 * a city are chosen. setupDataSource registers the observers and fires the team and state
 * requests, and setupSpinners wires the listeners that fetch cities for a chosen state and record
 * the chosen city. Team clicks set the shared team field and state changes reset city. A vote
 * result opens SuccessVoteActivity or ErrorActivity and finishes the host activity in both cases.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation.mobile

import android.os.Handler
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import br.com.quasara.android.subscriber_club_lib.R
import br.com.quasara.android.subscriber_club_lib.core.domain.model.City
import br.com.quasara.android.subscriber_club_lib.core.domain.model.NewVote
import br.com.quasara.android.subscriber_club_lib.core.domain.model.State
import br.com.quasara.android.subscriber_club_lib.core.domain.model.Team
import br.com.quasara.android.subscriber_club_lib.core.domain.model.UpdateVote
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModel
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModelFactory
import br.com.quasara.android.subscriber_club_lib.core.utils.Constants
import br.com.quasara.android.subscriber_club_lib.core.utils.extensions.observeOnce

/**
 * previousSelectedCity and previousSelectedState are matched against loaded city ids and state ufs
 * to restore an earlier choice in the spinners.
 */
class VoteDataSource(
    val voteActivity: FragmentActivity,
    val voteButton: TextView,
    val authorization: String,
    var previousSelectedTeam: Int = -1,
    var previousSelectedCity: Int = -1,
    var previousSelectedState: String = "") : VoteDataSourceInterface {

    /**
     * These hold the current choices, and checkButtonActivation enables the vote button only while
     * both are non-null.
     */
    private var city: City? = null
    private var team: Team? = null
    /**
     * The view model is built from the host activity on first use.
     */
    private val viewModel: TeamRegistrationViewModel by lazy {
        TeamRegistrationViewModelFactory.make((voteActivity))
    }
    /**
     * These mirror the latest LiveData values, and spinner positions map to them with an offset of
     * one for the placeholder.
     */
    private var teamList: MutableList<Team> = mutableListOf()
    private var citiesList: MutableList<City> = mutableListOf()
    private var statesList: MutableList<State> = mutableListOf()

    private fun updateStateSpinner(states: List<State>, spinner: Spinner) {
        val strings = mutableListOf<String>()
        for (state in states) {
            strings.add(state.name)
        }
        spinner.adapter = PlaceholderSpinnerAdapter(
                voteActivity,
                R.layout.support_simple_spinner_dropdown_item,
                strings,
                "Selecione seu estado")

        // The state is looked up by uf. With no match it falls back to the index of
        // State.createEmptyState(), which is -1 unless statesList holds an equal item. For
        // example, a match at index 2 selects spinner position 3.
        val position = statesList.firstOrNull { it.uf == previousSelectedState }?.let {
            statesList.indexOf(it)
        } ?: kotlin.run {
            statesList.indexOf(State.createEmptyState())
        }

        // Once the state listener from setupSpinners is set, this selection fires it and so
        // requests that state's cities.
        if (position != -1) {
            spinner.setSelection(position + 1)
        }
    }

    /**
     * Positions are read from citiesList, which observeCities fills with the same list just before
     * calling this.
     */
    private fun updateCitiesSpinner(cities: List<City>, spinner: Spinner) {
        val strings = mutableListOf<String>()
        for (city in cities) {
            strings.add(city.name)
        }

        // After this line city is null when no previous city matches.
        city = citiesList.firstOrNull { it.id == previousSelectedCity }

        spinner.adapter = PlaceholderSpinnerAdapter(
                voteActivity,
                R.layout.support_simple_spinner_dropdown_item,
                strings,
                "Selecione sua cidade")
        // O +1 compensa o placeholder que ocupa a posição 0 do Spinner

        city?.let {
            // Selecting the restored city lets the city listener store it again and recheck the
            // vote button.
            val position = citiesList.indexOf(it)
            if (position != -1) {
                spinner.setSelection(position + 1)
            }
        }
    }

    private fun getTeams() {
        viewModel.requestTeams()
    }

    private fun getStates() {
        viewModel.requestStates()
    }

    private fun getCities(int: Int) {
        viewModel.getCities(int)
    }

    private fun checkButtonActivation() {
        if (team != null && city != null) {
            buttonActivate()
        } else {
            buttonDeactivate()
        }
    }

    private fun buttonActivate() {
        voteButton.isClickable = true
        voteButton.isEnabled = true
    }

    private fun buttonDeactivate() {
        voteButton.isClickable = false
        voteButton.isEnabled = false
    }

    /**
     * Through observeOnce, an emitted error code opens ErrorActivity with that code and finishes
     * the host activity.
     */
    private fun observeError() {
        viewModel.teamListError.observeOnce(voteActivity, Observer {
            ErrorActivity.start(voteActivity, it)
            voteActivity.finish()
        })
    }

    /**
     * An empty team is appended after the results, so the list is one item longer than the results
     * and a click index stays valid against teamList. The callback receives a copy.
     */
    private fun observeTeams(recyclerSetupCompletion: (myVote: List<Team>) -> Unit) {
        viewModel.teams.observe(voteActivity, Observer {
            teamList.clear()
            teamList.addAll(it.results)
            teamList.add(Team.createEmptyTeam())
            recyclerSetupCompletion(teamList.toList())
        })
    }

    private fun observeStates(stateSpinner: Spinner) {
        viewModel.states.observe(voteActivity, Observer {
            statesList.clear()
            statesList.addAll(it)
            updateStateSpinner(it, stateSpinner)
            System.out.print(it)
        })
    }

    private fun observeCities(citySpinner: Spinner) {
        viewModel.cities.observe(voteActivity, Observer<List<City>> {
            citiesList.clear()
            citiesList.addAll(it)
            updateCitiesSpinner(it, citySpinner)
        })
    }

    /**
     * On failure, ErrorActivity displays the raw response code. On success, a null team is
     * replaced by Team.createEmptyTeam().
     */
    private fun observeReponse(sucess: Boolean, responseCode: Int) {
        if (sucess) {
            SuccessVoteActivity.start(voteActivity, authorization, team ?: Team.createEmptyTeam(), false)
            voteActivity.finish()
        } else {
            ErrorActivity.start(voteActivity, responseCode)
            voteActivity.finish()
        }
    }

    /**
     * Picking the same team again clears team, which disables the vote button. The other two
     * streams only recheck it.
     */
    private fun observeSelectedTeam() {
        viewModel.teamSelectedLiveData().observe(voteActivity, Observer {
            checkButtonActivation()
        })
        viewModel.sameTeamSelectedLiveData().observe(voteActivity, Observer {
            team = null
            checkButtonActivation()
        })
        viewModel.otherTeamSelectedLiveData().observe(voteActivity, Observer {
            checkButtonActivation()
        })
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must run on the main thread. After
     * 600 ms it smooth-scrolls to 30 times maxScrollAmount.
     */
    private fun smoothScroll() {
        val scrollView: NestedScrollView = voteActivity.findViewById(R.id.nsv_vote_mob)
        val handler = Handler()
        handler.postDelayed({
            val scroll = scrollView.maxScrollAmount * 30
            scrollView.smoothScrollTo(0, scroll)
        }, 600) // 0.6 sec delay
    }

    override fun backPressed() {
        viewModel.backPressed()
    }

    /**
     * Observers are attached before the team and state requests go out, and the selection
     * observers are attached last.
     */
    override fun setupDataSource(stateSpinner: Spinner, citySpinner: Spinner, recyclerSetupCompletion: (myVote: List<Team>) -> Unit) {
        observeError()
        observeTeams(recyclerSetupCompletion)
        observeStates(stateSpinner)
        observeCities(citySpinner)
        getTeams()
        getStates()
        observeSelectedTeam()
    }

    /**
     * ArrayAdapter reports an item's id as its position, so id 0 is the placeholder and id n maps
     * to list index n - 1. For example, id 3 picks statesList[2].
     */
    override fun setupSpinners(citySpinner: Spinner, stateSpinner: Spinner) {
        stateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Changing state drops the chosen city and disables voting until a city from the
                // new list is picked.
                if (id.toInt() != 0) {
                    city = null
                    buttonDeactivate()
                    getCities(statesList[id.toInt() - 1].id)
                }
            }
        }

        citySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (id.toInt() != 0) {
                    city = citiesList[id.toInt() - 1]
                    checkButtonActivation()
                }
            }
        }
    }

    /**
     * Both callbacks receive the chosen city's id, or 0 when no city is set.
     */
    override fun observeVoteType(diferentVoteCompletion: (myVote: Int, myCityVote: Int) -> Unit, emptyCompletion: (selectedCity: Int) -> Unit) {
        viewModel.teamVoteLiveData()
            .observe(voteActivity, Observer {
                diferentVoteCompletion(it, city?.id ?: 0)
            })

        viewModel.emptyVoteLiveData()
            .observe(voteActivity, Observer {
                emptyCompletion(city?.id ?: 0)
            })
    }

    override fun vote(vote: NewVote) {
        viewModel.vote(authorization, vote)
    }

    override fun editVote(updatedVote: UpdateVote) {
        viewModel.voteUpdate(authorization, updatedVote)
    }

    /**
     * Null codes are skipped. Only a code equal to Constants.VOTE_SUCCESS counts as success, and
     * any other code is shown in ErrorActivity.
     */
    override fun observeVoteResponse() {
        viewModel.voteResponse.observe(voteActivity, Observer {
            it?.let { code -> observeReponse(code == Constants.VOTE_SUCCESS, code) }
        })
    }

    override fun observeVoteUpdateResponse() {
        viewModel.voteUpdateResponse.observe(voteActivity, Observer {
            it?.let { code -> observeReponse(code == Constants.VOTE_UPDATE_SUCCESS, code) }
        })
    }

    /**
     * clickedItemIndex indexes teamList, which includes the trailing empty team. The view model is
     * told the team id, and the screen then scrolls.
     */
    override fun onTeamListItemClick(clickedItemIndex: Int) {
        team = teamList[clickedItemIndex]
        viewModel.teamSelected(team!!.id)
        smoothScroll()
    }

    /**
     * This does nothing while no team is chosen. Otherwise it asks the view model for the vote
     * type, whose result reaches the callbacks registered in observeVoteType.
     */
    override fun buttonClicked() {
        team?.let {
            viewModel.voteType(it.id)
        }
    }

    /**
     * Detaches the host activity's observers from the streams listed here.
     */
    override fun onDestroy() {
        viewModel.teamListError.removeObservers(voteActivity)
        viewModel.teams.removeObservers(voteActivity)
        viewModel.teamVoteLiveData().removeObservers(voteActivity)
        viewModel.emptyVoteLiveData().removeObservers(voteActivity)
        viewModel.voteResponse.removeObservers(voteActivity)
        viewModel.teamSelectedLiveData().removeObservers(voteActivity)
        viewModel.sameTeamSelectedLiveData().removeObservers(voteActivity)
        viewModel.otherTeamSelectedLiveData().removeObservers(voteActivity)
    }

}
