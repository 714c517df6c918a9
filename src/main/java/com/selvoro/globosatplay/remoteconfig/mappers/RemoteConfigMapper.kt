/*
 * Builds typed remote-config models (live polling, channel list, contact-us, what's-new, app
 * review) from a list of query resources. Every public method first runs mapResources, which turns
 * each resource into a key/value pair, then walks the pairs once and keeps values only for the
 * keys it needs; a later pair with the same key overwrites an earlier one. A pair whose value has
 * a type the method doesn't handle throws IllegalStateException even when its key is unrelated.
 * Required values that never appear end in NullPointerException, and only the what's-new and
 * app-review enabled flags fall back to false.
 */
package com.selvoro.globosatplay.remoteconfig.mappers

import com.selvoro.globosatplay.jarvis.RemoteConfigGetterQuery.Resource
import com.selvoro.globosatplay.jarvis.modules.remoteConfig.mapper.RemoteConfiguration
import com.selvoro.globosatplay.remoteconfig.RemoteConfigEnvironment
import com.selvoro.globosatplay.remoteconfig.models.AppReviewConfig
import com.selvoro.globosatplay.remoteconfig.models.ContactUsRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.LiveRemoteConfig
import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigChannel
import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigContactUsSubject
import com.selvoro.globosatplay.remoteconfig.models.WhatsNewConfig

object RemoteConfigMapper {
    private const val INTERVAL_KEY = "BROADCAST_LIST_POLL_INTERVAL_MS"
    private const val UPDATE_ENABLED_KEY = "BROADCAST_LIST_POLL_UPDATE_ENABLED"
    private const val CHANNEL_LIST_KEY_DEBUG = "AVAILABLE_CHANNELS_GSAT_DEBUG"
    private const val CHANNEL_LIST_KEY_PROD = "AVAILABLE_CHANNELS_GSAT"
    private const val CONTACT_US_SUBJECTS_LIST_KEY = "FEEDBACK_TOPICS"
    private const val CONTACT_US_EMAIL_KEY = "FEEDBACK_EMAIL"
    private const val WHATS_NEW_TITLE = "WHATSNEW_TITLE"
    private const val WHATS_NEW_CONTENT = "WHATSNEW_CONTENT"
    private const val WHATS_NEW_VERSION = "WHATSNEW_VERSION"
    private const val WHATS_NEW_ENABLED = "WHATSNEW_ENABLED"
    private const val WHATS_NEW_IMAGE = "WHATSNEW_IMAGE"

    private const val APP_REVIEW_ENABLED = "RATINGS_ENABLED"
    private const val APP_REVIEW_LIVE_CONSUMPTION_MINUTES =
        "RATINGS_LIVE_CONSUMPTION_MINUTES"
    private const val APP_REVIEW_VOD_CONSUMPTION_VIDEOS =
        "RATINGS_VOD_CONSUMPTION_VIDEOS"

    /**
     * Needs a boolean under the update-enabled key and a number under the interval key; for
     * example, pairs (BROADCAST_LIST_POLL_UPDATE_ENABLED, true) and
     * (BROADCAST_LIST_POLL_INTERVAL_MS, 30000.0) give LiveRemoteConfig(true, 30000.0), while a
     * string config anywhere in the list throws.
     */
    fun mapLiveConfig(resource: List<Resource>?): LiveRemoteConfig {
        var updateEnabled: Boolean? = null
        var interval: Double? = null
        // A null resource list makes mapResources return null, which becomes a
        // NullPointerException here; an empty list passes and fails later at the required-value
        // checks.
        val listOfMappedResources = mapResources(resource)
            ?: throw NullPointerException("RemoteConfigMapper failed on live mappedResources")

        listOfMappedResources.forEach {
            when (val item = it.second) {
                is RemoteConfiguration.BooleanConfig -> {
                    if (it.first == UPDATE_ENABLED_KEY) {
                        updateEnabled = item.valueBoolean
                    }
                }
                is RemoteConfiguration.NumberConfig -> {
                    if (it.first == INTERVAL_KEY) {
                        interval = item.valueNumber
                    }
                }
                else -> {
                    // Also reached for a pair whose value is null, since null matches no `is`
                    // branch.
                    throw IllegalStateException(
                        "Live remoteConfiguration type doesn't match"
                    )
                }
            }
        }

        return LiveRemoteConfig(
            broadcastUpdateEnabled = updateEnabled
                ?: throw NullPointerException("RemoteConfigMapper failed on updateEnabled"),
            broadcastInterval = interval
                ?: throw NullPointerException("RemoteConfigMapper failed on interval")
        )
    }

