/*
 * Fetches each config area by asking the client service for one scope in the ANDROID_MOBILE group,
 * then hands that scope's resources to the matching mapper function. Every method takes the same
 * two steps, fetch then map, and differs only in the scope name and the mapper call. The channel
 * list also passes the caller's environment to the mapper.
 */
package com.selvoro.globosatplay.remoteconfig.get.service

import com.selvoro.globosatplay.jarvis.modules.remoteConfig.service.RemoteConfigClientService
import com.selvoro.globosatplay.jarvis.type.RemoteConfigGroups
import com.selvoro.globosatplay.remoteconfig.RemoteConfigEnvironment
import com.selvoro.globosatplay.remoteconfig.get.RemoteConfigScope
import com.selvoro.globosatplay.remoteconfig.mappers.RemoteConfigMapper
import com.selvoro.globosatplay.remoteconfig.models.AppReviewConfig
import com.selvoro.globosatplay.remoteconfig.models.ContactUsRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.LiveRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigChannel
import com.selvoro.globosatplay.remoteconfig.models.WhatsNewConfig

internal class RemoteConfigServiceImpl(
    private val remoteConfigClientService: RemoteConfigClientService,
    private val remoteConfigMapper: RemoteConfigMapper
) : RemoteConfigService {

    override suspend fun getLiveConfig(): LiveRemoteConfig {
        // Any exception thrown by the client call propagates uncaught to the caller, and the same
        // holds for every method here.
        val configs = remoteConfigClientService.getScope(
            RemoteConfigGroups.ANDROID_MOBILE,
            RemoteConfigScope.LIVE.scope
        )
        // If getScope returns null, the safe call passes null resources, so the mapper decides
        // what a missing scope produces.
        return remoteConfigMapper.mapLiveConfig(configs?.resources())
    }

    override suspend fun getChannelList(environment: RemoteConfigEnvironment): List<RemoteConfigChannel> {
        val configs = remoteConfigClientService.getScope(
            RemoteConfigGroups.ANDROID_MOBILE,
            RemoteConfigScope.CHANNELS.scope
        )
        // The environment plays no part in the fetch: the same scope is requested for every
        // environment, and only the mapping depends on it.
        return remoteConfigMapper.mapChannelList(configs?.resources(), environment)
    }

    override suspend fun getWhatsNewConfig(): WhatsNewConfig {
        val configs = remoteConfigClientService.getScope(
            RemoteConfigGroups.ANDROID_MOBILE,
            RemoteConfigScope.WHATSNEW.scope
        )
        return remoteConfigMapper.mapWhatsNewConfig(configs?.resources())
    }

    override suspend fun getContactUsSubjectList(): ContactUsRemoteConfig {
        val configs= remoteConfigClientService.getScope(
            RemoteConfigGroups.ANDROID_MOBILE,
            RemoteConfigScope.CONTACT_US.scope
        )
        // The scope requested here is named "feedback", even though the result is the contact-us
        // subject list.
        return remoteConfigMapper.mapSubjectsList(configs?.resources())
    }

    override suspend fun getAppReviewConfig(): AppReviewConfig {
        val configs = remoteConfigClientService.getScope(
            RemoteConfigGroups.ANDROID_MOBILE,
            RemoteConfigScope.RATINGS.scope
        )
        return remoteConfigMapper.mapAppReviewConfig(configs?.resources())
    }

}
