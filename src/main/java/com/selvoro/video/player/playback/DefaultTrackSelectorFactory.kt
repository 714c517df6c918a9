package com.selvoro.video.player.playback

/**
 * Named by the dependency graph for the track selector of a platform; nothing asks it for one yet.
 */
interface DefaultTrackSelectorFactory

class DefaultTrackSelectorFactoryImpl : DefaultTrackSelectorFactory