    /**
     * Selects the channel JSON by environment: DEBUG reads only AVAILABLE_CHANNELS_GSAT_DEBUG and
     * PROD only AVAILABLE_CHANNELS_GSAT, so the other environment's entry is skipped even if
     * present; an environment other than these two matches neither key and ends in the
     * NullPointerException below.
     */
    fun mapChannelList(
        resource: List<Resource>?,
        environment: RemoteConfigEnvironment
    ): List<RemoteConfigChannel> {
        var channels: List<RemoteConfigChannel>? = null
        val listOfMappedResources = mapResources(resource)
            ?: throw NullPointerException("RemoteConfigMapper failed on channel mappedResources")

        listOfMappedResources.forEach {
            when (val item = it.second) {
                is RemoteConfiguration.JsonConfig -> {
                    if ((environment == RemoteConfigEnvironment.DEBUG &&
                                it.first == CHANNEL_LIST_KEY_DEBUG) ||
                        (environment == RemoteConfigEnvironment.PROD &&
                                it.first == CHANNEL_LIST_KEY_PROD)
                    ) {
                        // Only the outer LinkedHashMap type is checked at runtime;
                        // RemoteConfigJsonListMapper throws if the channels list or any slug is
                        // missing.
                        channels = RemoteConfigJsonListMapper.fromJsonToChannel(
                            item.valueJson as LinkedHashMap<String, ArrayList<LinkedHashMap<String, String>>>
                        )
                    }
                }
                else -> {
                    throw IllegalStateException(
                        "Channels remoteConfiguration type doesn't match"
                    )
                }
            }
        }

        return channels ?: throw NullPointerException("RemoteConfigMapper failed on channelList")
    }

    /**
     * Both the subjects JSON and the feedback email string are required; if either is absent, the
     * method throws NullPointerException after the loop.
     */
    fun mapSubjectsList(resource: List<Resource>?): ContactUsRemoteConfig {
        var subjectList: List<RemoteConfigContactUsSubject>? = null
        var email: String? = null
        val listOfMappedResources = mapResources(resource)
            ?: throw NullPointerException("RemoteConfigMapper failed on subject mappedResources")

        listOfMappedResources.forEach {
            when (val item = it.second) {
                is RemoteConfiguration.JsonConfig -> {
                    if (it.first == CONTACT_US_SUBJECTS_LIST_KEY) {
                        // Subject entries are read from the subjects list inside the JSON, each by
                        // its name field.
                        subjectList = RemoteConfigJsonListMapper.fromJsonToSubject(
                            item.valueJson as LinkedHashMap<String, ArrayList<LinkedHashMap<String, String>>>
                        )
                    }
                }
                is RemoteConfiguration.StringConfig -> {
                    if (it.first == CONTACT_US_EMAIL_KEY) {
                        email = item.valueString
                    }
                }
                else -> {
                    throw IllegalStateException(
                        "SubjectList remoteConfiguration type doesn't match"
                    )
                }
            }
        }

        return ContactUsRemoteConfig(
            subjectList = subjectList ?: throw NullPointerException(
                "RemoteConfigMapper failed on subjectList"
            ),
            contactEmail = email
                ?: throw NullPointerException("RemoteConfigMapper failed on email")
        )
    }

    fun mapWhatsNewConfig(resource: List<Resource>?): WhatsNewConfig {
        var refTitle: String? = null
        val listOfMappedResources = mapResources(resource)
            ?: throw NullPointerException("RemoteConfigMapper failed on WhatsNew mappedResources")
        var refContent: String? = null
        var refVersion: String? = null
        var refImageUrl: String? = null
        // Unlike the four strings, the enabled flag is optional and stays false when no boolean
        // arrives under WHATSNEW_ENABLED.
        var enabled = false

        listOfMappedResources.forEach {
            when (val item = it.second) {
                is RemoteConfiguration.StringConfig -> {
                    // String pairs under any other key fall through this when without effect, so
                    // extra string configs are tolerated here.
                    when (it.first) {
                        WHATS_NEW_TITLE -> {
                            refTitle = item.valueString
                        }
                        WHATS_NEW_CONTENT -> {
                            refContent = item.valueString
                        }
                        WHATS_NEW_VERSION -> {
                            refVersion = item.valueString
                        }
                        WHATS_NEW_IMAGE -> {
                            refImageUrl = item.valueString
                        }
                    }
                }
                is RemoteConfiguration.BooleanConfig -> {
                    if (it.first == WHATS_NEW_ENABLED) {
                        enabled = item.valueBoolean
                    }
                }
                else -> {
                    throw IllegalStateException(
                        "WhatsNew remoteConfiguration type doesn't match"
                    )
                }
            }
        }

        // createWhatsNewConfig throws unless title, content, version and image URL were all found.
        return createWhatsNewConfig(
            refTitle,
            refContent,
            refVersion,
            enabled,
            refImageUrl
        )
    }

