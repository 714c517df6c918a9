/*
 * Removes the kid named in DeleteKid; failures surface as exceptions.
 */
package com.selvoro.globoid.connect.kids.service

import com.selvoro.globoid.connect.kids.request.DeleteKid

internal interface DeleteKidService {
    suspend fun execute(deleteKid: DeleteKid)
}
