/*
 * Drives the EPG details dialog: when the view is created, it reports the screen, starts a
 * background cover fetch and fills the view from the Detail. It then records analytics for the
 * watch-now button and routes the button's click to the navigator. The view is held only weakly,
 * so each update is skipped once the view is gone. Coroutines run in controllerScope, and
 * onViewDestroyed cancels that scope, after which no further cover fetch can start.
 */
package com.selvoro.globosatplay.epg.details

import com.selvoro.globosatplay.analytics.dimension.DimensionSetter
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.broadcast.Detail
import com.selvoro.globosatplay.broadcast.usecases.getcover.DetailCover
import com.selvoro.globosatplay.core.contracts.EpgDetailsDialogFragmentNavigator
import com.selvoro.globosatplay.epg.details.view.EpgDetailsView
import com.selvoro.globosatplay.epg.details.view.EpgDetailsViewModel
import com.selvoro.globosatplay.epg.details.view.mapper.EpgDetailsViewModelMapper

import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class EpgDetailsController(private val detail: Detail?,
                           view: EpgDetailsView?,
                           private val detailCover: DetailCover,
                           private val navigator: EpgDetailsDialogFragmentNavigator,
                           private val screenSender: ScreenSender,
                           private val eventSender: EventSender,
                           private val dimensionSetter: DimensionSetter
) : CoroutineScope {

    /**
     * Each read builds a new SupervisorJob, so the job that counts is the one controllerScope
     * captures once below; under it, a failing child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob()

    private val viewRef: WeakReference<EpgDetailsView?> = WeakReference(view)
    /**
     * Pairs GlobalScope with that single job so that cancel() has a job to cancel and stops only
     * this controller's coroutines.
     */
    private var controllerScope: CoroutineScope = GlobalScope + coroutineContext

    fun onViewCreated() {
        // With no Detail, nothing is sent or shown.
        detail?.let {
            screenSender.sendEpgDetailsScreen(it.channel.slug, it.mediaId.toString())
            // The fetch is only launched here, so showDetails runs at once without waiting for the
            // cover.
            fetchCoverAsync(it)
            showDetails(it)
        }
    }

    // Loads the cover on the IO dispatcher and hands it to the view on the main thread
    private fun fetchCoverAsync(detail: Detail): Job {
        return controllerScope.launch(Dispatchers.IO) {
            val coverUrl = detailCover.get(detail)
            withContext(Dispatchers.Main) {
                // The reference is null once the view has been collected, and the cover is then
                // dropped.
                viewRef.get()?.updateCover(coverUrl)
            }
        }
    }

    private fun showDetails(detail: Detail) {
        val viewModel = EpgDetailsViewModelMapper.from(detail)
        viewRef.get()?.update(viewModel)

        // A non-null progress marks a programme that is airing now, and only then is the watch-now
        // button counted as shown.
        if (isNow(viewModel)) {
            eventSender.sendEpgDetailWatchNowButtonPrint()
            dimensionSetter.setCdWatchNowButtonShow()
        } else {
            dimensionSetter.setCdWatchNowButtonNotShow()
        }
    }

    private fun isNow(viewModel: EpgDetailsViewModel) = viewModel.progress != null

    fun onClickWatchNow() {
        eventSender.sendEpgDetailWatchNowButtonClick()
        dimensionSetter.setCdWatchNowButtonClick()
        // With a null detail, the safe call yields null and its toString() passes the string
        // "null".
        navigator.navigateSimulcastChannel(detail?.mediaId.toString())
    }

    fun onViewDestroyed() {
        // Cancels any running cover fetch at its next suspension point, such as the switch to the
        // main thread.
        controllerScope.cancel()
    }
}
