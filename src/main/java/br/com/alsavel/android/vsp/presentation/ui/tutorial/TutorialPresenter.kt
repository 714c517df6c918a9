/*
 * Reacts to tutorial clicks by scheduling view actions 200 ms later, each on a new
 * java.util.Timer. The view is held weakly, so if it is gone when a task fires, the view calls are
 * skipped.
 */
package br.com.alsavel.android.vsp.presentation.ui.tutorial

import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.android.notification.remote.NotificationController
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class TutorialPresenter(view: TutorialView,
                        private val navigator: Navigator,
                        private val notificationController: NotificationController,
                        private val tutorialUtils: TutorialUtils) {

    private val viewRef = WeakReference(view)

    fun onClickEnableNotification() {
        notificationController.enableMasterNotification()
        // Master notification is enabled immediately. Only the page advance is delayed.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                viewRef.get()?.next()
            }
        }, DELAY)
    }

    fun onClickNotNowLocation() {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                // Order inside the task: set the tutorial flag, navigate to main, then close this
                // view. The first two steps still run if the view has been collected.
                tutorialUtils.setIsNotFirstTime()
                navigator.navigateMainAndClose()
                viewRef.get()?.dismissView()
            }

        }, DELAY)
    }

    fun onClickNotNowNotification() {
        Timer().schedule(object: TimerTask() {
            override fun run() {
                viewRef.get()?.next()
            }

        }, DELAY)
    }

    companion object {
        private const val DELAY = 200L
    }
}
