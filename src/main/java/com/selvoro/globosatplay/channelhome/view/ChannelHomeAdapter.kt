/*
 * Shows a channel home screen as a vertical RecyclerView list of rows, one row for each
 * OfferItemViewModel in a fixed list. getItemViewType picks a layout from the item's class and
 * content type, and onCreateViewHolder inflates that layout. onBindViewHolder then passes the item
 * to RailViewHolder.bindView, which fills a title, transmission or video rail, an ad banner or a
 * highlight. Every holder shares the same navigator, auth, analytics and validator objects and the
 * whole offer list. Each holder also acts as the click listener for the views it fills, turning
 * taps into flow-dimension analytics and navigator calls, and asks for login before opening a
 * simulcast for a user who is not logged in.
 */
package com.selvoro.globosatplay.channelhome.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.analytics.dimension.flow.FlowDimensionSetter
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.channelhome.R
import com.selvoro.globosatplay.channelhome.view.mapper.TitleResourceViewModelMapper
import com.selvoro.globosatplay.channelhome.view.mapper.TransmissionResourceViewModelMapper
import com.selvoro.globosatplay.channelhome.view.mapper.VideoResourceViewModelMapper
import com.selvoro.globosatplay.channelhome.view.model.AdvertisementViewModel
import com.selvoro.globosatplay.channelhome.view.model.OfferItemViewModel
import com.selvoro.globosatplay.channelhome.view.model.OfferViewModel
import com.selvoro.globosatplay.channelhome.view.model.TitleRailCellViewModel
import com.selvoro.globosatplay.channelhome.view.model.TitleTypeViewModel
import com.selvoro.globosatplay.channelhome.view.model.TransmissionRailCellViewModel
import com.selvoro.globosatplay.channelhome.view.model.VideoRailCellViewModel
import com.selvoro.globosatplay.channelhome.view.model.highlight.HighlightViewModel
import com.selvoro.globosatplay.channelhome.view.model.highlight.PromotionalHighlightViewModel
import com.selvoro.globosatplay.channelhome.view.model.highlight.SimulcastHighlightViewModel
import com.selvoro.globosatplay.channelhome.view.model.highlight.TitleHighlightViewModel
import com.selvoro.globosatplay.core.contracts.ChannelHomeNavigator
import com.selvoro.globosatplay.core.extensions.safeLet
import com.selvoro.globosatplay.player.canplay.Permission
import com.selvoro.globosatplay.player.canplay.channelInPackage.ChannelInPackageValidator
import com.selvoro.globosatplay.playground.model.KindViewModel
import com.selvoro.globosatplay.playground.model.OfferContentTypeViewModel
import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel
import com.selvoro.globosatplay.playground.model.ThumbViewModel
import com.selvoro.globosatplay.playground.model.TitleViewModel
import com.selvoro.globosatplay.playground.model.TypeViewModel
import com.selvoro.globosatplay.playground.rail.base.RecyclerViewWrapper
import com.selvoro.globosatplay.playground.rail.title.OnSeeAllClickListener
import com.selvoro.globosatplay.playground.rail.title.TitleRailLayout
import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playkit.commons.isLandscape
import com.selvoro.playkit.commons.isTablet
import com.selvoro.playkit.highlight.Highlight
import com.selvoro.playkit.models.RailsThumbVO
import com.selvoro.playkit.railsthumb.mobile.RailsThumbMobileVO
import com.selvoro.playkit.models.RailsTransmissionVO
import com.selvoro.playkit.railsthumb.mobile.RailsThumbMobile
import com.selvoro.playkit.railstransmission.mobile.RailsTransmissionMobile
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView

/**
 * The adapter only reads offerViewList and never changes it. getItemCount and every position
 * lookup use that same list, so positions stay valid only while the caller leaves the list
 * unchanged.
 */
