package com.selvoro.globosatplay.jarvis

import com.apollographql.apollo.ApolloClient
import com.selvoro.globosatplay.jarvis.apollo.Builder
import standin.content.ContentStandIn

/**
 * Starts the content stand-in and builds the app's ApolloClient (jarvis/apollo/Builder) pointed at
 * it through the jarvis.serverUrl setting.
 */
class ContentStandInClient {
    val standIn = ContentStandIn(ContentStandIn.DEFAULT_CATALOG)

    val apollo: ApolloClient = standIn.start().let { url ->
        System.setProperty(Builder.SERVER_URL_PROPERTY, url)
        Builder().build()
    }
}
