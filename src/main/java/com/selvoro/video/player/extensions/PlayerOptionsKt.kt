/*
 * Gates core plugin factories on player Options and reads typed video metadata out of those
 * Options. loadIf and loadUnless wrap a factory so that it returns null instead of a plugin
 * depending on a predicate over the core's options. getValidVideoInfo checks every required video
 * key first and only then casts each value into a VideoInfo. The last two helpers read optional
 * settings with fallbacks.
 */
package com.selvoro.video.player.extensions

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.InternalOption
import com.selvoro.video.player.plugin.container.VideoInfo
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.core.CorePlugin

/**
 * The returned wrapper asks the predicate each time it is invoked with a core, so the decision
 * uses that core's options at load time.
 */
fun ((Core) -> CorePlugin).loadIf(predicate: (Options) -> Boolean): (Core) -> CorePlugin? {
    return LoadIfPlugin(this, predicate)
}

private class LoadIfPlugin(
        private val factory: (Core) -> CorePlugin,
        private val predicate: (Options) -> Boolean
) : (Core) -> CorePlugin? {
    override fun invoke(core: Core): CorePlugin? = when {
        predicate(core.options) -> factory(core)
        else -> null
    }
}

/**
 * The id must be a String holding an integer and every other required key must have exactly the
 * listed type. toInt throws for text like "abc", and the catch turns that into false.
 */
private fun isValidVideoInfo(options: Options): Boolean {
    return try {
        ((options[InternalOption.VIDEO_ID.value] as? String)?.toInt() != null
        && options[InternalOption.VIDEO_TITLE.value] is String
        && options[InternalOption.VIDEO_PROGRAM.value] is String
        && options[InternalOption.VIDEO_DURATION.value] is Int
        && options[InternalOption.VIDEO_CATEGORY.value] is String
        && options[InternalOption.VIDEO_CHANNEL.value] is String
        && options[InternalOption.VIDEO_CREATED_AT_DATE.value] is String
        && options[InternalOption.VIDEO_EXHIBITED_AT_DATE.value] is String
        && options[InternalOption.VIDEO_KIND.value] is String
        && options[InternalOption.VIDEO_IS_SUBSCRIBER_ONLY.value] is Boolean
        && options[InternalOption.VIDEO_IS_ARCHIVED.value] is Boolean
        && options[InternalOption.VIDEO_CHANNEL_ID.value] is Int
        && options[InternalOption.VIDEO_PROGRAM_ID.value] is Int
        )
    } catch (e: Exception) {
        false
    }
}

/**
 * Throws MissingVideoInfoException unless isValidVideoInfo passes, so the unchecked casts below
 * cannot fail for the required keys.
 */
fun Options.getValidVideoInfo(): VideoInfo {
    if (!isValidVideoInfo(this)) {
        throw MissingVideoInfoException()
    }
    val id = (options[InternalOption.VIDEO_ID.value] as String).toInt()
    val info = VideoInfo(id)
    info.title = options[InternalOption.VIDEO_TITLE.value] as String
    info.program = options[InternalOption.VIDEO_PROGRAM.value] as String
    info.duration = options[InternalOption.VIDEO_DURATION.value] as Int
    info.kind = options[InternalOption.VIDEO_KIND.value] as String
    info.channel = options[InternalOption.VIDEO_CHANNEL.value] as String
    info.category = options[InternalOption.VIDEO_CATEGORY.value] as String
    info.createdAt = options[InternalOption.VIDEO_CREATED_AT_DATE.value] as String
    info.exhibitedAt = options[InternalOption.VIDEO_EXHIBITED_AT_DATE.value] as String
    info.isSubscriberOnly = options[InternalOption.VIDEO_IS_SUBSCRIBER_ONLY.value] as Boolean
    info.isArchived = options[InternalOption.VIDEO_IS_ARCHIVED.value] as Boolean
    info.channelId = options[InternalOption.VIDEO_CHANNEL_ID.value] as Int
    info.programId = options[InternalOption.VIDEO_PROGRAM_ID.value] as Int
    // The service id is optional: absent or non-Int values leave it null.
    info.serviceId = options[InternalOption.VIDEO_SERVICE_ID.value] as? Int

    return info
}

fun ((Core) -> CorePlugin).loadUnless(predicate: (Options) -> Boolean): (Core) -> CorePlugin? {
    return LoadUnlessPlugin(this, predicate)
}

private class LoadUnlessPlugin(
        private val factory: (Core) -> CorePlugin,
        private val predicate: (Options) -> Boolean
) : (Core) -> CorePlugin? {
    /**
     * The reverse of LoadIfPlugin, giving null when the predicate holds.
     */
    override fun invoke(core: Core): CorePlugin? = when {
        predicate(core.options) -> null
        else -> factory(core)
    }
}

fun Options.videoLanguages(): Map<String, List<String>> {
    // Anything that is not a Map, including a missing key, yields an empty map.
    return options[InternalOption.VIDEO_LANGUAGES.value] as? Map<String, List<String>> ?: emptyMap()
}

fun Options.isBackButtonEnable(): Boolean {
    return this[PlayerOption.ENABLE_BACK_BUTTON.value] as? Boolean ?: false
}
