/*
 * Runs the TV team-vote screen. It reads an authorization string from the intent, registers its
 * observers and asks the view model for teams. When they arrive, it fills a six-column grid with
 * them plus one placeholder team. A click stores the chosen team and asks the view model for the
 * vote type of its id. The answer opens a confirmation step, either after Glide loads the team's
 * badge or at once with a local empty badge. A failed team load opens an error step.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation.tv

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Observer

import br.com.quasara.android.subscriber_club_lib.R
import br.com.quasara.android.subscriber_club_lib.core.domain.model.Team
import br.com.quasara.android.subscriber_club_lib.core.domain.model.TeamList
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModel
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModelFactory
import br.com.quasara.android.subscriber_club_lib.core.presentation.tv.steps.ConfirmationStepFragment
import br.com.quasara.android.subscriber_club_lib.core.presentation.tv.steps.ErrorStepFragment
import br.com.quasara.android.subscriber_club_lib.core.utils.extensions.observeOnce

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class VoteTVActivity : AppCompatActivity(), TeamVerticlGridViewAdapter.TeamListItemClickListener {

    /**
     * Built by the factory the first time it is used in onCreate.
     */
    private val viewModel: TeamRegistrationViewModel by lazy {
        TeamRegistrationViewModelFactory.make(this)
    }

    /**
     * Set to an empty string when the intent has no extra.
     */
    private lateinit var authorization: String
    private var teamList = mutableListOf<Team>()
    private lateinit var selectedTeam : Team
    private lateinit var verticalGridView: VerticalGridView
    /**
     * Stays -1 until the first click, and is only written in onTeamListItemClick.
     */
    private var selectedPosition : Int = -1

    companion object {
        fun start(
            activity: Activity,
            glbId: String
        ) {
            val intent = Intent(activity, VoteTVActivity::class.java)
            // The key must match the one read in onCreate.
            intent.putExtra("glbId_key", glbId)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vote_tv)
        this.authorization = intent.getStringExtra("glbId_key") ?: ""
        // Error and team observers are added before requestTeams is called.
        this.observeError()
        this.observeTeams()
        this.getTeams()
        this.observeVoteType()
    }

    override fun onBackPressed() {
        // When the resource flag is false the press is ignored and the user stays on this screen.
        // Otherwise the default handling runs, then the view model is told, then the activity
        // finishes.
        if (resources.getBoolean(R.bool.allow_cancel_first_vote_in_TV)) {
            super.onBackPressed()
            this.viewModel.backPressed()
            finish()
        }
    }

    private fun getTeams() {
        this.viewModel.requestTeams()
    }

    private fun observeTeams() {
        this.viewModel.teams.observe(this, Observer<TeamList> { teamList ->
            this.teamList.addAll(teamList.results)
            this.teamList.add(Team.createEmptyTeam())
            this.verticalGridViewSetup(this.teamList.toList())
        })
    }

    private fun observeError()  {
        viewModel.teamListError.observeOnce(this, Observer {
            GuidedStepSupportFragment.add(supportFragmentManager, ErrorStepFragment())
        })
    }

    private fun observeVoteType() {
        // Both observers read selectedTeam, which is only assigned in onTeamListItemClick just
        // before voteType is requested.
        viewModel.teamVoteLiveData().observe(this, Observer {
            startGuidedStep(this.selectedTeam)
        })

        viewModel.emptyVoteLiveData().observe(this, Observer {
            startGuidedStepWithEmptyTeam(this.selectedTeam)
        })
    }

    override fun onTeamListItemClick(clickedItemIndex: Int, clickedTeamName: String) {
        // The click index works here because the adapter's list copy has the same order as
        // teamList.
        this.selectedTeam = this.teamList[clickedItemIndex]
        this.selectedPosition = clickedItemIndex
        this.viewModel.voteType(this.selectedTeam.id)
    }

    private fun startGuidedStep(team: Team) {
        // The confirmation step is only added once the badge has loaded; onLoadCleared needs no
        // work because nothing keeps the drawable.
        Glide.with(this)
            .load(team.escudoMedio)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    GuidedStepSupportFragment.add(supportFragmentManager, ConfirmationStepFragment(authorization, team, resource))
                }
            })
    }

    private fun startGuidedStepWithEmptyTeam(team: Team) {
        // Loaded with no theme.
        val drawable = resources.getDrawable(R.drawable.empty_badge, null)
        GuidedStepSupportFragment.add(supportFragmentManager, ConfirmationStepFragment(authorization, team, drawable))
    }

    private fun verticalGridViewSetup(teams: List<Team>) {
        this.verticalGridView = findViewById(R.id.vgv_vote_tv_team_list)
        // With 21 entries this gives three full rows and a fourth row of three.
        this.verticalGridView.setNumColumns(6)
        verticalGridView.adapter = TeamVerticlGridViewAdapter(teams, this, this)
    }

    override fun onDestroy() {
        // Only the team and error observers are removed here; the vote-type observers are left to
        // the lifecycle owner.
        this.viewModel.teams.removeObservers(this)
        this.viewModel.teamListError.removeObservers(this)
        super.onDestroy()
    }
}
