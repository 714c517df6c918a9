package com.selvoro.globosatplay.jarvis

import com.apollographql.apollo.ApolloClient
import com.selvoro.globosatplay.jarvis.modules.broadcast.adapter.DateTimeTypeAdapter
import com.selvoro.globosatplay.jarvis.modules.broadcast.adapter.DateTypeAdapter
import com.selvoro.globosatplay.jarvis.type.CustomType
import standin.content.ContentStandIn

/**
 * Starts the content stand-in and builds an ApolloClient set up as jarvis/apollo/Builder sets it
 * (GET queries, persisted queries, the date adapters), pointed at the stand-in.
 */
class ContentStandInClient {
    val standIn = ContentStandIn(ContentStandIn.DEFAULT_CATALOG)

    val apollo: ApolloClient = ApolloClient.builder()
        .serverUrl(standIn.start())
        .useHttpGetMethodForQueries(true)
        .enableAutoPersistedQueries(true)
        .addCustomTypeAdapter(CustomType.DATETIME, DateTimeTypeAdapter())
        .addCustomTypeAdapter(CustomType.DATE, DateTypeAdapter())
        .build()
}
