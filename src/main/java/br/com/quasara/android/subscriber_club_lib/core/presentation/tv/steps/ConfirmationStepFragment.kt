/*
 * Shows a Leanback guided step that asks the user to confirm a team vote, with a positive action
 * (id -7) and a negative one (id -5). The positive action first observes the view model's
 * voteResponse and then submits a NewVote built from the team. A non-null response code then opens
 * SuccessStepFragment, passing on the same authorization, team and badge, or opens
 * ErrorStepFragment. The voting flag blocks a second submission until a code arrives. The negative
 * action drops the observer and closes every guided step.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation.tv.steps

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.Observer

import br.com.quasara.android.subscriber_club_lib.R
import br.com.quasara.android.subscriber_club_lib.core.domain.model.NewVote
import br.com.quasara.android.subscriber_club_lib.core.domain.model.Team
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModel
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModelFactory
import br.com.quasara.android.subscriber_club_lib.core.utils.Constants

import com.google.gson.Gson

/**
 * The primary constructor sets no arguments, so an instance created directly with it throws from
 * requireArguments as soon as a lazy property below is first read.
 */
class ConfirmationStepFragment(): GuidedStepSupportFragment() {

    /**
     * The step's input is kept in its arguments, so the fragment that the system recreates with
     * the no-argument constructor after a configuration change or process restore has it too.
     */
    constructor(authorization: String, team: Team, icon: Drawable) : this() {
        // The team is stored as a Gson JSON string and the badge as a Bitmap, because a Bitmap is
        // Parcelable and a Drawable is not.
        arguments = bundleOf(
            Constants.GLBID_KEY to authorization,
            "team" to Gson().toJson(team),
            Constants.TEAM_BADGE to icon.toBitmap()
        )
    }

    /**
     * Falls back to an empty string when the key is absent. Like the other lazy properties, it is
     * read from the arguments only on first use.
     */
    private val authorization: String by lazy { requireArguments().getString(Constants.GLBID_KEY, "") }
    private val team: Team by lazy { Gson().fromJson(requireArguments().getString("team"), Team::class.java) }
    private val icon: Drawable by lazy {
        // Rewraps the stored bitmap with this fragment's resources, so the fragment must be
        // attached when the badge is first read.
        BitmapDrawable(resources, requireArguments().getParcelable<Bitmap>(Constants.TEAM_BADGE))
    }

    /**
     * Built by the factory with this fragment as owner on first access, which is the first click
     * of either action.
     */
    private val viewModel: TeamRegistrationViewModel by lazy {
        TeamRegistrationViewModelFactory.make(this)
    }

    /**
     * True from the positive click until a non-null vote response code is observed.
     */
    private var voting = false

    override fun onProvideTheme(): Int = R.style.GuidedStepSubscriberClubLib

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return object: GuidanceStylist() {
            /**
             * Team id Constants.EMPTY_VOTE gets the empty-vote layout, and every other id gets the
             * normal one.
             */
            override fun onProvideLayoutId(): Int = if (team.id == Constants.EMPTY_VOTE) {
                R.layout.fragment_confirmation_step_empty
            } else {
                R.layout.fragment_confirmation_step
            }

        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val title: String = resources.getString(R.string.gs_confirmation_title)
        // The team name is inserted into the formatted confirmation description. The breadcrumb is
        // left empty.
        val description: String = resources.getString(R.string.gs_confirmation_team_selection, team.nome)
        return GuidanceStylist.Guidance(title, description, "", icon)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)

        // The ids -7 and -5 are the keys matched in onGuidedActionClicked. Because the positive
        // action is added first, it is listed first.
        GuidedAction.Builder(context)
            .id(-7L)
            .title(R.string.gs_confirmation_action_positive)
            .build()
            .let {
                actions.add(it)
            }

        GuidedAction.Builder(context)
            .id(-5L)
            .title(R.string.gs_confirmation_action_negative)
            .build()
            .let {
                actions.add(it)
            }
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // A null action, or any other id, falls through and does nothing.
        when (action?.id) {
            -7L -> {
                // A single observer on voteResponse is kept while one vote is pending, and the
                // negative action removes all of this fragment's observers.
                if (voting) return
                voting = true
                observeVoteResponse()
                // Team id 999999 is voted without a team id
                if (team.id == Constants.EMPTY_VOTE) {
                    // Both branches send null as the second argument and "android" as the third.
                    // Only the first argument differs: null here, and team.id in the other branch.
                    val vote = NewVote(
                        null,
                        null,
                        "android"
                    )
                    vote(authorization, vote) }
                else {
                    val vote = NewVote(team.id, null, "android")
                    vote(authorization, vote) }
            }
            -5L -> {
                // Removing the observer first means a response that arrives after the steps are
                // closed does not trigger navigation.
                this.viewModel.voteResponse.removeObservers(this)
                finishGuidedStepSupportFragments()
            }
        }
    }

    private fun vote(authorization: String, newVote: NewVote) {
        this.viewModel.vote(authorization, newVote)
    }

    private fun observeVoteResponse() {
        // Clearing any earlier observer before adding a new one keeps exactly one observer, so a
        // single response cannot open the next step twice.
        this.viewModel.voteResponse.removeObservers(this)
        this.viewModel.voteResponse.observe(this, object : Observer<Int> {

            override fun onChanged(code: Int?) {
                // The null set when the vote starts is no response.
                code ?: return
                // Cleared before navigating, so a failed vote followed by returning to this step
                // allows another attempt.
                voting = false
                // A team id of -1 consumes the response without opening any further step.
                if (team.id != -1) {
                    if (code == Constants.VOTE_SUCCESS) {
                        goToNextStep(team)
                    } else {
                        goToErrorStep()
                    }
                }
            }

        })
    }

    /**
     * Passes this step's arguments on, so the success step shows the same badge and team and keeps
     * the authorization for its vote check.
     */
    private fun goToNextStep(team: Team) {
        GuidedStepSupportFragment.add(
            fragmentManager,
            SuccessStepFragment(authorization, team, icon)
        )
    }

    private fun goToErrorStep() {
        GuidedStepSupportFragment.add(
            fragmentManager,
            ErrorStepFragment()
        )
    }
}
