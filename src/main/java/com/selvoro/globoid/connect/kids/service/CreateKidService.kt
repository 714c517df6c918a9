/*
 * Creates a kid; it returns nothing and signals failure by throwing.
 */
package com.selvoro.globoid.connect.kids.service

import com.selvoro.globoid.connect.kids.request.CreateKid

internal interface CreateKidService {
    suspend fun execute(createKid: CreateKid)
}
