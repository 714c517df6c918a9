/*
 * Routing contract whose Factory builds a DeeplinkRouterImpl; the share schema argument is
 * optional.
 */
package com.selvoro.globosatplay.deeplink

interface DeeplinkRouter {
    companion object Factory {
        fun make(appSchema: String, shareDeepLinkSchema: String = ""): DeeplinkRouter =
            DeeplinkRouterImpl(appSchema, shareDeepLinkSchema)
    }

    fun getDestination(deeplink: String, callback: DeeplinkRouterCallback)
}
