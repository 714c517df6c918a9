/*
 * Signs the user out; a suspend call that returns no result.
 */
package com.selvoro.globoid.connect.operation.signout

interface SignOutService {
    suspend fun execute()
}
