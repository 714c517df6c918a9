/*
 * Assembles the main tutorial presenter from a view and a plain Context. It pairs the view with a
 * navigator, the notification controller from getInstance and the tutorial helper from
 * sharedInstance. Unlike the location factory, it needs no activity and returns a non-null
 * presenter.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.tutorial

import android.content.Context

import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.android.notification.remote.NotificationController
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialPresenter
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialUtils
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialView

class TutorialPresenterFactory {
    companion object {
        /**
         * Each call creates a new Navigator and presenter around the supplied view.
         */
        fun create(view: TutorialView,  context: Context) : TutorialPresenter {

            val navigator = Navigator(context)
            val notificationController = NotificationController.getInstance(context)
            val sharedPreferencesUtil =  TutorialUtils.sharedInstance(context)
            return TutorialPresenter(
                view = view,
                navigator = navigator,
                notificationController =  notificationController,
                tutorialUtils = sharedPreferencesUtil
            )
        }
    }
}
