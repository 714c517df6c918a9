/*
 * Shows the layout and then fetches the account on a background thread, with this activity as the
 * callback. On success, ProfileViewModelMapper maps the account, and the avatar URL is loaded into
 * the circular ImageView together with a drawable. On failure, the activity finishes. Other
 * screens start it through newIntent.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.presentation.ImageLoader
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.GetAccountFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.DefaultOrientationActivity

/**
 * The signed-in user's avatar, as the account gives it.
 */
class AvatarActivity : DefaultOrientationActivity(), GetAccountCallback {

    companion object {
        fun newIntent(context: Context) = Intent(context, AvatarActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_avatar_profile)
        // Both callback methods below post their work back with runOnUI, because the fetch starts
        // off the main thread.
        runOnBackground { GetAccountFactory.create().with(this).execute() }
    }

    override fun onGetAccountSuccess(account: Account) = runOnUI {
        ImageLoader.loadCircular(this, ProfileViewModelMapper.from(account).avatarURL, R.drawable.shape_circle_play,
            findViewById<ImageView>(R.id.avatar))
    }

    /**
     * Without an account there is no avatar to show, so the screen closes.
     */
    override fun onGetAccountFailure() = runOnUI { finish() }
}
