/*
 * Turns a hit map into the final field set and hands it to GaEventTracker. send drops empty
 * values, strips ampersands from keys, adds a client id when none is present, then adds the
 * tracker-wide fields. The client id persists in SharedPreferences, so every tracker sharing those
 * preferences sends the same id.
 */
package com.selvoro.video.player.plugin.container.ga

import android.content.SharedPreferences
import com.selvoro.video.player.util.LocaleWrapper
import com.selvoro.video.player.util.ScreenUtil
import com.selvoro.video.player.util.UserAgent
import java.util.UUID

class MeasurementTracker(
    override val name: String,
    private val screenUtil: ScreenUtil,
    private val localeWrapper: LocaleWrapper,
    private val userAgentUtil: UserAgent,
    private val gaSender: GaEventTracker,
    private val sharedPreferences: SharedPreferences,
) : NamedTracker {

    // Stores a random client id on first use and returns the stored one afterwards.
    private fun getClientId(): String {
        // A fresh UUID is made on every call but written only when the key is absent. It also
        // serves as the fallback if the stored value reads back null.
        val newClientId = UUID.randomUUID().toString()
        if (!sharedPreferences.contains(GA_CLIENT_ID_KEY)) {
            sharedPreferences.edit().putString(GA_CLIENT_ID_KEY, newClientId).apply()
        }
        return sharedPreferences.getString(GA_CLIENT_ID_KEY, newClientId) ?: newClientId
    }

    private fun withClientId(
        fields: Map<String, String>,
    ): Map<String, String> =
        if (fields.keys.contains("cid")) {
            fields
        } else {
            fields
                .plus(
                    Pair("cid", getClientId())
                )
        }

    private fun withTrackerParams(
        fields: Map<String, String>,
    ): Map<String, String> {
        val newFields = mapOf(
            GASchema.GATrackerParamIds.TRACK_ID.id to name,
            GASchema.GATrackerParamIds.API_VERSION.id to "1",
            GASchema.GATrackerParamIds.USER_AGENT.id to userAgentUtil.getUserAgent(),
            GASchema.GATrackerParamIds.SCREEN_RESOLUTION.id to screenUtil.getScreenResolution(),
            GASchema.GATrackerParamIds.USER_LANGUAGE.id to localeWrapper.defaultDisplayLanguage(),
        )
        // With plus, these tracker values win over any event fields that share their keys.
        return fields.plus(newFields)
    }

    private fun dropEmptyValues(
        fields: Map<String, String>,
    ): Map<String, String> =
        fields.filterValues { it.isNotEmpty() }

    private fun stripAmpersandKeys(
        fields: Map<String, String>,
    ): Map<String, String> =
        fields.mapKeys { it.key.replace("&", "") }

    /**
     * The order matters. Empty values go first, so {"&t":"event","&cd1":""} becomes {"t":"event"}
     * before the cid and tracker fields are added.
     */
    override fun send(eventData: Map<String, String>) =
        eventData
            .run {
                dropEmptyValues(this)
            }
            .run {
                stripAmpersandKeys(this)
            }
            .run {
                withClientId(this)
            }
            .run {
                withTrackerParams(this)
            }
            .run {
                gaSender.trackEvent(this)
            }

    companion object {
        private const val GA_CLIENT_ID_KEY = "GA_CLIENT_ID"
    }
}
