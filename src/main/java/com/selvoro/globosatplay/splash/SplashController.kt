/*
 * Runs the splash startup chain. An update-level check runs off the main thread first. Then auth
 * sync, remote config fetch and the app review preload run in turn, each started from the previous
 * step's callback, before analytics dimensions are set and the user is routed. The views are held
 * only through weak references, so a step that needs a view that is gone does nothing. Critical
 * and death levels, and the update button, open other screens and finish the splash; simple and
 * medium levels wait on the AVC view for the user's choice.
 */
package com.selvoro.globosatplay.splash

import com.selvoro.globosatplay.analytics.dimension.DimensionSetter
import com.selvoro.globosatplay.analytics.dimension.cdappversion.CDAppVersion
import com.selvoro.globosatplay.analytics.dimension.cdclientid.CDClientId
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.app_review.AppReviewManager
import com.selvoro.globosatplay.app_review.ReviewManagerCallback
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.avc.check.AVC
import com.selvoro.globosatplay.avc.check.entity.Level
import com.selvoro.globosatplay.avc.check.entity.Update
import com.selvoro.globosatplay.avc.check.view.AVCView
import com.selvoro.globosatplay.core.contracts.SplashNavigator
import com.selvoro.globosatplay.deeplink.DeeplinkRouter
import com.selvoro.globosatplay.deeplink.DeeplinkRouterCallback
import com.selvoro.globosatplay.remoteconfig.RemoteConfigCallback
import com.selvoro.globosatplay.remoteconfig.RemoteConfigManager
import com.selvoro.globosatplay.splash.navigator.Navigator
import com.selvoro.globosatplay.splash.view.SplashView
import com.selvoro.playground.globoauth.exception.GloboAuthException

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class SplashController(
    view: SplashView,
    avcView: AVCView,
    private val splashNavigator: SplashNavigator,
    private val navigator: Navigator,
    internal val versionCode: Int,
    private val versionName: String,
    internal val avcProduct: Int,
    internal val avc: AVC,
    private val authManager: AuthManager,
    private val screenSender: ScreenSender,
    private val eventSender: EventSender,
    private val dimensionSetter: DimensionSetter,
    private val cdAppVersion: CDAppVersion,
    private val cdClientId: CDClientId,
    private val deeplinkRouter: DeeplinkRouter,
    private val deeplink: String?,
    private val remoteConfigManager: RemoteConfigManager,
    private val appReviewManager: AppReviewManager
) {
    companion object {
        /**
         * Upper bound in milliseconds on waiting for the app review preload, after which startup
         * goes on anyway.
         */
        private const val COROUTINE_TIMEOUT = 10000L // 10 seconds
    }

    interface Factory {
        fun make(): SplashController
    }

    /**
     * When a referenced view has been collected, the update, critical and death handlers skip
     * their navigation too, because it sits inside let.
     */
    private val weakReferenceView = WeakReference(view)
    private val weakReferenceAvcView = WeakReference(avcView)

    /**
     * Reruns the whole chain from the update check, not just the step that failed, and logs the
     * click.
     */
    fun onClickTryAgain() {
        checkAvc()
        eventSender.sendClickConnectionless()
    }

    internal fun onViewCreated() {
        checkAvc()
    }

    internal fun onClickUpdate() {
        weakReferenceView.get()?.let {
            navigator.openPlayStore()
            it.finish()
        }
    }

    /**
     * Dismissing the simple or medium update prompt goes on exactly as an up-to-date result would.
     */
    internal fun onClickCancel() {
        synchronizeAuth()
    }

    private fun checkAvc() {
        // GlobalScope ties the job to no lifecycle, so it can finish after the view is gone. The
        // check runs on IO and its result is handled on Main, since the handlers drive views and
        // navigation.
        GlobalScope.launch(Dispatchers.IO) {
            val result = avc.check(this@SplashController.versionCode, this@SplashController.avcProduct)

            withContext(Dispatchers.Main) {
                when (result.level) {
                    Level.UP_TO_DATE -> onAvcUpToDate()
                    Level.SIMPLE, Level.MEDIUM -> onAvcSimpleOrMedium()
                    Level.CRITICAL -> onAvcCritical(result.message)
                    // The whole Update is passed on so the death screen also gets its redirection.
                    Level.DEATH -> onAvcDeath(result)
                    else -> { }
                }
            }
        }
    }

    internal fun onAvcDeath(update: Update) {
        weakReferenceView.get()?.let {
            navigator.navigateAvcDeath(update.message, "", update.redirection)
            it.finish()
        }
    }

    internal fun onAvcCritical(message: String?) {
        weakReferenceView.get()?.let {
            navigator.navigateAvcCritical(message)
            it.finish()
        }
    }

    /**
     * The chain stops here until the user taps update or cancel on the AVC view.
     */
    internal fun onAvcSimpleOrMedium() {
        weakReferenceAvcView.get()?.showAvcSimpleOrMedium()
    }

    internal fun onAvcUpToDate() {
        synchronizeAuth()
    }

    private fun synchronizeAuth() {
        // Success and failure both continue to the remote config fetch, so an auth error never
        // blocks the splash.
        authManager.sync(object : AuthManager.SynchronizeCallback {
            override fun onSuccess() {
                fetchRemoteConfig()
            }

            override fun onError(globoAuthException: GloboAuthException) {
                fetchRemoteConfig()
            }
        })
    }

    private fun fetchRemoteConfig() {
        // onFinish is a suspend function, so checkInAppReview can be called directly; it only
        // launches a job and returns it.
        remoteConfigManager.fetchRemoteConfig(object : RemoteConfigCallback {
            override suspend fun onFinish() {
                checkInAppReview()
            }
        })
    }

    // Finishes the splash once, when the app review preload completes or, at the latest, when the
    // 10000 ms limit runs out (withTimeoutOrNull then returns null instead of throwing).
    internal suspend fun checkInAppReview() = GlobalScope.launch(Dispatchers.Main) {
        withTimeoutOrNull(COROUTINE_TIMEOUT)
        {
            // The isActive check stops a resume after the timeout has cancelled the wait, or a
            // second resume if the review callback fires more than once, which would throw.
            suspendCancellableCoroutine<Unit> { continuation ->
                preLoadAppReview { if (continuation.isActive) continuation.resume(Unit) }
            }
        }
        onFinishAllTasks()
    }

    internal fun preLoadAppReview(onPreLoaded: () -> Unit) {
        // The review config comes from remote config, so the preload has to run after the fetch
        // finishes.
        appReviewManager.preLoad(remoteConfigManager.getAppReviewConfig(), object : ReviewManagerCallback {
            override fun onFinish() {
                onPreLoaded()
            }
        })
    }

    /**
     * Analytics dimensions and the app version and client id are set before the splash screen hit
     * is sent.
     */
    internal fun onFinishAllTasks() {
        dimensionSetter.setCdEnviroment()
        dimensionSetter.setApplication()
        dimensionSetter.setTenantJarvis()
        cdAppVersion.set(versionName)
        cdClientId.set()

        screenSender.sendSplashScreen()

        // With a deeplink, the router chooses the destination through the callback below; without
        // one, the user goes to the main screen.
        deeplink?.let {
            deeplinkRouter.getDestination(it, getDeeplinkRouterCallback())
        } ?: run {
            splashNavigator.navigateMain()
        }

        // The splash finishes right after routing is requested, whether or not the router callback
        // has already run.
        weakReferenceView.get()?.finish()
    }

    /**
     * Maps each deeplink destination to a navigator call; both goToLive overloads, by channel slug
     * or by numeric id, open the main screen with that value.
     */
    private fun getDeeplinkRouterCallback() = object : DeeplinkRouterCallback {
        override fun goToHome() {
            splashNavigator.navigateMain()
        }

        override fun goToLive(channelSlug: String) {
            splashNavigator.navigateMain(channelSlug)
        }

        override fun goToLive(videoId: Int) {
            splashNavigator.navigateMain(videoId)
        }

        override fun goToEpg() {
            splashNavigator.navigateEpg()
        }

        override fun goToVideo(videoId: Int) {
            splashNavigator.navigateVideo(videoId)
        }
    }

}
