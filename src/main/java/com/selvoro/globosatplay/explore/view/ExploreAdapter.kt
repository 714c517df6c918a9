/*
 * Shows the explore screen as a vertical list of rows, one per offer in a fixed list of view
 * models: a title rail, a video thumbnail rail, a broadcast rail, a channel rail or a large
 * highlight banner. getItemViewType sorts each offer into one of five view types, and
 * onCreateViewHolder inflates the matching row layout. onBindViewHolder sets the row's top margin
 * and hands the offer to RailViewHolder.bindView, which maps the offer's rail cells into the
 * widget's own value objects and wires click and paging callbacks. The adapter and every holder
 * share the same offer list, which holders index again when clicks arrive.
 */
package com.selvoro.globosatplay.explore.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selvoro.globosatplay.analytics.dimension.flow.FlowDimensionSetter
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.core.contracts.ExploreNavigator
import com.selvoro.globosatplay.core.extensions.safeLet
import com.selvoro.globosatplay.explore.ExploreController
import com.selvoro.globosatplay.explore.R
import com.selvoro.globosatplay.explore.view.mapper.ChannelResourceViewModelMapper
import com.selvoro.globosatplay.explore.view.mapper.TitleResourceViewModelMapper
import com.selvoro.globosatplay.explore.view.mapper.TransmissionResourceViewModelMapper
import com.selvoro.globosatplay.explore.view.model.ChannelRailCellViewModel
import com.selvoro.globosatplay.explore.view.model.OfferItemViewModel
import com.selvoro.globosatplay.explore.view.model.OfferViewModel
import com.selvoro.globosatplay.explore.view.model.TitleRailCellViewModel
import com.selvoro.globosatplay.explore.view.model.TitleTypeViewModel
import com.selvoro.globosatplay.explore.view.model.VideoRailCellViewModel
import com.selvoro.globosatplay.explore.view.model.highlight.HighlightViewModel
import com.selvoro.globosatplay.explore.view.model.highlight.PromotionalHighlightViewModel
import com.selvoro.globosatplay.explore.view.model.highlight.SimulcastHighlightViewModel
import com.selvoro.globosatplay.explore.view.model.highlight.TitleHighlightViewModel
import com.selvoro.globosatplay.explore.view.model.highlight.TransmissionRailCellViewModel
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
import com.selvoro.playkit.highlight.HighlightContentType
import com.selvoro.playkit.models.RailsTransmissionVO
import com.selvoro.playkit.railschannel.mobile.RailsChannelMobile
import com.selvoro.playkit.railschannel.mobile.RailsChannelMobileVO
import com.selvoro.playkit.railsthumb.mobile.RailsThumbMobile
import com.selvoro.playkit.railsthumb.mobile.RailsThumbMobileVO
import com.selvoro.playkit.railstransmission.mobile.RailsTransmissionMobile

import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.PageOffer

import com.selvoro.globosatplay.explore.view.mapper.VideoResourceViewModelMapper

/**
 * Holds no mutable state of its own; everything it receives is forwarded unchanged to each holder
 * it creates. exploreController is nullable, and paging requests are dropped when it is null.
 */
