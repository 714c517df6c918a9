package br.com.alsavel.android.vsp.presentation.factory.domain.userinfo

import android.content.Context
import br.com.alsavel.android.vsp.domain.userpreferences.UserPreferencesRepository
import br.com.alsavel.android.vsp.domain.userpreferences.fetch.FetchUserPreferences
import br.com.alsavel.android.vsp.presentation.factory.data.manager.userinfo.UserInfoManagerFactory

class FetchUserPreferencesFactory {
    companion object {
        /**
         * Same manager and cast as the other preference factories; a manager without
         * UserPreferencesRepository throws ClassCastException here.
         */
        fun create(context: Context): FetchUserPreferences {
            return FetchUserPreferences(UserInfoManagerFactory.create(context) as UserPreferencesRepository)
        }
    }
}
