/*
 * start() puts the authorization, the team's id, name and badge, and the update flag into the
 * intent. onCreate reads them back to pick the message text, show the team name and load the
 * badge. The close button passes the same authorization to voteCheck and then finishes.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation.mobile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.com.quasara.android.subscriber_club_lib.R
import br.com.quasara.android.subscriber_club_lib.core.domain.model.Team
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModel
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModelFactory
import br.com.quasara.android.subscriber_club_lib.core.utils.Constants
import br.com.quasara.android.subscriber_club_lib.core.utils.extensions.loadUrl

/**
 * Shown after a vote (or its update) is accepted: the team voted for and a close button. Closing
 * checks the vote again with the same authorization, so the pending SDK call hears of the vote.
 */
class SuccessVoteActivity : AppCompatActivity() {

    /**
     * Built lazily and used only in the close handler, so the view model is made only when close
     * is tapped.
     */
    private val viewModel: TeamRegistrationViewModel by lazy {
        TeamRegistrationViewModelFactory.make(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_success_vote)

        // An absent authorization reaches voteCheck as an empty string.
        val authorization = intent.getStringExtra(Constants.GLBID_KEY) ?: ""
        val isUpdate = intent.getBooleanExtra(Constants.ISUPDATE, false)
        findViewById<TextView>(R.id.tv_success_vote_message).setText(
            if (isUpdate) R.string.success_vote_activity_update_text else R.string.success_vote_activity_text
        )
        findViewById<TextView>(R.id.tv_team_name).text = intent.getStringExtra(Constants.TEAM_NAME)
        // The badge loads only for a non-null, non-empty url; otherwise the image view keeps what
        // the layout gives it.
        intent.getStringExtra(Constants.TEAM_BADGE)?.takeIf { it.isNotEmpty() }?.let {
            findViewById<ImageView>(R.id.iv_team_badge).loadUrl(it)
        }
        findViewById<TextView>(R.id.btn_close).setOnClickListener {
            viewModel.voteCheck(authorization)
            // finish() follows voteCheck at once; nothing here waits for the check to complete.
            finish()
        }
    }

    companion object {
        fun start(activity: Activity, authorization: String, team: Team, isUpdate: Boolean) {
            val intent = Intent(activity, SuccessVoteActivity::class.java)
            intent.putExtra(Constants.GLBID_KEY, authorization)
            intent.putExtra(Constants.TEAM_ID, team.id)
            intent.putExtra(Constants.TEAM_NAME, team.nome)
            intent.putExtra(Constants.TEAM_BADGE, team.escudoGrande)
            intent.putExtra(Constants.ISUPDATE, isUpdate)
            activity.startActivity(intent)
        }
    }
}
