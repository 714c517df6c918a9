/*
 * Fetches the ANDROID_MOBILE remote config group from a ContentStandInClient server.
 * RemoteConfigMapper.mapConfig turns each entry into a key and a typed value, and the test checks
 * one entry of each kind.
 */
package com.selvoro.globosatplay.jarvis.modules.remoteConfig.client

import com.selvoro.globosatplay.jarvis.ContentStandInClient
import com.selvoro.globosatplay.jarvis.modules.remoteConfig.mapper.RemoteConfigMapper
import com.selvoro.globosatplay.jarvis.modules.remoteConfig.mapper.RemoteConfiguration
import com.selvoro.globosatplay.jarvis.type.RemoteConfigGroups
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigClientTest {
    private val content = ContentStandInClient()

    @After
    fun stop() = content.standIn.stop()

    @Test
    fun theGroupsConfigurationIsMappedByKind() = runBlocking {
        // associate keeps only the last pair for a repeated key, so the size check also catches
        // keys that collide.
        val configs = RemoteConfigClient(content.apollo).getScope(RemoteConfigGroups.ANDROID_MOBILE, "")
            .resources().associate { RemoteConfigMapper.mapConfig(it) }

        assertEquals(8, configs.size)
        assertEquals(RemoteConfiguration.BooleanConfig(true), configs["show_premium_highlight"])
        // Numbers come back as Double, so 6 is compared as 6.0.
        assertEquals(RemoteConfiguration.NumberConfig(6.0), configs["explore_rails_per_page"])
        assertEquals(RemoteConfiguration.StringConfig("#E4002B"), configs["brand_color"])
        // The JSON field is read back through toString and parsed as a Double, with zero
        // tolerance.
        assertEquals(5.0, (configs["review_rules"] as RemoteConfiguration.JsonConfig).valueJson["minLaunches"].toString().toDouble(), 0.0)
    }
}
