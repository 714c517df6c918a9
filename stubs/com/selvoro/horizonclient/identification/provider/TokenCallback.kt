// Stand-in for the Horizon analytics client's token callback (com.selvoro.horizonclient,
// served by no registry): receives the anonymous user token or the error that kept it from being read.
package com.selvoro.horizonclient.identification.provider

interface TokenCallback {
    fun onReady(type: String, value: String, info: String?)
    fun onError(e: Exception)
}
