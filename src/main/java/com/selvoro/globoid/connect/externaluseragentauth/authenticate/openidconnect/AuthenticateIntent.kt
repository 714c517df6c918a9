/*
 * Builds the intent that opens AuthenticateActivity with the metrics session id extra.
 */
package com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect

import android.content.Context
import android.content.Intent

internal class AuthenticateIntent {
    companion object {
        fun build(context: Context, metricsSessionId: String?): Intent {
            return Intent(context, AuthenticateActivity::class.java)
                .putExtra(AuthenticateConstants.SESSION_ID_EXTRA_KEY, metricsSessionId)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        }
    }
}
