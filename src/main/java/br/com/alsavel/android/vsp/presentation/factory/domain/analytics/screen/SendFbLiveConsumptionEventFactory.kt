/*
 * Builds the live consumption screen custom event around a new FacebookManager and a new
 * AppsflyerManager; the object holds no state, so each make call returns a separate instance.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.analytics.AppsflyerManager
import br.com.alsavel.android.vsp.data.manager.analytics.FacebookManager
import br.com.alsavel.android.vsp.domain.analytics.screen.SendLiveConsumptionScreenCustomEvent

object SendFbLiveConsumptionEventFactory {

    /**
     * FacebookManager receives context unchanged, while AppsflyerManager receives
     * context.applicationContext instead.
     */
    fun make(context: Context): SendLiveConsumptionScreenCustomEvent {
        return SendLiveConsumptionScreenCustomEvent(
            FacebookManager(context),
            AppsflyerManager(context.applicationContext)
        )
    }
}
