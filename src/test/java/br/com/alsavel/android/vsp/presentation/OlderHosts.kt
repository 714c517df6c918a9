package br.com.alsavel.android.vsp.presentation

import standin.older.OlderApiServer

/** Points the older version's hosts (its `older.*.url` settings) at the older stand-in, and clears them. */
internal object OlderHosts {
    private val withSlash = listOf("avc", "metadata", "simulcast", "tracks")
    private val plain = listOf("api", "ux")

    fun point(server: OlderApiServer) {
        plain.forEach { System.setProperty("older.$it.url", server.url()) }
        withSlash.forEach { System.setProperty("older.$it.url", server.url() + "/") }
    }

    fun clear() = (withSlash + plain).forEach { System.clearProperty("older.$it.url") }
}
