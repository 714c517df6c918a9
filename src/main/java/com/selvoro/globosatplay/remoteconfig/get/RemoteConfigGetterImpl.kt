/*
 * Implements the public getter by forwarding each call unchanged to the internal service. This
 * keeps the service type out of sight, and the getter interface is the only type callers work
 * with.
 */
package com.selvoro.globosatplay.remoteconfig.get

import com.selvoro.globosatplay.remoteconfig.RemoteConfigEnvironment
import com.selvoro.globosatplay.remoteconfig.get.service.RemoteConfigService
import com.selvoro.globosatplay.remoteconfig.models.AppReviewConfig
import com.selvoro.globosatplay.remoteconfig.models.ContactUsRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.LiveRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigChannel
import com.selvoro.globosatplay.remoteconfig.models.WhatsNewConfig

/**
 * Holds no state besides the service. Results and exceptions from the service pass straight
 * through, and each call suspends for as long as the matching service call does.
 */
internal class RemoteConfigGetterImpl(private val service: RemoteConfigService): RemoteConfigGetter {

    override suspend fun getLiveConfig(): LiveRemoteConfig {
        return service.getLiveConfig()
    }

    override suspend fun getChannelList(environment: RemoteConfigEnvironment): List<RemoteConfigChannel> {
        return service.getChannelList(environment)
    }

    override suspend fun getWhatsNewConfig(): WhatsNewConfig {
        return service.getWhatsNewConfig()
    }

    override suspend fun getContactUsSubjectList(): ContactUsRemoteConfig {
        return service.getContactUsSubjectList()
    }

    override suspend fun getAppReviewConfig(): AppReviewConfig {
        return service.getAppReviewConfig()
    }
}
