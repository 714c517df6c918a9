/*
 * Builds a FetchUserPreferences use case for the given context, backed by the user info manager.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.userinfo

import android.content.Context
import br.com.alsavel.android.vsp.domain.userpreferences.fetch.FetchUserPreferences
import br.com.alsavel.android.vsp.presentation.factory.data.manager.userinfo.UserInfoManagerFactory

class FetchUserPreferencesFactory {
    companion object {
        /**
         * Same manager as the other preference factories.
         */
        fun create(context: Context): FetchUserPreferences {
            // A different manager type here would have to implement the same repository interface
            // that the Clear and Get factories rely on.
            return FetchUserPreferences(UserInfoManagerFactory.create(context))
        }
    }
}
