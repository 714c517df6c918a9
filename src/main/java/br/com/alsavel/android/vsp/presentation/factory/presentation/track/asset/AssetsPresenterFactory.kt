/*
 * Builds an AssetsPresenter for one channel. It passes the ChannelActivity itself as the first
 * argument, together with an asset use case, a Navigator and a position-event sender.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.track.asset

import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event.SendAssetPositionEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.asset.ShowAssetsFactory
import br.com.alsavel.android.vsp.presentation.ui.channelhome.ChannelActivity
import br.com.alsavel.android.vsp.presentation.ui.tracks.asset.AssetsPresenter

class AssetsPresenterFactory {
    companion object {
        fun create(activity: ChannelActivity, channel: Channel): AssetsPresenter {
            // The analytics sender is created with channel.slug, which ties its events to this
            // channel.
            return AssetsPresenter(
                activity, ShowAssetsFactory.create(activity), channel,
                Navigator(activity), SendAssetPositionEventFactory.create(channel.slug)
            )
        }
    }
}
