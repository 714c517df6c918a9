/*
 * Turns one remote-config resource from the GraphQL response into a pair of its key and a typed
 * RemoteConfiguration value. The resource has eight optional typed fragments. The first one
 * present decides the result. Color, date, datetime, image and string values all become
 * StringConfig. JSON, boolean and number values keep their own kinds.
 */
package com.selvoro.globosatplay.jarvis.modules.remoteConfig.mapper

import com.selvoro.globosatplay.jarvis.RemoteConfigGetterQuery
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigBoolean
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigColor
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigDate
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigDatetime
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigImage
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigJSON
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigNumber
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigString

object RemoteConfigMapper {

    fun mapConfig(resource: RemoteConfigGetterQuery.Resource): Pair<String, RemoteConfiguration?> {

        val fragments = resource.fragments()
        val rcc: RemoteConfigColor? = fragments.remoteConfigColor()
        val rcd: RemoteConfigDate? = fragments.remoteConfigDate()
        val rci: RemoteConfigImage? = fragments.remoteConfigImage()
        val rcdt: RemoteConfigDatetime? = fragments.remoteConfigDatetime()
        val rcj: RemoteConfigJSON? = fragments.remoteConfigJSON()
        val rcb: RemoteConfigBoolean? = fragments.remoteConfigBoolean()
        val rcn: RemoteConfigNumber? = fragments.remoteConfigNumber()
        val rcs: RemoteConfigString? = fragments.remoteConfigString()
        // Branch order sets the priority: color, date, image, datetime, JSON, boolean, number,
        // string. If a resource had both a color and a string fragment, only the color is used.
        when {
            rcc != null -> {
                return rcc.key() to RemoteConfiguration.StringConfig(rcc.color().toString())
            }
            rcd != null -> {
                return rcd.key() to RemoteConfiguration.StringConfig(rcd.date().toString())
            }
            rci != null -> {
                return rci.key() to RemoteConfiguration.StringConfig(rci.image())
            }
            rcdt != null -> {
                return rcdt.key() to RemoteConfiguration.StringConfig(rcdt.datetime().toString())
            }
            rcj != null -> {
                // The JSON value is cast unchecked to LinkedHashMap<String, Any>. Any other
                // runtime type throws ClassCastException here.
                return rcj.key() to RemoteConfiguration.JsonConfig(rcj.json() as LinkedHashMap<String, Any>)
            }
            rcb != null -> {
                return rcb.key() to RemoteConfiguration.BooleanConfig(rcb.boolean_())
            }
            rcn != null -> {
                return rcn.key() to RemoteConfiguration.NumberConfig(rcn.number())
            }
            rcs != null -> {
                return rcs.key() to RemoteConfiguration.StringConfig(rcs.string())
            }
        }
        // When no fragment is present, the result is an empty key with a null configuration.
        // Callers must handle that pair.
        return "" to null
    }
}
