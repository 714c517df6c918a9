/*
 * Assembles PrefetchData from authentication, device, UX, channel, notification-association,
 * session-dimension and account collaborators, plus a login-status event sender. Most of these are
 * built from the one context passed in, while the auth repository and account lookup take no
 * context.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.dispatch

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.analytics.AppsflyerManager
import br.com.alsavel.android.vsp.data.manager.analytics.FacebookManager
import br.com.alsavel.android.vsp.data.manager.android.AndroidManager
import br.com.alsavel.android.vsp.domain.analytics.event.login.SendLoginStatusCustomEvent
import br.com.alsavel.android.vsp.domain.dispatch.PrefetchData
import br.com.alsavel.android.vsp.presentation.factory.data.manager.authentication.AuthManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.dimension.SendSessionDimensionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.GetAccountFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.channel.FetchChannelFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.notification.remote.NotificationAssociationFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.FetchUXFactory

class PrefetchDataFactory {

    companion object {

        fun create(context: Context): PrefetchData {
            // The Facebook manager receives the context as given, whereas the Appsflyer manager
            // below is handed the application context.
            val facebookRepository = FacebookManager(context)
            val appsflyer = AppsflyerManager(context.applicationContext)
            // AuthManagerFactory.create takes no context.
            val repository = AuthManagerFactory.create()
            // Arguments are positional, so their order must match the PrefetchData constructor.
            // The login-status event is sent through both analytics managers built above.
            return PrefetchData(
                repository, AndroidManager(context),
                FetchUXFactory.create(context), FetchChannelFactory.create(context),
                NotificationAssociationFactory.createAssociation(context),
                SendSessionDimensionFactory.create(context),
                GetAccountFactory.create(),
                SendLoginStatusCustomEvent(facebookRepository, appsflyer)
            )
        }
    }
}
