/*
 * Contract for updating a user, with completion reported through a Result callback.
 */
package com.selvoro.globoid.connect.devices.service.updateuser

interface UpdateUserService {
    fun execute(
        parameters: UpdateUserParameters,
        callback: (Result<Unit>) -> Unit,
    )
}
