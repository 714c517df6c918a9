/*
 * Shows the result of a successful vote. It receives the authorization, the Gson-serialized team
 * and the badge bitmap through its arguments, just as the confirmation step does. The layout
 * switches to the empty-vote variant when team.id equals Constants.EMPTY_VOTE. Its only action, id
 * -6, calls the view model's voteCheck with the authorization and then finishes the hosting
 * activity.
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

import br.com.quasara.android.subscriber_club_lib.R
import br.com.quasara.android.subscriber_club_lib.core.domain.model.Team
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModel
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModelFactory
import br.com.quasara.android.subscriber_club_lib.core.utils.Constants

import com.google.gson.Gson

class SuccessStepFragment(): GuidedStepSupportFragment() {

    /**
     * The step's input is kept in its arguments, so the fragment that the system recreates with
     * the no-argument constructor after a configuration change or process restore has it too.
     */
    constructor(authorization: String, team: Team, icon: Drawable) : this() {
        // The same argument keys and encodings as the confirmation step, so its constructor call
        // can pass its values straight through.
        arguments = bundleOf(
            Constants.GLBID_KEY to authorization,
            "team" to Gson().toJson(team),
            Constants.TEAM_BADGE to icon.toBitmap()
        )
    }

    private val authorization: String by lazy { requireArguments().getString(Constants.GLBID_KEY, "") }
    /**
     * Decodes the team from the JSON written in the constructor. This runs on first access, which
     * happens while the layout or the guidance is being built.
     */
    private val team: Team by lazy { Gson().fromJson(requireArguments().getString("team"), Team::class.java) }
    private val icon: Drawable by lazy {
        BitmapDrawable(resources, requireArguments().getParcelable<Bitmap>(Constants.TEAM_BADGE))
    }

    /**
     * Created on first access, which happens only when the action is clicked.
     */
    private val viewModel: TeamRegistrationViewModel by lazy {
        TeamRegistrationViewModelFactory.make(this)
    }

    override fun onProvideTheme(): Int = R.style.GuidedStepSubscriberClubLib

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return object: GuidanceStylist() {
            override fun onProvideLayoutId(): Int = if (team.id == Constants.EMPTY_VOTE) {
                R.layout.fragment_success_step_empty
            } else {
                R.layout.fragment_success_step
            }
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // The description holds only the team name, and the title and breadcrumb are empty.
        val description = team.nome
        return GuidanceStylist.Guidance("", description, "", icon)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)

        GuidedAction.Builder(context)
            .id(-6L)
            .title(R.string.gs_success_action)
            .build()
            .let {
                actions.add(it)
            }
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            -6L -> {
                // voteCheck is started before the activity finishes, and the fragment does not
                // wait for any result from it.
                viewModel.voteCheck(authorization)
                activity?.finishAfterTransition()
            }
        }
    }


}
