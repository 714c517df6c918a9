/*
 * Loads the LGPD banner content through the base class's networkBoundResource. It supplies lambdas
 * that save a fetched response to shared preferences, decide whether to refetch, call the remote
 * service and read the cached copy back. Each save writes the response as JSON together with the
 * current time in milliseconds, and that stored time later drives the refetch decision.
 */
package com.selvoro.nativesdk.data

import android.content.Context

import com.selvoro.nativesdk.core.base.BaseRepository
import com.selvoro.nativesdk.core.extension.DateExtension
import com.selvoro.nativesdk.data.entity.LGPDResponse
import com.selvoro.nativesdk.data.local.SharedPreferencesManager
import com.selvoro.nativesdk.data.remote.LGPDBannerService
import com.selvoro.nativesdk.domain.repository.LGPDBannerRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.Date

class LGPDBannerRepositoryImpl(
    private val context: Context,
    private val lgpdBannerService: LGPDBannerService
) : BaseRepository(), LGPDBannerRepository {
    override suspend fun callService(): LGPDResponse {
        return networkBoundResource(
            saveFetchResult = {
                val jsonStringToPersist = Gson().toJson(it)
                SharedPreferencesManager.saveData(context, jsonStringToPersist)
                SharedPreferencesManager.saveDate(context, Date().time)
            },
            shouldFetch = {
                val lastTimeOfDisplayingLGPDCookiesBanner =
                    SharedPreferencesManager.getDate(context)?.let {
                        // With no stored time the current date is used, so the same-day test
                        // passes and only a missing proceed-click date forces a fetch.
                        Date(it)
                    } ?: Date()

                !DateExtension.isSameDay(
                    lastTimeOfDisplayingLGPDCookiesBanner,
                    Date()
                ) || SharedPreferencesManager.getProceedClickDate(context) == null
            },
            fetchFromRemote = {
                lgpdBannerService.getLgpdData()
            },
            fetchFromLocal = {
                val dataFromSharedPrefs = SharedPreferencesManager.getData(context)
                val gson = GsonBuilder().create()
                gson.fromJson(dataFromSharedPrefs, LGPDResponse::class.java)
            }
        )


    }

}
