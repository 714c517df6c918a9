/*
 * Serves the premium channel list and single channel details through one API client built from the
 * given client ID. The list is kept in the shared DataApplication.sPremiumChannels field, so after
 * one successful load every instance returns that list without asking the API again. Details are
 * fetched on every call.
 */
package br.com.alsavel.android.vsp.data.manager.premium

import br.com.alsavel.android.auth.data.premium.PremiumApiClient
import br.com.alsavel.android.vsp.data.DataApplication
import br.com.alsavel.android.vsp.domain.channels.premium.PremiumChannel
import br.com.alsavel.android.vsp.domain.channels.premium.PremiumChannelDetail
import br.com.alsavel.android.vsp.domain.channels.premium.detail.PremiumChannelDetailRepository
import br.com.alsavel.android.vsp.domain.channels.premium.show.ShowPremiumChannelsRepository

import java.io.IOException

class PremiumChannelManager(clientID: String) : ShowPremiumChannelsRepository,
    PremiumChannelDetailRepository {

    val api = PremiumApiClient(clientID)

    @Throws(IOException::class)
    override fun getPremiumChannels(): List<PremiumChannel>? {
        // A cached list is returned as is, even when it is empty; nothing here clears it.
        if (DataApplication.sPremiumChannels != null) {
            return DataApplication.sPremiumChannels
        }

        val response = api.premium

        // A null response caches nothing and returns null, so the next call asks the API again.
        if (response != null) {
            DataApplication.sPremiumChannels =
                response.premiums.map { PremiumChannelMapper.from(it) }

            return DataApplication.sPremiumChannels
        }

        return null
    }

    @Throws(IOException::class)
    override fun get(slug: String): PremiumChannelDetail =
        PremiumChannelDetailMapper.from(api.getPremiumProduct(slug))
}
