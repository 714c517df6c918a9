/*
 * Attaches a Player fragment to a container view in a host activity and detaches it later, holding
 * the activity only weakly.
 */
package com.selvoro.globosatplay.player.player.playersdk

import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity

import com.selvoro.globosatplay.player.player.plugins.SharePlugin
import com.selvoro.globosatplay.player.player.plugins.VolumePlugin
import com.selvoro.globosatplay.player.plugins.CastPlugin
import com.selvoro.video.player.Player

import io.meltaria.player.plugin.Loader

import java.lang.ref.WeakReference

internal class PlayerFragmentSettler(activity: AppCompatActivity, @IdRes private val playerContainerID: Int) {

    private val activityRef: WeakReference<AppCompatActivity> = WeakReference(activity)

    /**
     * Throws when the activity is collected, finishing or lacks the container view; otherwise
     * registers the plugins with Loader before creating the Player.
     */
    @Throws(IllegalStateException::class)
    internal fun set(): Player {
        return activityRef.get()
            ?.takeUnless { it.isFinishing || it.findViewById<View>(playerContainerID) == null }
            ?.let {
                Loader.register(VolumePlugin.entry)
                Loader.register(CastPlugin.build())
                Loader.register(SharePlugin.build())
                // commitAllowingStateLoss lets the add proceed even after the activity has saved
                // its state.
                Player().also { player ->
                    it.supportFragmentManager.beginTransaction()
                        .add(playerContainerID, player)
                        .commitAllowingStateLoss()
                }
            } ?: throw IllegalStateException("Activity destroyed")

    }

    /**
     * Does nothing if the activity is gone or the player has no fragment manager.
     */
    internal fun remove(player: Player) {
        activityRef.get()?.run {
            player.fragmentManager?.beginTransaction()?.remove(player)?.commitAllowingStateLoss()
        }
    }
}
