/*
 * Title mapper variant that fills each search title's poster with the mobile image, when one
 * exists.
 */
package com.selvoro.globosatplay.search.searcher.repository.mapper

import com.selvoro.globosatplay.jarvis.fragment.SearchTitleFragment

object MobileTitleMapper : TitleMapper() {
    override fun getPoster(title: SearchTitleFragment): String? {
        return title.poster()?.mobile()
    }
}
