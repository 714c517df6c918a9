/*
 * Source of the client id string that CDClientIdImpl reads on each set.
 */
package com.selvoro.globosatplay.analytics.dimension.cdclientid

interface ClientIdRepository {
    val clientId: String
}
