/*
 * Loads the consent text for the banner and publishes it through lgpdBannerLiveData as success,
 * expired terms or error. Expiry is judged from the proceed-click date kept in shared preferences.
 */
package com.selvoro.nativesdk

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvoro.nativesdk.core.Resource
import com.selvoro.nativesdk.core.extension.DateExtension
import com.selvoro.nativesdk.data.entity.LGPDResponse
import com.selvoro.nativesdk.data.local.SharedPreferencesManager
import com.selvoro.nativesdk.domain.usecase.LGPDBannerUseCase
import kotlinx.coroutines.launch
import java.util.Date

class LGPDBannerViewModel(
    private val application: Application,
    private val lgpdBannerUseCase: LGPDBannerUseCase
) : ViewModel() {

    private val lgpdBanner = MutableLiveData<Resource<LGPDResponse>>()
    val lgpdBannerLiveData: LiveData<Resource<LGPDResponse>> = lgpdBanner

    fun fetchLgpd() {
        // viewModelScope dispatches on the main thread and is cancelled along with the ViewModel,
        // so setting value directly is allowed here.
        viewModelScope.launch {
            try {
                // A null response is thrown as an exception so that the catch below publishes it
                // as an error, not as a success.
                val response = lgpdBannerUseCase() ?: throw IllegalStateException("no consent text")
                lgpdBanner.value = if (consentExpired()) Resource.TermsExpire(response) else Resource.Success(response)
            } catch (e: Exception) {
                lgpdBanner.value = Resource.Error(e)
            }
        }
    }

    /** Consent counts once the proceed click is saved, for one year from that click. */
    fun lgpdConfirmConsent(): Boolean {
        return SharedPreferencesManager.getProceedClickDate(application) != null && !consentExpired()
    }

    private fun consentExpired(): Boolean {
        // A missing date, or one that does not parse, counts as not expired. For example, a click
        // saved a year and a day ago is past its one-year mark, so this returns true.
        val clickDate = DateExtension.parseStringToDate(SharedPreferencesManager.getProceedClickDate(application))
            ?: return false
        return DateExtension.datePlusOneYear(clickDate).before(Date())
    }
}
