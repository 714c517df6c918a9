/*
 * Chooses between the tablet and phone profile presenters and gives both the same collaborators,
 * built from the given Context. The isTablet flag is the only input that changes which class is
 * built. Every argument is constructed the same way in both branches, and ProfilePresenterTablet
 * is returned through the ProfilePresenter type.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.profile

import android.content.Context

import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.ChangeAccountFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.GetAccountFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.LoginFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.LogoutFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.count.ObserveFavoriteCountFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.count.ObserveHistoryCountFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.count.ObserveLaterCountFactory
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ProfilePresenter
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ProfilePresenterTablet
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ProfileView

class ProfilePresenterFactory {

    /**
     * The if/else expression is the return value. The caller decides isTablet, whereas
     * SettingsPresenterFactory asks the fragment itself.
     */
    fun create(context: Context, view: ProfileView, isTablet: Boolean): ProfilePresenter =
        if (isTablet) {
            // GetAccountFactory and SendScreenFactory take no context; every other collaborator is
            // built from the context argument.
            ProfilePresenterTablet(
                view = view,
                getAccount = GetAccountFactory.create(),
                navigator = Navigator(context),
                logout = LogoutFactory.create(context),
                change = ChangeAccountFactory.create(context),
                login = LoginFactory.create(context),
                observeLaterCount = ObserveLaterCountFactory.create(context),
                observeFavoriteCount = ObserveFavoriteCountFactory.create(context),
                observeHistoryCount = ObserveHistoryCountFactory.create(context),
                sendScreen = SendScreenFactory.create()
            )
        } else {
            // This list mirrors the tablet branch argument for argument. Adding or renaming a
            // collaborator means editing both branches.
            ProfilePresenter(
                view = view,
                getAccount = GetAccountFactory.create(),
                navigator = Navigator(context),
                logout = LogoutFactory.create(context),
                change = ChangeAccountFactory.create(context),
                login = LoginFactory.create(context),
                observeLaterCount = ObserveLaterCountFactory.create(context),
                observeFavoriteCount = ObserveFavoriteCountFactory.create(context),
                observeHistoryCount = ObserveHistoryCountFactory.create(context),
                sendScreen = SendScreenFactory.create()
            )
        }
}
