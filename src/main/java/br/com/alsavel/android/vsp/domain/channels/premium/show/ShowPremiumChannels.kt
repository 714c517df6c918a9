/*
 * Loads the premium channel list from the repository and turns an IOException into a null result;
 * since the repository may also return null, a null result alone does not tell a failed load from
 * no data.
 */
package br.com.alsavel.android.vsp.domain.channels.premium.show

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.channels.premium.PremiumChannel
import java.io.IOException

class ShowPremiumChannels(private val repository: ShowPremiumChannelsRepository) :
        UseCase<List<PremiumChannel>?>() {

  override fun execute(): List<PremiumChannel>? {
    var result: List<PremiumChannel>? = null
    try {
      result = repository.getPremiumChannels()
    } catch (e: IOException) {
      // A failed load yields null.
    }
    return result
  }
}
