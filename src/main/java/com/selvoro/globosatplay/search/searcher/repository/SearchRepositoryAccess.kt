/*
 * Backs the search contract with a remote client service. Each method runs one query and reads the
 * total, the next-page flag and the next-page value from the response. It then unwraps each
 * resource's fragment and hands all of these to the PageMapper, which builds the Page. The
 * combined search runs the video query and then the title query one after the other, both at page
 * 1, so its wait is the sum of the two calls. Top hits keep only each resource's headline.
 */
package com.selvoro.globosatplay.search.searcher.repository

import com.selvoro.globosatplay.jarvis.modules.search.service.SearchClientService
import com.selvoro.globosatplay.search.Page
import com.selvoro.globosatplay.search.searcher.SearchModel
import com.selvoro.globosatplay.search.searcher.TopHits
import com.selvoro.globosatplay.search.searcher.repository.mapper.PageMapper
import com.selvoro.globosatplay.titleentity.Title
import com.selvoro.globosatplay.videoentity.Video

class SearchRepositoryAccess(private val clientService: SearchClientService,
                             private val pageMapper: PageMapper): SearchRepository {

    /**
     * The two suspending calls run in sequence, so an exception from the video query propagates
     * before the title query is ever started.
     */
    override suspend fun search(query: String, perPage: Int): SearchModel{

        // SearchVideo
        val searchVideo = clientService.searchVideos(query, 1,perPage)
        val total = searchVideo.total()
        val itemIsNextPage:Boolean = searchVideo.hasNextPage()
        val nextPage = searchVideo.nextPage()

        // If resources() is null, the safe call passes null rather than an empty list to the
        // mapper, and the mapper alone decides how that null becomes a Page.
        val videos = searchVideo.resources()?.map {
            it.fragments().searchVideoFragment()
        }

        val tempPageVideos = pageMapper.map(total,itemIsNextPage,nextPage,videos)

        // SearchTitle
        val searchTitle = clientService.searchTitles(query, 1,perPage)
        val totalTitle = searchTitle.total()
        val itemIsNextPageTitle:Boolean = searchTitle.hasNextPage()
        val nextPageTitle = searchTitle.nextPage()

        val titles = searchTitle.resources()?.map {
            it.fragments().searchTitleFragment()
        }

        val tempPageTitles = pageMapper.map(totalTitle,itemIsNextPageTitle,nextPageTitle,titles)

        return SearchModel(tempPageVideos, tempPageTitles)

    }

    override suspend fun searchVideo(query: String, page: Int, perPage: Int): Page<Video> {

        val searchVideo = clientService.searchVideos(query, page,perPage)
        val total = searchVideo.total()
        val itemIsNextPage:Boolean = searchVideo.hasNextPage()
        val nextPage = searchVideo.nextPage()

        val videos = searchVideo.resources()?.map {
            it.fragments().searchVideoFragment()
        }

        return pageMapper.map(total,itemIsNextPage,nextPage,videos)

    }

    override suspend fun searchTitle(query:String,page:Int,perPage: Int): Page<Title> {

        val searchTitle = clientService.searchTitles(query, page,perPage)
        val total = searchTitle.total()
        val itemIsNextPage:Boolean = searchTitle.hasNextPage()
        val nextPage = searchTitle.nextPage()

        val titles = searchTitle.resources()?.map {
            it.fragments().searchTitleFragment()
        }

        return pageMapper.map(total,itemIsNextPage,nextPage,titles)

    }

    /**
     * Builds a new list on each call, so a null resources list gives an empty result instead of an
     * error.
     */
    override suspend fun searchTitleTopHits(perPage: Int): List<TopHits> {
        val list = mutableListOf<TopHits>()
        val searchTitleTopHits = clientService.searchTopHits(perPage)

        searchTitleTopHits.resources()?.forEach {
            val headline = it.headline()
            list.add(TopHits(headline))
        }
        return list
    }

}
