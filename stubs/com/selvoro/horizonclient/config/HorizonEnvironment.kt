// Stand-in for the Horizon analytics client's environment setting (com.selvoro.horizonclient,
// served by no registry). Each environment names the base URL its events go to; the system
// property horizonclient.endpoint replaces it, so runs and tests send to this machine.
package com.selvoro.horizonclient.config

enum class HorizonEnvironment(private val defaultEndpoint: String) {
    PROD("https://horizon.selvoro.example");

    val endpoint: String
        get() = (System.getProperty(ENDPOINT_PROPERTY) ?: defaultEndpoint).trimEnd('/')

    companion object {
        const val ENDPOINT_PROPERTY = "horizonclient.endpoint"
    }
}
