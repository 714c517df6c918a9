/*
 * Callback-based contract for listing, creating, updating and deleting kid profiles, with each
 * outcome delivered as a Result to the callback.
 */
package com.selvoro.globoid.connect.kids

import com.selvoro.globoid.connect.kids.response.Kid

interface KidsService {
    fun list(listKidsCallback: (Result<List<Kid>>) -> Unit)
    fun create(nickname: String, ageGroup: Int, gender: String, kidsCallback: (Result<Unit>) -> Unit)
    fun update(kid: Kid, kidsCallback: (Result<Unit>) -> Unit)
    fun delete(globoId: String, kidsCallback: (Result<Unit>) -> Unit)
}
