/*
 * Declares the public entry point for reading remote configuration: five suspend getters, each
 * returning one typed config model. Its factory connects a concrete implementation to the service
 * layer, so callers never build the service themselves.
 */
package com.selvoro.globosatplay.remoteconfig.get

import com.selvoro.globosatplay.remoteconfig.RemoteConfigEnvironment
import com.selvoro.globosatplay.remoteconfig.get.service.RemoteConfigService
import com.selvoro.globosatplay.remoteconfig.models.AppReviewConfig
import com.selvoro.globosatplay.remoteconfig.models.ContactUsRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.LiveRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigChannel
import com.selvoro.globosatplay.remoteconfig.models.WhatsNewConfig

interface RemoteConfigGetter {
    suspend fun getLiveConfig(): LiveRemoteConfig
    suspend fun getChannelList(environment: RemoteConfigEnvironment): List<RemoteConfigChannel>
    suspend fun getWhatsNewConfig(): WhatsNewConfig
    suspend fun getContactUsSubjectList(): ContactUsRemoteConfig
    suspend fun getAppReviewConfig(): AppReviewConfig

    companion object Factory {
        /**
         * Builds a new getter and a new service on every call, since nothing here caches or shares
         * instances.
         */
        fun make(): RemoteConfigGetter {
            return RemoteConfigGetterImpl(service = RemoteConfigService.make())
        }
    }
}
