package com.selvoro.globoid.connect.mobile.configuration

/** Holds the shared configuration; initialize() (run by GloboIDConnect.initialize) sets it anew. */
object ConfigurationInstance {
    lateinit var configuration: Configuration

    fun initialize() {
        configuration = Configuration()
    }
}
