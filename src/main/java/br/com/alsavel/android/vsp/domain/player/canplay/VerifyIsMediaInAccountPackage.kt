/*
 * Searches each package for a channel whose idGloboVideos equals the media's channelId. It returns
 * true on the first matching channel whose ACLs hold "live" for simulcast media, or "vod"
 * otherwise. No packages or no match gives false.
 */
package br.com.alsavel.android.vsp.domain.player.canplay

import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.player.PlayerMedia

class VerifyIsMediaInAccountPackage {
    companion object {
        fun with(media: PlayerMedia, account: Account): Boolean {
            for (pkg in account.packages)
                for (channel in pkg.channels)
                    if (channel.idGloboVideos == media.channelId)
                        for (acl in channel.acls)
                            if (media.isSimulcastTransmition) {
                                if ("live" == acl) return true
                            } else if ("vod" == acl) return true
            return false
        }
    }
}
