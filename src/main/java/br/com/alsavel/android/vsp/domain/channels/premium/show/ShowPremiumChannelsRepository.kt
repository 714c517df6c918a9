/*
 * Supplies premium channels to ShowPremiumChannels; it may return null or throw IOException, and
 * the use case turns both into null.
 */
package br.com.alsavel.android.vsp.domain.channels.premium.show

import br.com.alsavel.android.vsp.domain.channels.premium.PremiumChannel
import java.io.IOException

interface ShowPremiumChannelsRepository {

  @Throws(IOException::class)
  fun getPremiumChannels(): List<PremiumChannel>?
}
