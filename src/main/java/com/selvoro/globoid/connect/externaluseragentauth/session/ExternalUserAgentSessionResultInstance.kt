/*
 * Holds one session callback at a time. Each new execute overwrites it, and onDestroy clears it.
 */
package com.selvoro.globoid.connect.externaluseragentauth.session

import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentSessionResult

object ExternalUserAgentSessionResultInstance {
    internal var externalUserAgentSessionResult: ExternalUserAgentSessionResult? = null
}
