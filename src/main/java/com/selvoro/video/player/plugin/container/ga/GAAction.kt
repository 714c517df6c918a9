package com.selvoro.video.player.plugin.container.ga

/**
 * The GA video events the plugin sends, with the metrics each one reports: the start counts the
 * video start and its load time, a play after a pause or seek counts the seek and the new load
 * time, and the others close a stretch of watching (time watched, buckets, skip counters). Events
 * the player sends on its own are non-interaction hits.
 */
enum class GAAction(
    val formattedName: String,
    val nonInteractionEvent: Boolean = false,
    val trackStart: Boolean = false,
    val trackLoading: Boolean = false,
    val trackSeek: Boolean = false,
    val trackSecondsWatched: Boolean = false,
    val trackComplete: Boolean = false,
    val calculateBucket: Boolean = false,
    val trackSkipActions: Boolean = false,
) {
    START("start", trackStart = true, trackLoading = true),
    PLAY("play", trackLoading = true, trackSeek = true),
    PAUSE("pause", trackSecondsWatched = true, calculateBucket = true, trackSkipActions = true),
    MILESTONE("milestone", nonInteractionEvent = true, trackSecondsWatched = true, calculateBucket = true, trackSkipActions = true),
    COMPLETE("complete", nonInteractionEvent = true, trackSecondsWatched = true, trackComplete = true, calculateBucket = true, trackSkipActions = true),
    END("end", nonInteractionEvent = true, trackSecondsWatched = true, calculateBucket = true, trackSkipActions = true),
}
