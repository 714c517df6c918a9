/*
 * Builds a ClearUserPreferences use case for the given context, backed by the user info manager.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.userinfo

import android.content.Context
import br.com.alsavel.android.vsp.domain.userpreferences.clear.ClearUserPreferences
import br.com.alsavel.android.vsp.presentation.factory.data.manager.userinfo.UserInfoManagerFactory

class ClearUserPreferencesFactory {
    companion object {
        /**
         * Uses the user info manager as a UserPreferencesRepository.
         */
        fun create(context: Context): ClearUserPreferences {
            // The Fetch and Get preference factories build their use cases on
            // UserInfoManagerFactory in the same way, so all three depend on one repository type.
            return ClearUserPreferences(UserInfoManagerFactory.create(context))
        }
    }
}
