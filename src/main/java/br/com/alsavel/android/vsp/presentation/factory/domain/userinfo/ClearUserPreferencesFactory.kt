package br.com.alsavel.android.vsp.presentation.factory.domain.userinfo

import android.content.Context
import br.com.alsavel.android.vsp.domain.userpreferences.UserPreferencesRepository
import br.com.alsavel.android.vsp.domain.userpreferences.clear.ClearUserPreferences
import br.com.alsavel.android.vsp.presentation.factory.data.manager.userinfo.UserInfoManagerFactory

class ClearUserPreferencesFactory {
    companion object {
        /**
         * Uses the user info manager as a UserPreferencesRepository; the cast throws
         * ClassCastException if the manager lacks that interface.
         */
        fun create(context: Context): ClearUserPreferences {
            return ClearUserPreferences(UserInfoManagerFactory.create(context) as UserPreferencesRepository)
        }
    }
}
