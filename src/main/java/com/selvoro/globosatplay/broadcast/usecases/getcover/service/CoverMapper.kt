/*
 * Maps a cover query result to its tablet landscape image URL, empty when absent.
 */
package com.selvoro.globosatplay.broadcast.usecases.getcover.service

import com.selvoro.globosatplay.jarvis.modules.broadcast.get.cover.GetCoverQuery

internal object CoverMapper {

    fun from(cover: GetCoverQuery.Cover): String {
        return cover.tabletLandscape() ?: ""
    }
}
