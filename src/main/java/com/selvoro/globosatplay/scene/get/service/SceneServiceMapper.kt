/*
 * Declares the steps that turn a scenes query result into paged domain objects: the whole result
 * becomes a page of scenes, each resource becomes a scene, and a scene's excerpts become a page of
 * videos.
 */
package com.selvoro.globosatplay.scene.get.service

import com.selvoro.globosatplay.jarvis.scene.GetScenesQuery
import com.selvoro.globosatplay.scene.Page
import com.selvoro.globosatplay.scene.Scene
import com.selvoro.globosatplay.videoentity.Video

interface SceneServiceMapper {
    fun map(episodesWithExcerpts: GetScenesQuery.GetEpisodesWithExcerpts): Page<Scene>
    fun mapResource(resource: GetScenesQuery.Resource): Scene
    fun createVideoPage(resource: GetScenesQuery.Resource): Page<Video>
    fun mapVideo(resourceList: List<GetScenesQuery.Resource1>): List<Video>
}
