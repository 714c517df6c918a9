/*
 * Loads one show by media and channel id for the tablet layout, reports the screen to analytics,
 * then fills the view with metadata, a background image and a thumbnail cover before starting
 * playback. The show is kept in a field shared by getMedia and onClickTapume. A tap on the cover
 * therefore replays it only once a fetch has succeeded. Favorite and watch-later handling is
 * passed through the constructor to MovieAndShowConsumptionPresenter. When the fetch gives null,
 * the view shows a retry option instead.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.presenters

import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.analytics.screen.SendVodConsumptionScreenCustomEvent
import br.com.alsavel.android.vsp.domain.show.Show
import br.com.alsavel.android.vsp.domain.show.get.GetShow
import br.com.alsavel.android.vsp.domain.ux.add.favorite.AddFavorite
import br.com.alsavel.android.vsp.domain.ux.add.later.AddLater
import br.com.alsavel.android.vsp.domain.ux.observe.single.favorite.ObserveFavorite
import br.com.alsavel.android.vsp.domain.ux.observe.single.later.ObserveLater
import br.com.alsavel.android.vsp.domain.ux.remove.favorite.RemoveFavorite
import br.com.alsavel.android.vsp.domain.ux.remove.later.RemoveLater
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.MovieAndShowConsumptionView

class ShowConsumptionTabletPresenter(
    view: MovieAndShowConsumptionView,
    mediaId: Int,
    getShow: GetShow,
    addFavorite: AddFavorite,
    removeFavorite: RemoveFavorite,
    addLater: AddLater,
    removeLater: RemoveLater,
    observeFavorite: ObserveFavorite,
    observeLater: ObserveLater,
    private val sendScreen: SendScreen,
    private val sendVodConsumptionScreenCustomEvent: SendVodConsumptionScreenCustomEvent,
    channelId: Int
) : MovieAndShowConsumptionPresenter(
    view,
    mediaId,
    addFavorite,
    removeFavorite,
    addLater,
    removeLater,
    observeFavorite,
    observeLater
) {
    /**
     * Null before the first getMedia and after a fetch that returns nothing; getMedia writes it
     * and onClickTapume reads it.
     */
    private var show: Show? = null
    private val mediaId: Int = mediaId
    private val getShow: GetShow = getShow
    private val channelId: Int = channelId

    override fun getMedia() {
        // Replaces any show kept from an earlier call with this result, null included.
        show = getShow.with(mediaId, channelId).execute()

        show?.let { show ->

            sendScreen.with(
                screen = ScreenFactory.createProgram(
                    channelSlug = show.channel?.slug.orEmpty(),
                    programSlug = show.slug
                )
            ).execute()

            // Sent before the view is checked, so analytics still fire when no view is reachable;
            // a show with no channel gives an empty channel name.
            sendVodConsumptionScreenCustomEvent.with(
                channelName = show.channel?.slug.orEmpty(),
                programName = "",
                videoTitle = show.slug
            ).execute()

            val model: MetadataViewModel = MetadataViewModelMapper.from(show)

            // The background is the show's own background image, read outside the view block
            // rather than taken from the mapped metadata model.
            val backgroundImage = show.backgroundImage

            viewRef.get()?.let { view ->
                view.setHeader(model.title)
                view.setMetadata(model)
                // The metadata background is uncolored before the background image is set and the
                // metadata is shown.
                view.uncolorMetadataBackground()
                view.setBackground(backgroundImage)
                view.showMetadata()
                view.setTapume(show.thumbImage)
                view.play(show)
            }

        } ?: run {
            // Reached only on a null fetch result, and only if a view is still reachable.
            viewRef.get()?.let { view ->
                view.showTryAgain()
            }
        }


    }

    /**
     * Plays the stored show again without refetching; a tap before a successful getMedia does
     * nothing.
     */
    override fun onClickTapume() {
        show?.let { show ->
            viewRef.get()?.let { view ->
                view.play(show)
            }
        }
    }

}
