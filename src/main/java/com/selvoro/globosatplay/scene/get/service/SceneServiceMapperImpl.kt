/*
 * Converts a scenes query result into a Page of Scene on three nested levels. map builds the outer
 * page, and mapResource builds each Scene. createVideoPage and mapVideo build each scene's inner
 * page of excerpt videos, handing every video fragment to the injected VideoMapper. Null resource
 * lists become empty lists, so neither page ends up with a null item list.
 */
package com.selvoro.globosatplay.scene.get.service

import com.selvoro.globosatplay.jarvis.scene.GetScenesQuery
import com.selvoro.globosatplay.scene.Page
import com.selvoro.globosatplay.scene.Scene
import com.selvoro.globosatplay.videoentity.Video

class SceneServiceMapperImpl(
    private val videoMapper: VideoMapper
) : SceneServiceMapper {
    override fun map(episodesWithExcerpts: GetScenesQuery.GetEpisodesWithExcerpts): Page<Scene> =
        Page(
            page = episodesWithExcerpts.page(),
            nextPage = episodesWithExcerpts.nextPage(),
            items = episodesWithExcerpts.resources()?.map { mapResource(it) } ?: listOf()
        )

    override fun mapResource(resource: GetScenesQuery.Resource): Scene =
        Scene(
            number = resource.number() ?: 0,
            id = resource.id(),
            videoHeadLine = resource.video().headline(),
            excerptPageVideo = createVideoPage(resource)
        )

    override fun createVideoPage(resource: GetScenesQuery.Resource): Page<Video> =
        Page(
            page = resource.excerpts()?.page() ?: 1,
            nextPage = resource.excerpts()?.nextPage(),
            items = mapVideo(resource.excerpts()?.resources() ?: listOf())
        )

    override fun mapVideo(resourceList: List<GetScenesQuery.Resource1>): List<Video> =
        resourceList.map { resource ->
            videoMapper.map(resource.fragments().videoFragment())
        }
}
