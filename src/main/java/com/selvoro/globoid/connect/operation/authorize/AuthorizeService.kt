/*
 * Asks, by service id, whether the signed-in user may use that service.
 */
package com.selvoro.globoid.connect.operation.authorize

interface AuthorizeService {
    suspend fun execute(serviceID: Int): AuthorizeStatus
}
