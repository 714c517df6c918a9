/*
 * Shows a fixed error step whose guidance has empty texts and the badge_loading drawable, in the
 * error layout. Its single action, id -6, finishes the hosting activity with its exit transition,
 * which closes the whole guided flow instead of going back to the confirmation step.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation.tv.steps

import android.os.Bundle

import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction

import br.com.quasara.android.subscriber_club_lib.R

class ErrorStepFragment: GuidedStepSupportFragment() {

    override fun onProvideTheme(): Int = R.style.GuidedStepSubscriberClubLib

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return object: GuidanceStylist() {
            override fun onProvideLayoutId(): Int = R.layout.fragment_error_step
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // A null theme loads the drawable without resolving any theme attributes.
        val icon = resources.getDrawable(R.drawable.badge_loading, null)
        return GuidanceStylist.Guidance("", "", "", icon)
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
        // Only id -6 is handled. If the fragment is detached, activity is null and the click is
        // ignored.
        when (action?.id) {
            -6L -> { activity?.finishAfterTransition() }
        }
    }
}
