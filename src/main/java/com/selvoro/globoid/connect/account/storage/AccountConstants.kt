/*
 * Keys and identifiers for the account and token storage. The token key is built at runtime from
 * the configured app id.
 */
package com.selvoro.globoid.connect.account.storage

import com.selvoro.globoid.connect.core.GloboIdSettingsInstance

class AccountConstants {
    companion object {
        const val GLOBO_ACCOUNT_TYPE = "com.selvoro.globoid.connect"
        const val KEY_ACCOUNT_USER = "account_auth_token"
        const val KEY_TOKENS_PREFIX = "tokens_for_"
        /**
         * This is computed when the companion is first loaded, so
         * GloboIdSettingsInstance.globoIdSettings must already be set by then. With app id "abc"
         * the key is "tokens_for_abc".
         */
        val KEY_TOKENS_FOR_APP: String =
            "$KEY_TOKENS_PREFIX${GloboIdSettingsInstance.globoIdSettings.appId}"
        const val AUTHORITY = "com.selvoro.globoid.connect"
        const val KEY_DELETE_ACCOUNT = "account_delete"
        const val KEY_SERIALIZED_USER = "account_serialized_user"
    }
}
