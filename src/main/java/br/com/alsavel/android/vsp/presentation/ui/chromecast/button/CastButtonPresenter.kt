/*
 * Drives the cast button from the cast-device status. It registers itself with the status checker,
 * then has the view set the button up. Connected, connecting and not-connected states all show the
 * button and the one-time tutorial, while the no-devices state hides it.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.button

import br.com.alsavel.android.vsp.domain.cast.status.CastStatusChecker
import br.com.alsavel.android.vsp.domain.cast.status.CastStatusCheckerListener

import java.lang.ref.WeakReference

class CastButtonPresenter(
        view: CastButtonView,
        private val castStatusChecker: CastStatusChecker
) : CastStatusCheckerListener {

    private val viewRef = WeakReference(view)

    fun onCreate() {
        // Registers this listener before execute so that status callbacks reach it.
        castStatusChecker.with(this).execute()
        viewRef.get()?.setupCastButton()
    }

    override fun onDeviceConnected() {
        viewRef.get()?.run {
            showCastTutorialSingleTime()
            showCastButton()
        }
    }

    override fun onDeviceNotConnected() {
        viewRef.get()?.run {
            showCastTutorialSingleTime()
            showCastButton()
        }
    }

    override fun onDeviceConnecting() {
        viewRef.get()?.run {
            showCastTutorialSingleTime()
            showCastButton()
        }
    }

    override fun onNoDevicesAvailable() {
        viewRef.get()?.hideCastButton()
    }

}