internal class ExploreAdapter(
    private val context: Context,
    private val exploreController: ExploreController?,
    private val offerViewList: List<OfferItemViewModel>,
    private val navigator: ExploreNavigator,
    private val auth: AuthManager,
    private val screenSender: ScreenSender,
    private val flowDimensionSetter: FlowDimensionSetter,
    private val channelInPackageValidator: ChannelInPackageValidator
) : RecyclerView.Adapter<ExploreAdapter.RailViewHolder>() {

    /**
     * Starts from the title rail layout and swaps it only for the four other view types, so
     * VIEW_TYPE_TITLE and any unmatched value keep the title layout. Each layout is inflated
     * against parent without attaching, which gives the root the layout params that RailViewHolder
     * reads in its constructor.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RailViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.title_rail_view_holder, parent, false)
        when (viewType) {
            VIEW_TYPE_VIDEO -> {
                view = LayoutInflater.from(context).inflate(R.layout.video_rail_view_holder, parent, false)
            }
            VIEW_TYPE_HIGHLIGHT -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.view_holder_highlight, parent, false)
            }
            VIEW_TYPE_CHANNEL -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.view_holder_channel_rail, parent, false)
            }
            VIEW_TYPE_TRANSMISSION -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.view_holder_transmission_rails, parent, false)
            }
        }
        // Nothing here depends on position, since the offer is bound later in onBindViewHolder;
        // each holder gets a reference to the shared offer list and the services.
        return RailViewHolder(itemView = view, exploreController = exploreController, navigatorRef = navigator,
            flowDimensionSetter = flowDimensionSetter, auth = auth, screenSender = screenSender,
            offerViewList = offerViewList, channelInPackageValidator = channelInPackageValidator)
    }

    override fun getItemCount(): Int {
        return offerViewList.size
    }

    /**
     * The order of the cases decides ties: an OfferViewModel with contentType VIDEO becomes
     * VIEW_TYPE_VIDEO even if its componentType is CHANNELSLOGO. The channel case is chosen by
     * componentType while the transmission case is chosen by contentType, so an offer with
     * contentType BROADCAST and componentType CHANNELSLOGO gets VIEW_TYPE_CHANNEL. Anything
     * unmatched, including other OfferItemViewModel subtypes, falls back to VIEW_TYPE_TITLE.
     */
    override fun getItemViewType(position: Int): Int {
        val offerViewModel = offerViewList[position]
        return when {
            offerViewModel is OfferViewModel && offerViewModel.contentType == OfferContentTypeViewModel.VIDEO -> VIEW_TYPE_VIDEO
            offerViewModel is HighlightViewModel -> VIEW_TYPE_HIGHLIGHT
            offerViewModel is OfferViewModel && offerViewModel.componentType == PageComponentTypeViewModel.CHANNELSLOGO -> VIEW_TYPE_CHANNEL
            offerViewModel is OfferViewModel && offerViewModel.contentType == OfferContentTypeViewModel.BROADCAST -> VIEW_TYPE_TRANSMISSION
            else -> VIEW_TYPE_TITLE
        }
    }

    /**
     * Holders are recycled across positions, so the margin is set on every bind: the first row
     * gets 0 and every other row gets the margin its layout was inflated with. For example, a
     * holder first used at position 0 and later reused at position 3 goes back from 0 to
     * defaultTopMargin. Layout params are reassigned and a layout requested only when the value
     * actually changes.
     */
    override fun onBindViewHolder(holder: RailViewHolder, position: Int) {
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        val topMargin = if (position == 0) 0 else holder.defaultTopMargin
        if (params.topMargin != topMargin) {
            params.topMargin = topMargin
            holder.itemView.layoutParams = params
            holder.itemView.requestLayout()
        }

        val offerViewModel = offerViewList[position]
        holder.bindView(offerViewModel)
    }

    /**
     * Binds one row and handles its clicks; it implements several listener interfaces so it can
     * pass itself as the click target to the title rail, the video rail and the highlight banner.
     * Its only state beyond the constructor values is the last bound highlight.
     */
    internal class RailViewHolder constructor(
        itemView: View,
        val exploreController: ExploreController?,
        navigatorRef: ExploreNavigator,
        private val flowDimensionSetter: FlowDimensionSetter,
        private val auth: AuthManager,
        private val screenSender: ScreenSender,
        private val offerViewList: List<OfferItemViewModel>,
        private val channelInPackageValidator: ChannelInPackageValidator
    ) : RecyclerView.ViewHolder(itemView), RecyclerViewWrapper.OnItemClickListener, OnSeeAllClickListener, View.OnClickListener, RailsThumbMobile.Callback.Click {

        val navigator: ExploreNavigator = navigatorRef

        /**
         * Read once at construction, before any bind changes it, so it keeps the margin from the
         * inflated layout that onBindViewHolder restores when the holder leaves position 0. The
         * cast requires the parent to have produced margin layout params.
         */
        val defaultTopMargin: Int = (itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin

        /**
         * Set only when a HighlightViewModel is bound, and read by onClick, so a highlight button
         * click must come after bindView has bound a highlight into this holder or the unset
         * lateinit property throws.
         */
        private lateinit var highlightViewModel: HighlightViewModel

        /**
         * Only delegates to the default; title clicks on the video rail go to the separate
         * callback passed to clickTitle in bindView, while this holder is passed to clickItem.
         */
        override fun onTitleClickThumb(view: View) {
            super.onTitleClickThumb(view)
        }

        /**
         * Picks the branch from the offer's runtime type and contentType, then looks up the widget
         * by id inside the layout chosen in onCreateViewHolder, so the branch reached must match
         * that layout. A null offer, or an OfferViewModel whose contentType matches no branch,
         * leaves the row as inflated or as last bound.
         */
        fun bindView(offerViewModel: OfferItemViewModel?) {
            if (offerViewModel != null) {
                if (offerViewModel is OfferViewModel && offerViewModel.contentType == OfferContentTypeViewModel.TITLE) {
                    // Only TitleRailCellViewModel cells are kept and other cell types are skipped,
                    // so the title rail can show fewer items than rail holds. Unlike the other
                    // rails, the title rail is built even when this list is empty.
                    val titleViewList = mutableListOf<TitleViewModel>()
                    for (railCell in offerViewModel.rail) {
                        if (railCell is TitleRailCellViewModel) {
                            val titleViewModel = TitleResourceViewModelMapper.convertToTitleViewModel(railCell)
                            titleViewList.add(titleViewModel)
                        }
                    }
                    itemView.findViewById<TitleRailLayout>(R.id.titleRailLayout)
                        .title(offerViewModel.title)
                        .railsId(offerViewModel.id)
                        .items(titleViewList)
                        .seeAllIndicator(offerViewModel.hasSeeAll)
                        .clickSeeAll(this)
                        .clickItem(this)
                        .build()
                } else if (offerViewModel is OfferViewModel && offerViewModel.contentType == OfferContentTypeViewModel.VIDEO) {
                    // Login state for the thumbnails is read from AuthManager.instance here, not
                    // from the auth passed into the holder.
                    val railsThumbList = mutableListOf<RailsThumbMobileVO>()
                    for (railCell in offerViewModel.rail) {
                        if (railCell is VideoRailCellViewModel) {
                            val railsThumbMobileVO = VideoResourceViewModelMapper.convertToThumbMobileVO(railCell, AuthManager.instance.isLogged)
                            railsThumbList.add(railsThumbMobileVO)
                        }
                    }

                    // When no cell maps to a thumbnail, the video rail widget is not configured at
                    // all in this bind.
                    if (railsThumbList.isNotEmpty()) {
                        itemView.findViewById<RailsThumbMobile>(R.id.videoRailLayout)
                            .title(offerViewModel.title)
                            .submit(railsThumbList)
                            .clickItem(this)
                            .enableIndicator(offerViewModel.hasSeeAll)
                            .clickTitle(object : RailsThumbMobile.Callback.Click {
                                override fun onTitleClickThumb(view: View) {
                                    super.onTitleClickThumb(view)
                                    // The see-all navigation receives the offer's id and title
                                    // through safeLet, using the offer captured when the row was
                                    // bound.
                                    safeLet(offerViewModel.id, offerViewModel.title) { id, title ->
                                        navigator.navigateSeeAll(id, title)
                                    }
                                }
                            })
                            .build()
                    }
                } else if (offerViewModel is OfferViewModel && offerViewModel.contentType == OfferContentTypeViewModel.BROADCAST) {
                    // Each broadcast cell is mapped together with a permission flag computed per
                    // cell from its mediaServiceId and the logged-in user's service type; with no
                    // user the service type is null and the flag is false.
                    val railsTransmissionList = mutableListOf<RailsTransmissionVO>()
                    for (railCell in offerViewModel.rail) {
                        if (railCell is TransmissionRailCellViewModel) {
                            val railsTransmission = TransmissionResourceViewModelMapper
                                .convertToRailTransmissionMobileVO(
                                    railCell,
                                    userHasPermission(railCell.mediaServiceId, auth.user?.serviceType))
                            railsTransmissionList.add(railsTransmission)
                        }
                    }

                    // hasNextPage comes from nextPage being non-null, and that same nextPage is
                    // handed to the widget, which passes a page number back into
                    // loadMoreTransmission.
                    if (railsTransmissionList.isNotEmpty()) {
                        itemView.findViewById<RailsTransmissionMobile>(R.id.transmission_rail)
                            .title(offerViewModel.title)
                            .titleStyle(R.style.TransmissionRailTitle)
                            .enableIndicator(false)
                            .hasNextPage(offerViewModel.nextPage != null)
                            .nextPage(offerViewModel.nextPage)
                            .clickItem(object :RailsTransmissionMobile.Callback.Click {
                                override fun onItemClickTransmission(
                                    view: View,
                                    position: Int
                                ) {
                                    super.onItemClickTransmission(view, position)
                                    // The clicked item is read back from the widget's current list
                                    // by position and cast to RailsTransmissionVO, so the position
                                    // refers to the widget's list, not to the list built in this
                                    // bind. Navigation happens only when idWithoutDvr is non-null.
                                    val railsTransmission = itemView.findViewById<RailsTransmissionMobile>(R.id.transmission_rail).currentList()[position] as RailsTransmissionVO
                                    railsTransmission.idWithoutDvr?.let {
                                        navigator.navigateSimulcastChannel(it)
                                    }
                                }
                            })
                            .pagination(object : RailsTransmissionMobile.Callback.Pagination {
                                override fun loadMoreTransmission(
                                    railsId: String?,
                                    nextPage: Int
                                ) {
                                    // The paging request rebuilds a PageOffer from the offer
                                    // captured at bind time, sending a null id or title as empty
                                    // strings and fixing the component type to BROADCASTTHUMB;
                                    // nothing is requested when exploreController is null.
                                    exploreController?.paginateTransmissionList(
                                        PageOffer(offerViewModel.id ?: "", offerViewModel.title ?: "",
                                            offerViewModel.hasSeeAll, ComponentType.BROADCASTTHUMB), nextPage)
                                }
                            })
                            .submit(railsTransmissionList)
                            .build()
                    }
                } else if(offerViewModel is OfferViewModel && offerViewModel.contentType == OfferContentTypeViewModel.CHANNEL) {
                    // The channel_rail lookup below needs the channel layout, which
                    // getItemViewType gives by componentType CHANNELSLOGO, so an offer reaching
                    // this branch by contentType CHANNEL must also carry that component type.
                    val railsChannelList = mutableListOf<RailsChannelMobileVO>()
                    for (railCell in offerViewModel.rail) {
                        if (railCell is ChannelRailCellViewModel) {
                            val railsChannelMobile = ChannelResourceViewModelMapper
                                .convertToRailChannelMobileVO(railCell)
                            railsChannelList.add(railsChannelMobile)
                        }
                    }

                    if (railsChannelList.isNotEmpty()) {
                        // The rail title comes from a string resource rather than from the offer,
                        // and the see-all indicator is off, as on the broadcast rail.
                        itemView.findViewById<RailsChannelMobile>(R.id.channel_rail)
                            .title(itemView.context.getString(R.string.title_channels))
                            .enableIndicator(false)
                            .hasNextPage(offerViewModel.nextPage != null)
                            .nextPage(offerViewModel.nextPage)
                            .clickItem(object : RailsChannelMobile.Callback.Click {
                                override fun onItemClickChannel(view: View, position: Int) {
                                    // As with broadcasts, the clicked channel is read from the
                                    // widget's current list by position; only channels with a
                                    // non-null pageId navigate.
                                    val railChannelVO = itemView.findViewById<RailsChannelMobile>(R.id.channel_rail).currentList()[position] as RailsChannelMobileVO
                                    railChannelVO.pageId?.let {
                                        navigator.navigateChannelHome(it)
                                    }
                                }
                            })
                            .pagination(object : RailsChannelMobile.Callback.Pagination {
                                override fun loadMoreChannel(railsId: String?, nextPage: Int) {
                                    // Same shape as the broadcast paging request, but tagged
                                    // CHANNELSLOGO and sent to paginateChannelList.
                                    exploreController?.paginateChannelList(
                                        PageOffer(offerViewModel.id ?: "", offerViewModel.title ?: "",
                                            offerViewModel.hasSeeAll, ComponentType.CHANNELSLOGO), nextPage)
                                }
                            })
                            .submit(railsChannelList)
                            .build()
                    }
                } else if (offerViewModel is HighlightViewModel) {
                    // Stored before the banner is configured so that onClick can later tell which
                    // highlight and content type the buttons belong to.
                    highlightViewModel = offerViewModel
                    val highlightView = itemView.findViewById<Highlight>(R.id.highlight)
                    // The banner view is looked up nullably; if the layout has no highlight view,
                    // nothing is configured and build is not called.
                    highlightView?.apply {
                        // The widget type set below uses the playkit HighlightContentType, a
                        // different enum from the explore HighlightContentType that onClick
                        // compares against.
                        when (offerViewModel) {
                            is SimulcastHighlightViewModel -> {
                                type(HighlightContentType.SIMULCAST)
                                headlineImage(offerViewModel.headlineImage)
                                callText(offerViewModel.callText)
                                // Tablets choose the background by orientation at bind time, while
                                // phones always get the mobile image.
                                if (itemView.context.isTablet()) {
                                    if (itemView.context.isLandscape()) {
                                        background(offerViewModel.backgroundImageTabletLandscape)
                                    } else {
                                        background(offerViewModel.backgroundImageTabletPortrait)
                                    }
                                } else {
                                    background(offerViewModel.backgroundImageMobile)
                                }
                                trimImage(true)
                                nowTextColor(R.color.explore_highlight_now_text_color)
                                buttonTwoTextColor(R.color.warm_grey_two)
                                buttonTwoBackgroundResource(R.drawable.ripple_outline_warm_grey)
                                buttonTwoText(itemView.context.getString(R.string.epg))
                                // Button one shows a watch action with a play icon for logged
                                // users and a sign-in action otherwise; onClick checks login again
                                // at click time rather than relying on what was shown.
                                if (auth.isLogged) {
                                    buttonOneText(itemView.context.getString(R.string.watch))
                                    buttonOneTextColor(R.color.charcoal_grey)
                                    buttonOneBackgroundResource(R.drawable.premium_highlight_white_ripple)
                                    buttonOneLeftDrawable(R.drawable.vector_play)
                                } else {
                                    buttonOneText(itemView.context.getString(R.string.sign_in))
                                    buttonOneTextColor(R.color.black_one)
                                    buttonOneBackgroundResource(R.drawable.ripple_watch_button_anonymous_user)
                                }
                                // The holder is the click target for all buttons, and onClick
                                // tells them apart by view id.
                                click(this@RailViewHolder)
                            }
                            is TitleHighlightViewModel -> {
                                type(HighlightContentType.TITLE)
                                // Headline text is shown only when there is no logo image
                                var shouldRenderTitle = false
                                // On tablets the portrait logo and background are used in both
                                // orientations, unlike the simulcast branch.
                                if (itemView.context.isTablet()) {
                                    headlineImage(offerViewModel.logoImageTabletPortrait)
                                    background(offerViewModel.backgroundImageTabletPortrait)
                                    shouldRenderTitle = offerViewModel.logoImageTabletPortrait.isNullOrEmpty()
                                } else {
                                    headlineImage(offerViewModel.logoImageMobile)
                                    background(offerViewModel.backgroundImageMobile)
                                    shouldRenderTitle = offerViewModel.logoImageMobile.isNullOrEmpty()
                                }
                                if(shouldRenderTitle) {
                                    headlineText(offerViewModel.headlineText)
                                }
                                callText(offerViewModel.callText)
                                // Only title highlights get button three; onClick routes it by
                                // titleType.
                                buttonThreeText(itemView.context.getString(R.string.see_more))
                                buttonThreeTextColor(R.color.charcoal_grey)
                                buttonThreeBackgroundResource(R.drawable.premium_highlight_white_ripple)
                                click(this@RailViewHolder)
                            }
                            is PromotionalHighlightViewModel -> {
                                // Promotional highlights use the same widget type and image rules
                                // as title highlights but set no buttons and no click target, so
                                // this holder gives them no actions.
                                type(HighlightContentType.TITLE)
                                var shouldRenderTitle = false
                                if (itemView.context.isTablet()) {
                                    headlineImage(offerViewModel.logoImageTabletPortrait)
                                    background(offerViewModel.backgroundImageTabletPortrait)
                                    shouldRenderTitle = offerViewModel.logoImageTabletPortrait.isNullOrEmpty()
                                } else {
                                    headlineImage(offerViewModel.logoImageMobile)
                                    background(offerViewModel.backgroundImageMobile)
                                    shouldRenderTitle = offerViewModel.logoImageMobile.isNullOrEmpty()
                                }
                                if(shouldRenderTitle) {
                                    headlineText(offerViewModel.headlineText)
                                }
                                callText(offerViewModel.callText)
                            }
                        }
                        // Runs after whichever variant set its fields; any other
                        // HighlightViewModel subtype reaches build with only highlightViewModel
                        // stored.
                        build()
                    }
                }
            }
        }

        /**
         * Only clicks from title rail items are handled: the title is read back from the title
         * rail's adapter by position, the flow dimension is set before navigating, and a null
         * titleId is passed as an empty string. NONE navigates nowhere but still sets the
         * dimension.
         */
        override fun onItemClick(view: View, position: Int) {
            if (view.id == R.id.itemTitleViewHolder) {
                val titleViewModel = itemView.findViewById<TitleRailLayout>(R.id.titleRailLayout)
                    .adapter()[position]
                flowDimensionSetter.setOffer("trilho_de_ofertas")
                when (titleViewModel.type) {
                    TypeViewModel.MOVIE -> {
                        navigator.navigateMovie(titleViewModel.titleId ?: "")
                    }
                    TypeViewModel.PROGRAM -> {
                        navigator.navigateProgram(titleViewModel.titleId ?: "")
                    }
                    TypeViewModel.SERIE -> {
                        navigator.navigateSeries(titleViewModel.titleId ?: "")
                    }
                    TypeViewModel.NONE -> {}
                }
            }
        }

        override fun onItemClick(view: View, positionParent: Int, positionChild: Int) {}

        /**
         * The offer is taken from the shared list by this holder's current adapter position, and
         * position is applied to rail itself, not to the filtered thumbnail list built in
         * bindView, so a non-video cell at that index is ignored. The dimension is set before
         * navigation.
         */
        override fun onItemClickThumb(view: View, position: Int) {
            val offerViewModel = offerViewList[bindingAdapterPosition]
            if (offerViewModel is OfferViewModel) {
                val railCell = offerViewModel.rail[position]
                if (railCell is VideoRailCellViewModel) {
                    val thumbViewModel = VideoResourceViewModelMapper.convertToThumbViewModel(railCell)
                    handleFlowDimension(thumbViewModel)
                    handleThumbNavigator(thumbViewModel)
                }
            }
        }

        override fun onSeeAllClick(offerId: String, offerTitle: String) {
            navigator.navigateSeeAll(offerId, offerTitle)
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.highlight_button_one -> {
                    // Button one acts only for simulcast highlights: logged users go straight to
                    // the channel, others first have the login screen sent to analytics.
                    if (highlightViewModel.contentType == com.selvoro.globosatplay.explore.HighlightContentType.SIMULCAST) {
                        if (auth.isLogged) {
                            navigator.navigateSimulcastChannel(highlightViewModel.id ?: "")
                        } else {
                            screenSender.sendLoginScreen()
                            // The id is copied before login starts because the holder can be
                            // rebound to another highlight while login is in progress, which would
                            // replace highlightViewModel. Login errors and cancellation end the
                            // flow without navigating.
                            val simulcastId = highlightViewModel.id
                            auth.login(object : AuthManager.LoginCallback {
                                override fun onSuccess() {
                                    simulcastId?.let {
                                        navigator.navigateSimulcastChannel(it)
                                    }
                                }

                                override fun onError(globoAuthException: GloboAuthException) {}

                                override fun onCancel() {}
                            })
                        }
                    }
                }
                R.id.highlight_button_two -> {
                    // Button two opens the EPG only for simulcast highlights.
                    if (highlightViewModel.contentType == com.selvoro.globosatplay.explore.HighlightContentType.SIMULCAST) {
                        navigator.navigateEpg()
                    }
                }
                R.id.highlight_button_three -> {
                    // Button three needs both the title content type and a TitleHighlightViewModel
                    // instance; the explicit cast is needed because a mutable property cannot be
                    // smart-cast. Unmatched title types and null titleIds do nothing.
                    if (highlightViewModel.contentType == com.selvoro.globosatplay.explore.HighlightContentType.TITLE) {
                        if (highlightViewModel is TitleHighlightViewModel) {
                            val title = highlightViewModel as TitleHighlightViewModel

                            when (title.titleType) {
                                TitleTypeViewModel.MOVIE -> {
                                    title.titleId?.let { navigator.navigateMovie(it) }
                                }
                                TitleTypeViewModel.SERIE -> {
                                    title.titleId?.let { navigator.navigateSeries(it) }
                                }
                                TitleTypeViewModel.TV_PROGRAM -> {
                                    title.titleId?.let { navigator.navigateProgram(it) }
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }

        /**
         * LIVE thumbnails open the simulcast channel; anything else opens the video, with the
         * movie flag true only for TypeViewModel.MOVIE. A null id is passed as an empty string.
         */
        private fun handleThumbNavigator(thumbViewModel: ThumbViewModel) {
            if (thumbViewModel.kindViewModel == KindViewModel.LIVE) {
                navigator.navigateSimulcastChannel(thumbViewModel.id ?: "")
            } else {
                navigator.navigateVideo(thumbViewModel.id ?: "", thumbViewModel.typeViewModel == TypeViewModel.MOVIE)
            }
        }

        /**
         * Thumbnails from a continue-watching component are tagged "continuar_assistindo", and all
         * others "trilho_de_videos".
         */
        private fun handleFlowDimension(thumbViewModel: ThumbViewModel) {
            val isContinueWatching = (thumbViewModel.componentType == PageComponentTypeViewModel.CONTINUEWATCHING)
            flowDimensionSetter.setOffer(if (isContinueWatching) "continuar_assistindo" else "trilho_de_videos")
        }

        /**
         * Returns true only when both inputs are present, the service type is not FREE and the
         * validator reports PERMITTED. For example, mediaServiceId 7 with a non-free service type
         * and a PERMITTED answer gives true, while the same id with FREE gives false. The
         * validator is not called when either input is null.
         */
        private fun userHasPermission(mediaServiceId: Int?, serviceType: ServiceType?): Boolean {
            return if(mediaServiceId != null && serviceType != null) {
                val permission = channelInPackageValidator.getSubscriberUserPermission(mediaServiceId)
                serviceType != ServiceType.FREE && permission == Permission.PERMITTED
            } else {
                false
            }
        }
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from one another.
     */
    companion object {
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_VIDEO = 2
        private const val VIEW_TYPE_HIGHLIGHT = 4
        private const val VIEW_TYPE_CHANNEL = 5
        private const val VIEW_TYPE_TRANSMISSION = 6
    }
}
