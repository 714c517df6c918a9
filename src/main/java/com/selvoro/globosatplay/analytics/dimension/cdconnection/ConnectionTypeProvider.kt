/*
 * Abstracts the connection lookup so that CdConnectionImpl can be given a provider other than the
 * Android one.
 */
package com.selvoro.globosatplay.analytics.dimension.cdconnection

interface ConnectionTypeProvider {
    fun getType(): Connection
}
