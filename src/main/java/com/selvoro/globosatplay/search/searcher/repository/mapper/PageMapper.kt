/*
 * Builds result pages: each overload turns a fragment list into domain items one fragment at a
 * time via the injected title or video mapper, then packs them with the paging values. A null list
 * yields an empty page and a null total becomes 0.
 */
package com.selvoro.globosatplay.search.searcher.repository.mapper

import com.selvoro.globosatplay.jarvis.fragment.SearchTitleFragment
import com.selvoro.globosatplay.jarvis.fragment.SearchVideoFragment
import com.selvoro.globosatplay.search.Page
import com.selvoro.globosatplay.titleentity.Title
import com.selvoro.globosatplay.videoentity.Video

class PageMapper(private val titleMapper: TitleMapper,
                 private val videoMapper: VideoMapper) {
    fun map(total: Int?, hasNextPage: Boolean?, nextPage: Int?, titleList: List<SearchTitleFragment>?): Page<Title> {
        val titles: MutableList<Title> = mutableListOf()
        titleList?.forEach { titleFragment ->
            titles.add(titleMapper.map(titleFragment))
        }

        return Page(total ?: 0, hasNextPage ?: false, nextPage, titles)
    }

    /**
     * hasNextPage is non-null here but nullable in the title overload; that gives the two
     * overloads distinct JVM signatures, since their list parameters erase to the same type.
     */
    fun map(total: Int?, hasNextPage: Boolean, nextPage: Int?, videos: List<SearchVideoFragment>?): Page<Video> {
        val videoList: MutableList<Video> = mutableListOf()
        videos?.forEach { videoFragment ->
            videoList.add(videoMapper.map(videoFragment))
        }
        return Page(total ?: 0, hasNextPage, nextPage, videoList)
    }
}
