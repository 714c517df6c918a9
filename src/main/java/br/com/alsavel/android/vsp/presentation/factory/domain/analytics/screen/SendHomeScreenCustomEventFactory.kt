/*
 * Builds the home screen custom event around a new FacebookManager and a new AppsflyerManager;
 * nothing is cached, so each make call returns a separate instance.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.analytics.AppsflyerManager
import br.com.alsavel.android.vsp.data.manager.analytics.FacebookManager
import br.com.alsavel.android.vsp.domain.analytics.screen.SendHomeScreenCustomEvent

object SendHomeScreenCustomEventFactory {

    /**
     * FacebookManager gets the context as passed, while AppsflyerManager gets
     * context.applicationContext.
     */
    fun make(context: Context): SendHomeScreenCustomEvent {
        return SendHomeScreenCustomEvent(
            FacebookManager(context),
            AppsflyerManager(context.applicationContext)
        )
    }
}
