package com.selvoro.globoid.connect.accountManagement.changePassword

import com.selvoro.globoid.connect.accountManagement.changePassword.request.ChangePassword

/**
 * Performs a change password request to the change password endpoint.
 * An exception is thrown when the request fails.
 */
internal interface ChangePasswordService {
    /**
     * Returns Unit on success, so a caller learns the outcome only from whether it throws.
     */
    suspend fun execute(changePassword: ChangePassword)
}
