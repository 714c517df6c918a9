/*
 * Creates a player fragment and places it into the given container of a live activity.
 */
package br.com.alsavel.android.vsp.data.manager.player

import android.app.Activity
import androidx.fragment.app.FragmentActivity

import com.selvoro.video.player.Player

import java.lang.ref.WeakReference

class PlayerFactory(private val playerContainerID: Int, activity: Activity?) {
    private val activityRef = WeakReference(activity)

    @Throws(IllegalStateException::class)
    fun create(): Player {
        val activity = activityRef.get()
        // Fails fast when the activity has been collected or is finishing, so no fragment is added
        // to a dying screen.
        if (activity == null || activity.isFinishing) {
            throw IllegalStateException("Activity destroyed")
        }
        // The activity must be a FragmentActivity or the cast throws. The commit is scheduled
        // rather than run at once, so the returned player may not be attached yet.
        val player = Player()
        (activity as FragmentActivity).supportFragmentManager
                .beginTransaction()
                .replace(playerContainerID, player)
                .commitAllowingStateLoss()

        return player
    }
}
