/*
 * Defines the remote config contract: one fetch that reports completion through a callback, plus a
 * getter for each config section. A single shared instance is created by init, which must run
 * before instance is read.
 */
package com.selvoro.globosatplay.remoteconfig

import com.selvoro.globosatplay.remoteconfig.models.AppReviewConfig
import com.selvoro.globosatplay.remoteconfig.models.ContactUsRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.LiveRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigChannel
import com.selvoro.globosatplay.remoteconfig.models.WhatsNewConfig

interface RemoteConfigManager {

    fun fetchRemoteConfig(remoteConfigCallback: RemoteConfigCallback)

    fun getChannelList(): List<RemoteConfigChannel>

    fun getLiveRemoteConfig(): LiveRemoteConfig

    fun getWhatsNewConfig(): WhatsNewConfig

    fun getContactUsConfig(): ContactUsRemoteConfig

    fun getAppReviewConfig(): AppReviewConfig

    companion object {
        /**
         * Reading this before init has run throws, because a lateinit property stays unset until
         * its first assignment.
         */
        lateinit var instance: RemoteConfigManager

        /**
         * Each call builds a fresh implementation, so values fetched by an earlier instance are
         * not carried over.
         */
        fun init(remoteConfigEnvironment: RemoteConfigEnvironment) {
            instance = RemoteConfigManagerImpl(remoteConfigEnvironment)
        }
    }
}
