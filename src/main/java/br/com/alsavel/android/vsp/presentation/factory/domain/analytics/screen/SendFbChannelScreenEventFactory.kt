/*
 * Builds the channel screen custom event around a new FacebookManager and a new AppsflyerManager;
 * the object keeps no state, so every make call returns a separate instance.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.analytics.AppsflyerManager
import br.com.alsavel.android.vsp.data.manager.analytics.FacebookManager
import br.com.alsavel.android.vsp.domain.analytics.screen.SendChannelScreenCustomEvent

object SendFbChannelScreenEventFactory {

    /**
     * FacebookManager gets context as passed, while AppsflyerManager gets
     * context.applicationContext instead.
     */
    fun make(context: Context): SendChannelScreenCustomEvent {
        return SendChannelScreenCustomEvent(
            FacebookManager(context),
            AppsflyerManager(context.applicationContext)
        )
    }
}
