package com.selvoro.globoid.connect.externaluseragentauth.authenticate.globoid

import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateResult

/** The result of the GLBID sign-in or sign-up that the browser session reports to. */
internal object GlbIDAuthenticateUserAgentResultInstance {
    internal var glbIdUserAgentResult: AuthenticateResult? = null
}
