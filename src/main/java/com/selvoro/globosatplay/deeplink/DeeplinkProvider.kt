/*
 * Exposes a deeplink parameter string, which may be null, for implementers to supply.
 */
package com.selvoro.globosatplay.deeplink

interface DeeplinkProvider {
    val deeplinkIntentParameter: String?
}
