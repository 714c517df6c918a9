/*
 * Gives callers remote-config lookups through the Jarvis client. It builds one RemoteConfigClient
 * from jarvis.client and passes each getScope call to it, filling in the default group and scope
 * when the caller leaves them out.
 */
package com.selvoro.globosatplay.jarvis.modules.remoteConfig.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.RemoteConfigGetterQuery
import com.selvoro.globosatplay.jarvis.modules.remoteConfig.client.RemoteConfigClient
import com.selvoro.globosatplay.jarvis.type.RemoteConfigGroups

class RemoteConfigClientService(jarvis: Jarvis) {

    private val remoteConfigClient = RemoteConfigClient(jarvis.client)

    companion object {
        private const val DEFAULT_SCOPE = ""
        private val DEFAULT_GROUP = RemoteConfigGroups.ANDROID_MOBILE
    }

    /**
     * The declared Exception makes whatever RemoteConfigClient throws catchable from Java, and a
     * null result is passed back unchanged.
     */
    @Throws(Exception::class)
    suspend fun getScope(group: RemoteConfigGroups = DEFAULT_GROUP,
                         scope: String = DEFAULT_SCOPE): RemoteConfigGetterQuery.RemoteConfigs? {
        return remoteConfigClient.getScope(group, scope)
    }
}
