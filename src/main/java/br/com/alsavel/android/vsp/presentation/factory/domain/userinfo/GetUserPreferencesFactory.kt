/*
 * Builds a GetUserPreferences use case for the given context, backed by the user info manager.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.userinfo

import android.content.Context
import br.com.alsavel.android.vsp.domain.userpreferences.get.GetUserPreferences
import br.com.alsavel.android.vsp.presentation.factory.data.manager.userinfo.UserInfoManagerFactory

class GetUserPreferencesFactory {

    companion object {
        /**
         * Needs the user info manager to implement UserPreferencesRepository.
         */
        fun create(context: Context): GetUserPreferences {
            // Each call constructs a new GetUserPreferences, so callers that need one shared use
            // case must hold on to the returned instance.
            return GetUserPreferences(UserInfoManagerFactory.create(context))
        }
    }
}