class ChannelHomeAdapter(private val context: Context,
                         private val offerViewList: List<OfferItemViewModel>,
                         private val navigator: ChannelHomeNavigator,
                         private val flowDimensionSetter: FlowDimensionSetter,
                         private val auth: AuthManager,
                         private val screenSender: ScreenSender,
                         private val channelInPackageValidator: ChannelInPackageValidator)
    : RecyclerView.Adapter<ChannelHomeAdapter.RailViewHolder>() {

    /**
     * Any viewType that does not match a constant falls back to the title rail layout, so
     * VIEW_TYPE_TITLE needs no branch of its own. Every holder gets the same shared dependencies
     * and the full list, because onItemClickThumb looks up its offer by adapter position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RailViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val layoutResId = when (viewType) {
            VIEW_TYPE_VIDEO -> R.layout.view_holder_video_rail
            VIEW_TYPE_AD -> R.layout.view_holder_channel_ad
            VIEW_TYPE_HIGHLIGHT -> R.layout.view_holder_highlight
            VIEW_TYPE_CHANNEL -> R.layout.channel_view_holder
            VIEW_TYPE_TRANSMISSION -> R.layout.view_holder_transmission_rails
            else -> R.layout.view_holder_title_rail
        }
        // The view is inflated with attachToRoot set to false, because RecyclerView attaches item
        // views itself. The parent is still passed so the layout params of the XML root are used.
        val view = layoutInflater.inflate(layoutResId, parent, false)
        return RailViewHolder(view, navigator, flowDimensionSetter, auth, screenSender, offerViewList, channelInPackageValidator)
    }

    override fun getItemCount() = offerViewList.size

    /**
     * Advertisement and highlight items are matched by class alone. An OfferViewModel with TITLE
     * or any other content type not listed falls to VIEW_TYPE_TITLE.
     */
    override fun getItemViewType(position: Int): Int {
        val offerItemViewModel = offerViewList[position]
        return when {
            // Order matters: an offer with VIDEO content is a video rail even if its component
            // type is BROADCAST, and CHANNEL wins over BROADCAST. The transmission type is chosen
            // by contentType, the same field bindView checks.
            offerItemViewModel is OfferViewModel
                    && offerItemViewModel.contentType == OfferContentTypeViewModel.VIDEO -> VIEW_TYPE_VIDEO
            offerItemViewModel is AdvertisementViewModel -> VIEW_TYPE_AD
            offerItemViewModel is HighlightViewModel -> VIEW_TYPE_HIGHLIGHT
            offerItemViewModel is OfferViewModel
                    && offerItemViewModel.contentType == OfferContentTypeViewModel.CHANNEL -> VIEW_TYPE_CHANNEL
            offerItemViewModel is OfferViewModel
                    && offerItemViewModel.contentType == OfferContentTypeViewModel.BROADCAST -> VIEW_TYPE_TRANSMISSION
            else -> VIEW_TYPE_TITLE
        }
    }

    /**
     * The holder may be recycled from another row, so bindView must set every view it uses again.
     * The ad branch also clears ad views left by an earlier bind.
     */
    override fun onBindViewHolder(holder: RailViewHolder, position: Int) {
        holder.bindView(offerViewList[position])
    }

    /**
     * One holder class serves every row type. Which views it looks up depends on the item given to
     * bindView, and it registers itself as the item, see-all, thumb and highlight click listener.
     */
    class RailViewHolder(itemView: View,
                         navigatorRef: ChannelHomeNavigator,
                         private val flowDimensionSetter: FlowDimensionSetter,
                         private val auth: AuthManager,
                         private val screenSender: ScreenSender,
                         private val offerViewList: List<OfferItemViewModel>,
                         private val channelInPackageValidator: ChannelInPackageValidator)
        : RecyclerView.ViewHolder(itemView), RecyclerViewWrapper.OnItemClickListener,
            OnSeeAllClickListener, View.OnClickListener, RailsThumbMobile.Callback.Click {

        /**
         * All navigation in this holder goes through this reference, including the anonymous
         * callbacks that bindView creates.
         */
        internal val navigator: ChannelHomeNavigator = navigatorRef

        /**
         * This is set only when a highlight is bound. onClick reads it, so the highlight buttons
         * must not fire before bindView has stored a HighlightViewModel in this holder.
         */
        private lateinit var highlightViewModel: HighlightViewModel

        /**
         * A null item leaves the recycled views as they are. The when checks the item's class and
         * content type in order, and at most one branch runs.
         */
        fun bindView(offerViewModel: OfferItemViewModel?) {
            if (offerViewModel == null) { return }

            when {
                offerViewModel is OfferViewModel
                        && offerViewModel.contentType == OfferContentTypeViewModel.TITLE -> {
                    // Only TitleRailCellViewModel cells are kept, and any other cell type is
                    // skipped. For example, a rail of three cells where one is a video cell gives
                    // two title items. The rail is built even when the list is empty.
                    val items = mutableListOf<TitleViewModel>()
                    offerViewModel.rail.forEach { railCell ->
                        val titleRailCellViewModel = railCell as? TitleRailCellViewModel
                        if (titleRailCellViewModel != null) {
                            items.add(TitleResourceViewModelMapper.convertToTitleViewModel(titleRailCellViewModel))
                        }
                    }
                    // The same holder handles item clicks (onItemClick) and the see-all indicator
                    // (onSeeAllClick). The indicator is shown only when the offer says hasSeeAll.
                    itemView.findViewById<TitleRailLayout>(R.id.titleRailLayout)
                        .title(offerViewModel.title)
                        .railsId(offerViewModel.id)
                        .items(items)
                        .clickItem(this)
                        .seeAllIndicator(offerViewModel.hasSeeAll)
                        .clickSeeAll(this)
                        .build()
                }
                offerViewModel is OfferViewModel
                        && offerViewModel.contentType == OfferContentTypeViewModel.BROADCAST -> {
                    // Each transmission cell gets a permission flag from userHasPermission, using
                    // the cell's media service id and the logged-in user's service type. With no
                    // user, that type is null and the flag is false.
                    val items = mutableListOf<RailsTransmissionVO>()
                    offerViewModel.rail.forEach { railCell ->
                        val transmissionRailCellViewModel = railCell as? TransmissionRailCellViewModel
                        if (transmissionRailCellViewModel != null) {
                            items.add(TransmissionResourceViewModelMapper.convertToRailTransmissionMobileVO(
                                transmissionRailCellViewModel,
                                userHasPermission(
                                    transmissionRailCellViewModel.mediaServiceId,
                                    auth.user?.serviceType
                                )
                            ))
                        }
                    }

                    // When no transmission cells are found, the rail is not configured, so a
                    // recycled holder keeps whatever it showed before.
                    if (items.isNotEmpty()) {
                        itemView.findViewById<RailsTransmissionMobile>(R.id.transmission_rail)
                            .title(offerViewModel.title)
                            .titleStyle(R.style.TransmissionRailTitle)
                            .enableIndicator(false)
                            .clickItem(object : RailsTransmissionMobile.Callback.Click {
                                // The item is read back from the rail's own currentList at the
                                // clicked position, not from offerViewModel. Cells with no
                                // idWithoutDvr do nothing when tapped.
                                override fun onItemClickTransmission(view: View, position: Int) {
                                    super.onItemClickTransmission(view, position)
                                    val thumbViewModel = itemView.findViewById<RailsTransmissionMobile>(R.id.transmission_rail)
                                        .currentList()[position]
                                    thumbViewModel.idWithoutDvr?.run {
                                        navigator.navigateSimulcastChannel(this)
                                    }
                                }
                            })
                            .submit(items)
                            .build()
                    }
                }
                offerViewModel is OfferViewModel
                        && offerViewModel.contentType == OfferContentTypeViewModel.VIDEO -> {
                    // Video cells are mapped with auth.isLogged, so the thumbs reflect the login
                    // state at bind time. Any other cell type is dropped.
                    val items = mutableListOf<RailsThumbMobileVO>()
                    offerViewModel.rail.forEach { railCell ->
                        val videoCell = railCell as? VideoRailCellViewModel
                        videoCell?.apply {
                            items.add(VideoResourceViewModelMapper.convertToThumbMobileVO(videoCell,
                                auth.isLogged))
                        }
                    }
                    // As with transmissions, an empty item list skips configuration. Item taps go
                    // to onItemClickThumb, and the title tap opens see-all.
                    val videoRailLayout: RailsThumbMobile = itemView.findViewById(R.id.videoRailLayout)
                    if (items.isNotEmpty()) {
                        videoRailLayout
                            .title(offerViewModel.title)
                            .submit(items)
                            .clickItem(this)
                            .enableIndicator(offerViewModel.hasSeeAll)
                            .clickTitle(object: RailsThumbMobile.Callback.Click {
                                override fun onTitleClickThumb(view: View) {
                                    super.onTitleClickThumb(view)
                                    // See-all opens only when safeLet supplies both the offer id
                                    // and the title.
                                    safeLet(offerViewModel.id, offerViewModel.title) { offerId, offerTitle ->
                                        navigator.navigateSeeAll(offerId, offerTitle)
                                    }
                                }
                            }).build()
                    }
                }
                offerViewModel is AdvertisementViewModel -> {
                    // The targeting key and value come from the model, so the ad request carries
                    // the row's click position.
                    val publisherAdRequest = PublisherAdRequest.Builder()
                        .addCustomTargeting(offerViewModel.clickPositionKey, offerViewModel.clickPosition)
                        .build()
                    val context = this.itemView.context
                    // A new PublisherAdView is created on every bind. It is not attached until it
                    // loads, so the old ad stays on screen meanwhile.
                    val publisherAdView = PublisherAdView(context)
                    val adView = itemView.findViewById<FrameLayout>(R.id.adView)

                    // The model decides the size: LEADERBOARD on a tablet, BANNER otherwise.
                    val adSize = if (offerViewModel.isTablet) {
                        AdSize.LEADERBOARD
                    } else {
                        AdSize.BANNER
                    }

                    publisherAdView.adUnitId = offerViewModel.adUnit
                    publisherAdView.setAdSizes(adSize)
                    publisherAdView.loadAd(publisherAdRequest)
                    publisherAdView.adListener = object : AdListener() {
                        // Earlier PublisherAdViews in the container are destroyed and removed
                        // before the new one is added. For example, if the holder was bound twice,
                        // the first ad view is removed when the second loads, leaving one ad.
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            (0 until adView.childCount).map { adView.getChildAt(it) }
                                .filterIsInstance<PublisherAdView>()
                                .forEach { oldAdView ->
                                    oldAdView.destroy()
                                    adView.removeView(oldAdView)
                                }
                            adView.addView(publisherAdView)
                            adView.visibility = View.VISIBLE
                        }
                    }
                }
                offerViewModel is HighlightViewModel -> {
                    // The model is stored before any view work, so onClick can later tell which
                    // highlight the buttons belong to.
                    highlightViewModel = offerViewModel
                    itemView.findViewById<Highlight>(R.id.highlight)?.let { highlight ->
                        when (offerViewModel) {
                            is SimulcastHighlightViewModel -> {
                                highlight.type(com.selvoro.playkit.highlight.HighlightContentType.SIMULCAST)
                                highlight.headlineImage(offerViewModel.headlineImage)
                                highlight.callText(offerViewModel.callText)
                                // The background follows the device: tablet landscape, tablet
                                // portrait, or the mobile image on phones.
                                itemView.context?.let { context ->
                                    if (context.isTablet()) {
                                        if (context.isLandscape()) {
                                            highlight.background(offerViewModel.backgroundImageTabletLandscape)
                                        } else {
                                            highlight.background(offerViewModel.backgroundImageTabletPortrait)
                                        }
                                    } else {
                                        highlight.background(offerViewModel.backgroundImageMobile)
                                    }
                                }

                                highlight.trimImage(true)
                                highlight.nowTextColor(R.color.channel_home_highlight_now_text_color)
                                highlight.buttonTwoTextColor(R.color.warm_grey_two)
                                highlight.buttonTwoBackgroundResource(R.drawable.ripple_outline_warm_grey)
                                highlight.buttonTwoText(itemView.context.getString(R.string.epg))

                                // A logged-in user sees a Watch button with a play icon. An
                                // anonymous user sees Sign in on a different background and no
                                // icon. onClick then decides between navigating and logging in.
                                if (auth.isLogged) {
                                    highlight.buttonOneText(itemView.context.getString(R.string.watch))
                                    highlight.buttonOneTextColor(R.color.black_one)
                                    highlight.buttonOneBackgroundResource(R.drawable.premium_highlight_white_ripple)
                                    highlight.buttonOneLeftDrawable(R.drawable.vector_play)
                                } else {
                                    highlight.buttonOneText(itemView.context.getString(R.string.sign_in))
                                    highlight.buttonOneTextColor(R.color.black_one)
                                    highlight.buttonOneBackgroundResource(R.drawable.ripple_watch_button_anonymous_user)
                                }

                                // This holder's onClick handles the clicks of all three highlight
                                // buttons.
                                highlight.click(this)
                            }
                            is TitleHighlightViewModel -> {
                                highlight.type(com.selvoro.playkit.highlight.HighlightContentType.TITLE)
                                // On tablets, the portrait logo and background are used in either
                                // orientation. If the chosen logo is null or empty, the headline
                                // text is shown in its place.
                                var hasNoLogo = false
                                itemView.context?.let { context ->
                                    if (context.isTablet()) {
                                        highlight.headlineImage(offerViewModel.logoImageTabletPortrait)
                                        highlight.background(offerViewModel.backgroundImageTabletPortrait)
                                        if (offerViewModel.logoImageTabletPortrait.isNullOrEmpty()) {
                                            hasNoLogo = true
                                        }
                                    } else {
                                        highlight.headlineImage(offerViewModel.logoImageMobile)
                                        highlight.background(offerViewModel.backgroundImageMobile)
                                        if (offerViewModel.logoImageMobile.isNullOrEmpty()) {
                                            hasNoLogo = true
                                        }
                                    }
                                }

                                if (hasNoLogo) {
                                    highlight.headlineText(offerViewModel.headlineText)
                                }

                                highlight.callText(offerViewModel.callText)

                                // Only title highlights get the third See more button, which
                                // onClick sends to the title screen.
                                highlight.buttonThreeText(itemView.context.getString(R.string.see_more))
                                highlight.buttonThreeTextColor(R.color.charcoal_grey)
                                highlight.buttonThreeBackgroundResource(R.drawable.premium_highlight_white_ripple)

                                highlight.click(this)
                            }
                            is PromotionalHighlightViewModel -> {
                                // This is set up the same way as a title highlight, with the TITLE
                                // type, logo fallback and call text. It registers no click
                                // listener and adds no third button.
                                highlight.type(com.selvoro.playkit.highlight.HighlightContentType.TITLE)
                                var hasNoLogo = false
                                itemView.context?.let { context ->
                                    if (context.isTablet()) {
                                        highlight.headlineImage(offerViewModel.logoImageTabletPortrait)
                                        highlight.background(offerViewModel.backgroundImageTabletPortrait)
                                        if (offerViewModel.logoImageTabletPortrait.isNullOrEmpty()) {
                                            hasNoLogo = true
                                        }
                                    } else {
                                        highlight.headlineImage(offerViewModel.logoImageMobile)
                                        highlight.background(offerViewModel.backgroundImageMobile)
                                        if (offerViewModel.logoImageMobile.isNullOrEmpty()) {
                                            hasNoLogo = true
                                        }
                                    }
                                }

                                if (hasNoLogo) {
                                    highlight.headlineText(offerViewModel.headlineText)
                                }

                                highlight.callText(offerViewModel.callText)
                            }
                        }
                        // build runs after every highlight subtype has finished setting its
                        // properties.
                        highlight.build()
                    }
                }
            }
        }

        /**
         * Handles clicks from the title rail. Only clicks whose view id is itemTitleViewHolder
         * give a model, looked up in the rail adapter at that position.
         */
        override fun onItemClick(view: View, position: Int) {
            val itemTitleRailLayout: TitleRailLayout = itemView.findViewById(R.id.titleRailLayout)
            val model = when(view.id) {

                R.id.itemTitleViewHolder -> {
                    itemTitleRailLayout.adapter().get(position)
                }
                else -> null

            }
            model?.run {

                // The offer-rail flow dimension is set before the type check, so it is recorded
                // even for types that then do nothing. A missing titleId is passed on as an empty
                // string.
                flowDimensionSetter.setOffer("trilho_de_ofertas")
                when(type) {

                    TypeViewModel.MOVIE -> navigator.showMovie(titleId?: "")
                    TypeViewModel.SERIE -> navigator.showSerie(titleId?: "")
                    TypeViewModel.PROGRAM -> navigator.showProgram(titleId?: "")
                    else -> Unit

                }

            }


        }

        override fun onItemClickThumb(view: View, position: Int) {
            // bindingAdapterPosition selects the offer this holder is bound to, so this works only
            // while the holder is bound. The child position indexes the video cells of offer.rail,
            // the same cells that were used to build the thumb items.
            when (val offer = offerViewList[bindingAdapterPosition]) {
                is OfferViewModel -> {
                    // A position outside the video cells, or an offer that is not an
                    // OfferViewModel, makes the tap do nothing. The flow dimension is set before
                    // navigation so the next screen is tracked under it.
                    offer.rail.filterIsInstance<VideoRailCellViewModel>().getOrNull(position)
                        ?.apply {
                            val thumbViewModel = VideoResourceViewModelMapper.convertToThumbViewModel(this)
                            handleFlowDimension(thumbViewModel)
                            handleThumbNavigator(thumbViewModel)
                        }
                }
            }
        }

        /**
         * This three-index item click is required by the listener interface and does nothing here.
         */
        override fun onItemClick(view: View, positionParent: Int, positionChild: Int) {}

        /**
         * The title rail sends its see-all click here with the offer id and title.
         */
        override fun onSeeAllClick(offerId: String, offerTitle: String) {
            navigator.navigateSeeAll(offerId, offerTitle)
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.highlight_button_one -> {
                    // The main button acts only for simulcast highlights. Logged-in users go
                    // straight to the channel, and a null id is passed on as an empty string.
                    if (highlightViewModel.contentType == HighlightContentType.SIMULCAST) {
                        if (auth.isLogged) {
                            navigator.navigateSimulcastChannel(highlightViewModel.id ?: "")
                        } else {
                            // The login screen event is sent before login starts. The id is
                            // captured now because the holder may be rebound, and
                            // highlightViewModel replaced, before login finishes. Cancelling or
                            // failing login does nothing, and success navigates only when the id
                            // was not null.
                            screenSender.sendLoginScreen()
                            val mediaId = highlightViewModel.id
                            auth.login(object : AuthManager.LoginCallback {
                                override fun onSuccess() {
                                    mediaId?.apply {
                                        navigator.navigateSimulcastChannel(mediaId)
                                    }
                                }

                                override fun onCancel() {}
                                override fun onError(globoAuthException: GloboAuthException) {}
                            })
                        }
                    }
                }
                R.id.highlight_button_two -> {
                    // The second button opens the EPG only for simulcast highlights.
                    if (highlightViewModel.contentType == HighlightContentType.SIMULCAST) {
                        navigator.navigateEpg()
                    }
                }
                R.id.highlight_button_three -> {
                    // The cast keeps only TitleHighlightViewModel. A null titleId, or a title type
                    // not listed, makes the button do nothing.
                    if (highlightViewModel.contentType == HighlightContentType.TITLE) {
                        (highlightViewModel as? TitleHighlightViewModel)?.run {
                            when (titleType) {
                                TitleTypeViewModel.MOVIE -> titleId?.apply { navigator.showMovie(this) }
                                TitleTypeViewModel.SERIE -> titleId?.apply { navigator.showSerie(this) }
                                TitleTypeViewModel.TV_PROGRAM -> titleId?.apply { navigator.showProgram(this) }
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }

        /**
         * Live thumbs open the simulcast channel. Everything else opens the video player, with the
         * flag true only for movies. A missing id becomes an empty string in both cases.
         */
        private fun handleThumbNavigator(thumb: ThumbViewModel) {
            if (thumb.kindViewModel == KindViewModel.LIVE) {
                navigator.navigateSimulcastChannel(thumb.id ?: "")
            } else {
                navigator.navigateVideo(
                    thumb.id.orEmpty(),
                    thumb.typeViewModel == TypeViewModel.MOVIE
                )
            }
        }

        /**
         * Continue-watching thumbs are tracked as continuar_assistindo, and every other video
         * thumb as trilho_de_videos.
         */
        private fun handleFlowDimension(thumb: ThumbViewModel) {
            val dimension = if (thumb.componentType == PageComponentTypeViewModel.CONTINUEWATCHING) {
                "continuar_assistindo"
            } else {
                "trilho_de_videos"
            }
            flowDimensionSetter.setOffer(dimension)
        }

        /**
         * Permission needs a media service id, a service type other than FREE, and PERMITTED from
         * the validator. For example, a FREE user gets false even when the channel is PERMITTED.
         * The validator is still called whenever both arguments are non-null.
         */
        private fun userHasPermission(mediaServiceId: Int?, serviceType: ServiceType?): Boolean =
            when {
                mediaServiceId != null && serviceType != null ->
                    channelInPackageValidator.getSubscriberUserPermission(mediaServiceId).let {
                        serviceType != ServiceType.FREE && it == Permission.PERMITTED
                    }
                else -> false
            }

    }

    companion object {

        /**
         * These distinct ids let RecyclerView keep separate recycling pools per layout.
         * onCreateViewHolder maps each id to its layout.
         */
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_VIDEO = 2
        private const val VIEW_TYPE_AD = 3
        private const val VIEW_TYPE_HIGHLIGHT = 4
        private const val VIEW_TYPE_CHANNEL = 5
        private const val VIEW_TYPE_TRANSMISSION = 6

    }


}
