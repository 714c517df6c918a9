/*
 * Wires a Logout use case from its collaborators: auth, UX, account lookup, notification
 * disassociation, preference clearing and login analytics events. Each call builds new instances
 * of these.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.authentication;

import android.content.Context;

import br.com.alsavel.android.vsp.data.manager.analytics.AppsflyerManager;
import br.com.alsavel.android.vsp.data.manager.analytics.FacebookManager;
import br.com.alsavel.android.vsp.data.manager.ux.UXManager;
import br.com.alsavel.android.vsp.domain.analytics.event.login.SendLoginStatusCustomEvent;
import br.com.alsavel.android.vsp.domain.authentication.logout.Logout;
import br.com.alsavel.android.vsp.presentation.factory.data.manager.authentication.AuthManagerFactory;
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory;
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event.SendLoginEventFactory;
import br.com.alsavel.android.vsp.presentation.factory.domain.notification.remote.NotificationAssociationFactory;
import br.com.alsavel.android.vsp.presentation.factory.domain.userinfo.ClearUserPreferencesFactory;

public class LogoutFactory {
    public static Logout create(Context context) {
        final FacebookManager facebookManager = new FacebookManager(context);
        // Receives the application Context rather than the passed one, which outlives any
        // Activity.
        final AppsflyerManager appsflyerManager = new AppsflyerManager(context.getApplicationContext());
        // One UXManager fills three constructor slots, so all three roles that Logout takes from
        // it share one object and its state.
        final UXManager uxManager = UXManagerFactory.Companion.create(context);
        return new Logout(
                AuthManagerFactory.create(),
                uxManager,
                uxManager,
                uxManager,
                GetAccountFactory.create(),
                NotificationAssociationFactory.Companion.createDisassociation(context),
                ClearUserPreferencesFactory.Companion.create(context),
                SendLoginEventFactory.INSTANCE.create(),
                new SendLoginStatusCustomEvent(facebookManager, appsflyerManager)
        );
    }
}
