/*
 * Assembles a Login use case from nine collaborators. Most come from other factories, and two
 * analytics event objects are built here around one Facebook manager and one AppsFlyer manager.
 * Each call to create builds a new object graph, so nothing is cached between calls.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.authentication

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.analytics.AppsflyerManager
import br.com.alsavel.android.vsp.data.manager.analytics.FacebookManager
import br.com.alsavel.android.vsp.domain.analytics.event.login.SendFirstLoginCustomEvent
import br.com.alsavel.android.vsp.domain.analytics.event.login.SendLoginStatusCustomEvent
import br.com.alsavel.android.vsp.domain.authentication.login.Login
import br.com.alsavel.android.vsp.presentation.factory.data.manager.authentication.AuthManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.firstlogin.FirstLoginManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.dimension.SendLoginDimensionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event.SendLoginEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.notification.remote.NotificationAssociationFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.userinfo.FetchUserPreferencesFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.FetchUXFactory

object LoginFactory {

    fun create(context: Context): Login {
        // One instance of each manager is shared by both custom events below, so the first-login
        // and login-status events go through the same manager objects.
        val facebookManager = FacebookManager(context)
        // Unlike the Facebook manager, this one gets the application context rather than the
        // caller's context, which may be an Activity, as in CastFactory.
        val appsflyerManager = AppsflyerManager(context.applicationContext)

        // The arguments are positional and must follow Login's constructor order.
        return Login(
            AuthManagerFactory.create(),
            FetchUXFactory.create(context),
            NotificationAssociationFactory.createAssociation(context),
            FetchUserPreferencesFactory.create(context),
            SendLoginEventFactory.create(),
            SendLoginDimensionFactory.create(),
            FirstLoginManagerFactory.create(context),
            SendFirstLoginCustomEvent(facebookManager, appsflyerManager),
            SendLoginStatusCustomEvent(facebookManager, appsflyerManager)
        )
    }
}
