/*
 * Resolves a deeplink string to a DeeplinkDestination by delegating to Deeplink.getDestination.
 */
package br.com.alsavel.android.vsp.domain.deeplink.destination

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.deeplink.Deeplink

class GetDeeplinkDestination : UseCase<DeeplinkDestination>() {

  private lateinit var deepLink: String

  /**
   * Call this before execute, because reading the unset lateinit field throws.
   */
  fun with(deeplink: String): GetDeeplinkDestination {
    this.deepLink = deeplink
    return this
  }

  public override fun execute(): DeeplinkDestination {
    return Deeplink.getDestination(deepLink)
  }

}
