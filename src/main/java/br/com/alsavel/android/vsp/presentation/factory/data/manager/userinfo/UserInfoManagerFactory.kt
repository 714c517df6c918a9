/*
 * Builds a UserInfoManager from a prefixed authorization token, the product string and a private
 * SharedPreferences file.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.userinfo

import android.content.Context

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.userinfo.UserInfoManager

class UserInfoManagerFactory {

    companion object {
        private var PREF_NAME = "USER_INFO_SHARED_PREFERENCES"

        fun create(context: Context): UserInfoManager {
            // Uses the authorization_token resource rather than authorization, with "token " and
            // its trailing space prepended.
            val authToken = "token " + context.getString(R.string.authorization_token)
            val product = context.getString(R.string.product)
            // The fixed name means every UserInfoManager shares one stored file; MODE_PRIVATE
            // limits access to this app.
            val sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            return UserInfoManager(authToken, product, sharedPref)
        }
    }
}
