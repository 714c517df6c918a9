/*
 * Carries the media and optional account that Cast hands to CastDevice.cast.
 */
package br.com.alsavel.android.vsp.domain.cast.cast

import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.player.PlayerMedia

data class CastOptions(val media: PlayerMedia, val account: Account?)
