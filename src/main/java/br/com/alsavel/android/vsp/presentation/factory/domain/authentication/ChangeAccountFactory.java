/*
 * Assembles a ChangeAccount use case from a new AuthManager and from UX fetching, notification
 * association and user-preference fetching components. Each of these is built by its own factory
 * from the given Context, and every call creates a new set.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.authentication;

import android.content.Context;

import br.com.alsavel.android.vsp.domain.authentication.change.ChangeAccount;
import br.com.alsavel.android.vsp.presentation.factory.data.manager.authentication.AuthManagerFactory;
import br.com.alsavel.android.vsp.presentation.factory.domain.notification.remote.NotificationAssociationFactory;
import br.com.alsavel.android.vsp.presentation.factory.domain.userinfo.FetchUserPreferencesFactory;
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.FetchUXFactory;

public class ChangeAccountFactory {
    public static ChangeAccount create(Context context) {
        return new ChangeAccount(AuthManagerFactory.create(),
                FetchUXFactory.Companion.create(context),
                NotificationAssociationFactory.Companion.createAssociation(context),
                FetchUserPreferencesFactory.Companion.create(context));
    }
}
