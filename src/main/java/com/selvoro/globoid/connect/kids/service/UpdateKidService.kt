/*
 * Applies an UpdateKid; success returns Unit and failure throws.
 */
package com.selvoro.globoid.connect.kids.service

import com.selvoro.globoid.connect.kids.request.UpdateKid

internal interface UpdateKidService {
    suspend fun execute(updateKid: UpdateKid)
}
