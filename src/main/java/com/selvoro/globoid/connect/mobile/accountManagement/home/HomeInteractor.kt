package com.selvoro.globoid.connect.mobile.accountManagement.home

import com.selvoro.globoid.connect.accountManagement.accountInfo.FetchAccountInfoService
import com.selvoro.globoid.connect.accountManagement.accountInfo.response.AccountInfo

/** Fetches what the home menu depends on; errors reach the presenter as thrown. */
internal class HomeInteractor(
    private val fetchAccountInfoService: FetchAccountInfoService
) : HomeContracts.Interactor {

    override suspend fun performFetchAccountInfo(): AccountInfo = fetchAccountInfoService.execute()
}
