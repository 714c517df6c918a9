/*
 * Defines the internal contract that fetches each remote config area and returns it already mapped
 * to a model, with one method per area to match the public getter. Its factory binds the
 * implementation to a client service built on Jarvis.instance and to RemoteConfigMapper.
 */
package com.selvoro.globosatplay.remoteconfig.get.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.remoteConfig.service.RemoteConfigClientService
import com.selvoro.globosatplay.remoteconfig.RemoteConfigEnvironment
import com.selvoro.globosatplay.remoteconfig.mappers.RemoteConfigMapper
import com.selvoro.globosatplay.remoteconfig.models.AppReviewConfig
import com.selvoro.globosatplay.remoteconfig.models.ContactUsRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.LiveRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigChannel
import com.selvoro.globosatplay.remoteconfig.models.WhatsNewConfig

internal interface RemoteConfigService {
    suspend fun getLiveConfig(): LiveRemoteConfig
    suspend fun getChannelList(environment: RemoteConfigEnvironment): List<RemoteConfigChannel>
    suspend fun getWhatsNewConfig(): WhatsNewConfig
    suspend fun getContactUsSubjectList(): ContactUsRemoteConfig
    suspend fun getAppReviewConfig(): AppReviewConfig

    companion object Factory {
        /**
         * Creates a new client service on every call, so separate make calls never share a client
         * object.
         */
        fun make(): RemoteConfigService {
            return RemoteConfigServiceImpl(
                remoteConfigClientService = RemoteConfigClientService(Jarvis.instance),
                remoteConfigMapper = RemoteConfigMapper
            )
        }
    }
}
