/*
 * Tablet variant of ConsumptionPresenter. It passes every dependency to the base class, where the
 * first three are given in the base constructor's order. It fixes the orientation to sensor
 * landscape when the view is created and ignores landscape and portrait callbacks. Full-screen,
 * normal-screen and back-in-full-screen events go to the base class's layout updates.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import android.content.pm.ActivityInfo
import android.content.res.Resources
import br.com.alsavel.android.vsp.domain.authentication.login.Login
import br.com.alsavel.android.vsp.domain.authentication.logout.Logout
import br.com.alsavel.android.vsp.domain.cast.cast.Cast
import br.com.alsavel.android.vsp.domain.cast.status.CastStatusChecker
import br.com.alsavel.android.vsp.domain.player.events.SetPlayerEventListener
import br.com.alsavel.android.vsp.domain.player.fullscreen.SetPlayerFullScreen
import br.com.alsavel.android.vsp.domain.player.pause.Pause
import br.com.alsavel.android.vsp.domain.player.play.Play
import br.com.alsavel.android.vsp.domain.player.play.PlayEpisode
import br.com.alsavel.android.vsp.domain.player.quality.ChangePlayerPlaybackQuality
import br.com.alsavel.android.vsp.presentation.Navigator

class ConsumptionPresenterTablet(

    view: ConsumptionView,
    setPlayerPlaybackQuality: ChangePlayerPlaybackQuality,
    setPlayerFullScreen: SetPlayerFullScreen,
    setPlayerEventListener: SetPlayerEventListener,
    play: Play,
    playEpisode: PlayEpisode,
    pause: Pause,
    resources: Resources,
    castStatusChecker: CastStatusChecker,
    login: Login,
    logout: Logout,
    cast: Cast,
    navigator: Navigator

) : ConsumptionPresenter(
    view,
    setPlayerFullScreen,
    setPlayerEventListener,
    setPlayerPlaybackQuality,
    play,
    playEpisode,
    pause,
    resources,
    castStatusChecker,
    login,
    logout,
    cast,
    navigator
) {

    /**
     * Full screen goes through onPlayerFullScreenLayout, which calls the base class's
     * updateFullScreenLayout.
     */
    override fun onPlayerFullScreen() {
        onPlayerFullScreenLayout()
    }

    /**
     * Orientation changes need no handling, since onViewCreated already fixes the tablet to
     * landscape.
     */
    override fun onLandScape() {
        // no-op
    }

    override fun onPortrait() {
        // no-op
    }

    /**
     * The orientation argument is discarded. The base class always receives
     * SCREEN_ORIENTATION_SENSOR_LANDSCAPE, which lets the sensor pick either landscape direction.
     */
    override fun onViewCreated(orientation: Int) {
        // Tablets are always shown in landscape
        super.onViewCreated(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
    }

    fun onPlayerFullScreenLayout() {
        updateFullScreenLayout()
    }

    override fun onPlayerNormalScreen() {
        updateNormalScreenLayout()
    }

    /**
     * Back in full screen restores the normal layout, the same path that onPlayerNormalScreen
     * takes.
     */
    override fun onBackPressedOnFullScreen() {
        updateNormalScreenLayout()
    }
}
