/*
 * Title mapper variant that takes each search title's poster from its tablet image, when present.
 */
package com.selvoro.globosatplay.search.searcher.repository.mapper

import com.selvoro.globosatplay.jarvis.fragment.SearchTitleFragment

object TabletTitleMapper : TitleMapper() {
    override fun getPoster(title: SearchTitleFragment): String? {
        return title.poster()?.tablet()
    }
}
