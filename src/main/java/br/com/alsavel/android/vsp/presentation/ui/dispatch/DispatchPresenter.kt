/*
 * Decides where the app goes at launch. onViewCreated shows loading, checks Play Services and asks
 * the AVC use case for a level. CRITICAL, DEATH, SIMPLE and MEDIUM each show a dialog, and any
 * other level starts the prefetch. Prefetch results come back through the callback registered in
 * init and reach onSuccess or onFailure. Success either follows the pending deeplink or routes to
 * the tutorial or main screen. Deeplink results arrive through the DeeplinkRedirectCallback
 * overrides, which map each target to one Navigator call.
 */
package br.com.alsavel.android.vsp.presentation.ui.dispatch

import br.com.alsavel.android.vsp.domain.avc.AVCUseCase
import br.com.alsavel.android.vsp.domain.avc.level.AVCLevel
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.deeplink.DeeplinkRedirectCallback
import br.com.alsavel.android.vsp.domain.deeplink.PerformDeeplink
import br.com.alsavel.android.vsp.domain.dispatch.PrefetchData
import br.com.alsavel.android.vsp.domain.dispatch.PrefetchDataCallback
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission
import br.com.alsavel.android.vsp.domain.gps.check.GPSPermission
import br.com.alsavel.android.vsp.domain.media.Media
import br.com.alsavel.android.vsp.domain.player.Error
import br.com.alsavel.android.vsp.domain.program.Program
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialUtils

import java.lang.ref.WeakReference
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * platformNumber, applicationNumber, versionNumber and playerVersion go unchanged to the AVC use
 * case. intentData is the deeplink to follow once prefetch succeeds.
 */
class DispatchPresenter(view: DispatchView, private val prefetchData: PrefetchData,
                        private val navigator: Navigator,
                        private val tutorialUtils: TutorialUtils,
                        private val checkGPSPermission: CheckGPSPermission,
                        private val avcInteractor: AVCUseCase,
                        private val platformNumber: Int,
                        private val applicationNumber: Int,
                        private val versionNumber: Int,
                        private val playerVersion: String,
                        private val performDeeplink: PerformDeeplink,
                        private val intentData: String?
) : DeeplinkRedirectCallback {

    /**
     * Held weakly so the presenter does not keep the view alive; every view call goes through
     * get()? and is silently skipped once the view is collected.
     */
    private val viewRef = WeakReference(view)

    /**
     * The callback must be registered before any prefetchData.execute() call, so it happens here
     * rather than in onViewCreated.
     */
    init {
        prefetchData.with(object : PrefetchDataCallback {
            override fun onSuccess() {
                // The qualified this is required: a bare onSuccess() inside the anonymous object
                // would call the object's own method and recurse forever.
                this@DispatchPresenter.onSuccess()
            }

            override fun onFailure() {
                this@DispatchPresenter.onFailure()
            }
        })
    }

    fun onViewCreated() {
        viewRef.get()?.apply {
            showLoading()
            if (isPlayServicesUpdated()) {
                // The AVC check runs synchronously, and its result alone decides whether prefetch
                // starts during this call.
                val avcEntity = avcInteractor.with(platformNumber, applicationNumber, versionNumber, playerVersion).execute()

                when (avcEntity.avcLevel) {
                    AVCLevel.CRITICAL -> {
                        showAvcCritical(avcEntity.message)
                    }

                    // The DEATH dialog gets the message plus the redirect entity's type, path and
                    // product name.
                    AVCLevel.DEATH -> {
                        showAvcDeath(
                            avcEntity.message,
                            "",
                            avcEntity.redirectEntity.type,
                            avcEntity.redirectEntity.path,
                            avcEntity.redirectEntity.productName)
                    }
                    // SIMPLE and MEDIUM share one dialog; its close and update buttons come back
                    // through onClickCloseSimpleMediumAvc and onClickUpdateSimpleMediumAvc.
                    AVCLevel.SIMPLE -> {
                        showAvcSimpleOrMedium()
                    }
                    AVCLevel.MEDIUM -> {
                        showAvcSimpleOrMedium()
                    }
                    else -> {
                        // Any level not matched above, including new enum values, skips the
                        // dialogs and goes straight to prefetch.
                        prefetchData.execute()
                    }
                }
            } else {
                showPlayServicesError()
            }
        }
    }

    /**
     * With no deeplink, a first run without accessible GPS goes to the tutorial and leaves the
     * first-time flag set. A first run with GPS accessible clears the flag and opens main. Any
     * later run opens main directly.
     */
    private fun onSuccess() {
        val gpsPermission = checkGPSPermission.execute()

        // A null and an empty intentData are both treated as a plain launch.
        if (intentData == null || intentData.isEmpty()) {
            if (tutorialUtils.isFirstTime() && gpsPermission != GPSPermission.ACCESSIBLE) {
                navigator.navigateTutorial()
            } else {
                if (tutorialUtils.isFirstTime()) {
                    tutorialUtils.setIsNotFirstTime()
                }

                navigator.navigateMainAndClose()
            }
        } else {
            deeplink(intentData)
        }
    }

    /**
     * Every prefetch failure is reported with the CONNECTIONLESS code, whatever its cause.
     */
    private fun onFailure() {
        viewRef.get()?.showFailure(Error.Type.CONNECTIONLESS.code)
    }

    /**
     * Shows loading, then retries prefetch after 500 ms. The retry runs on the Timer's own thread,
     * not the caller's.
     */
    fun onClickTryAgain() {
        viewRef.get()?.showLoading()
        val delay = 500L
        val timer = Timer()

        timer.schedule(delay) {
            // Cancelling from inside the task lets the Timer thread end after this single run.
            timer.cancel()
            prefetchData.execute()
        }
    }

    /**
     * Dismissing the SIMPLE or MEDIUM dialog continues the normal launch by prefetching.
     */
    fun onClickCloseSimpleMediumAvc() {
        prefetchData.execute()
    }

    /**
     * Evaluates to null when the view is already gone.
     */
    fun onClickUpdateSimpleMediumAvc() = viewRef.get()?.close()

    fun onClickPlayServicesError() {
        navigator.navigatePlayServicesStore()
    }

    private fun deeplink(deeplink: String) {
        // Passing this as the callback makes the result land in one of the goTo overrides below.
        performDeeplink.with(deeplink, this).execute()
    }

    /**
     * Used for intents that arrive later, so the AVC check and prefetch are not repeated.
     */
    fun newIntentFound(deeplink: String) {
        deeplink(deeplink)
    }

    override fun goToHome() {
        navigator.navigateMainAndClose()
    }

    override fun goToChannel(channel: Channel) {
        navigator.navigateChannel(channel)
    }

    override fun goToLive(simulcast: Simulcast) {
        navigator.navigateLive(simulcast)
    }

    override fun goToProgram(program: Program) {
        // A program target carries only its id. An episode passes media id, program id and season
        // to the same navigateProgram.
        navigator.navigateProgram(programID = program.id)
    }

    override fun goToEpisode(media: Media) {
        navigator.navigateProgram(media.id, media.programId, media.season)
    }

    override fun goToMovie(media: Media) {
        navigator.navigateMovie(media.id, media.channelId)
    }

    override fun goToShow(media: Media) {
        navigator.navigateShow(media.id, media.channelId)
    }
}
