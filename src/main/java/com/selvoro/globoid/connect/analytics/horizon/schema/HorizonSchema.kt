/*
 * Base for analytics event schemas. Subclasses fix id, version, content type and url, while
 * properties turns each instance's stored fields into a map.
 */
package com.selvoro.globoid.connect.analytics.horizon.schema

import com.selvoro.globoid.connect.core.GloboIdConnectFramework
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

abstract class HorizonSchema {

    /**
     * Read once, when each schema is constructed.
     */
    val platform = GloboIdConnectFramework.platform
    val systemVersion = GloboIdConnectFramework.systemVersion
    val frameworkVersion = GloboIdConnectFramework.versionName
    val appId: String? = GloboIdConnectFramework.mainApplicationId

    abstract val contentType: String
    abstract val version: String
    abstract val id: String
    abstract val url: Any

    @Suppress("UNCHECKED_CAST")
    val properties: Map<String, Any>
        get() {
            // Round-trips through JSON so that only stored fields appear: getter-only overrides
            // and the companion TAG are skipped, and Gson by default drops a null appId or
            // errorDescription. Any failure yields an empty map.
            return try {
                val gson = Gson()
                gson.fromJson(gson.toJson(this), object : TypeToken<Map<String, Any>>() {
                }.type) as Map<String, Any>
            } catch (e: Exception) {
                Timber.e("HorizonSchema, Error when parse properties to json map: ${e.message}")
                emptyMap()
            }
        }

    companion object {
        private const val TAG = "HorizonSchema"
    }
}
