/*
 * Declares one suspending call that returns the signed-in account's AccountInfo.
 */
package com.selvoro.globoid.connect.accountManagement.accountInfo

import com.selvoro.globoid.connect.accountManagement.accountInfo.response.AccountInfo

internal interface FetchAccountInfoService {
    suspend fun execute(): AccountInfo
}
