/*
 * Builds a MainController and its collaborators from a weakly held MainActivity. It also hands
 * that activity to the app review singletons. make() reads the activity once and uses that same
 * value for every builder and for the controller's view.
 */
package com.selvoro.globosatplay.main

import com.selvoro.globosatplay.analytics.dimension.flow.FlowDimensionSetter
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.app_review.AppReviewManager
import com.selvoro.globosatplay.app_review.InternalController
import com.selvoro.globosatplay.remoteconfig.RemoteConfigManager
import com.selvoro.globosatplay.whats_new.WhatsNewManager
import java.lang.ref.WeakReference

class MainInjection(activity: MainActivity) {
    private val activityRef: WeakReference<MainActivity> = WeakReference(activity)

    fun make(): MainController {
        // This can be null if the activity has been collected, and null is then passed on to the
        // builders and the controller.
        val activity = activityRef.get()
        val eventSender = EventSender.Builder().setActivity(activity).build()
        val flowDimensionSetter = FlowDimensionSetter.make()
        val whatsNewConfig = RemoteConfigManager.instance.getWhatsNewConfig()
        val whatsNewManager = WhatsNewManager.Builder().setContext(activity)
                .setWhatsNewConfig(whatsNewConfig)
                .build()
        val appRevieManager =  AppReviewManager.instance
        val internalAppReviewController =  InternalController.instance
        appRevieManager.setActivity(activity)
        // The internal review controller only receives a non-null activity, while the review
        // manager is given the value even when it is null.
        activity?.let(internalAppReviewController::setActivity)

        return MainController(activity, eventSender, flowDimensionSetter, whatsNewManager)
    }
}