    fun mapAppReviewConfig(resource: List<Resource>?): AppReviewConfig {
        var liveConsumptionMinutes: Double? = null
        val listOfMappedResources = mapResources(resource)
            ?: throw NullPointerException("RemoteConfigMapper failed on AppReview mappedResources")
        // Defaults to false when RATINGS_ENABLED is missing; both consumption numbers are
        // required.
        var enabled = false
        var vodConsumptionVideos: Double? = null

        listOfMappedResources.forEach {
            when (val item = it.second) {
                is RemoteConfiguration.NumberConfig -> {
                    // A number under an unrelated key matches neither branch and is ignored.
                    if (it.first == APP_REVIEW_LIVE_CONSUMPTION_MINUTES) {
                        liveConsumptionMinutes = item.valueNumber
                    } else if (it.first == APP_REVIEW_VOD_CONSUMPTION_VIDEOS) {
                        vodConsumptionVideos = item.valueNumber
                    }
                }
                is RemoteConfiguration.BooleanConfig -> {
                    if (it.first == APP_REVIEW_ENABLED) {
                        enabled = item.valueBoolean
                    }
                }
                else -> {
                    throw IllegalStateException("AppReview remoteConfiguration type doesn't match")
                }
            }
        }

        // For example, enabled true, 10.0 live minutes and 3.0 VOD videos produce
        // AppReviewConfig(true, 10.0, 3.0); if either number is missing, the call throws.
        return createAppReviewConfig(
            enabled,
            liveConsumptionMinutes,
            vodConsumptionVideos
        )
    }

    /**
     * Delegates each resource to the jarvis module's RemoteConfigMapper.mapConfig, named in full
     * because this object shares its simple name. It keeps a pair if its key is non-empty or its
     * value is non-null, so only pairs with an empty key and a null value are dropped.
     */
    private fun mapResources(resource: List<Resource>?): List<Pair<String, RemoteConfiguration?>>? {
        // A null input short-circuits through the safe call and the method returns null, which
        // every caller turns into NullPointerException.
        return resource?.map {
            com.selvoro.globosatplay.jarvis.modules.remoteConfig.mapper.RemoteConfigMapper.mapConfig(it)
        }?.filter {
            it.first.isNotEmpty() || it.second != null
        }
    }

    /**
     * Maps the live-minutes number to consumptionMinutes and the VOD-videos number to
     * consumptionVideos, and requires both.
     */
    private fun createAppReviewConfig(
        enabled: Boolean,
        liveConsumptionMinutes: Double?,
        vodConsumptionVideos: Double?
    ): AppReviewConfig =
        if (liveConsumptionMinutes != null && vodConsumptionVideos != null) {
            AppReviewConfig(
                enabled = enabled,
                consumptionMinutes = liveConsumptionMinutes,
                consumptionVideos = vodConsumptionVideos
            )
        } else {
            throw NullPointerException("RemoteConfigMapper failed on app review mappedResources")
        }

    /**
     * Takes nullable fields so the caller can pass what the loop collected; all four strings must
     * be non-null or it throws NullPointerException.
     */
    private fun createWhatsNewConfig(
        refTitle: String?,
        refContent: String?,
        refVersion: String?,
        enabled: Boolean,
        refImageUrl: String?
    ): WhatsNewConfig = if (refTitle != null && refContent != null &&
        refVersion != null && refImageUrl != null
    ) {
        WhatsNewConfig(
            title = refTitle,
            content = refContent,
            version = refVersion,
            enabled = enabled,
            imageUrl = refImageUrl
        )
    } else {
        throw NullPointerException("RemoteConfigMapper failed on whats new mappedResources")
    }
}
