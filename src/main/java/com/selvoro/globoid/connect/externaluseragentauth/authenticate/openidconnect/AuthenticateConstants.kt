/*
 * Keys for carrying the metrics session id in an intent and request.
 */
package com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect

internal class AuthenticateConstants {
    companion object {
        const val SESSION_ID_EXTRA_KEY = "mSessionIdExtra"
        const val M_SESSION_PARAMETER_KEY = "m_session"
    }
}
