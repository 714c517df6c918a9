/*
 * Reshapes MyListTitle entries into the generic see-all screen model. It renames headline to name
 * and poster to thumb, and maps each type to its SeeAllItemType counterpart, so the shared see-all
 * screen can display My List.
 */
package com.selvoro.globosatplay.mylist.mapper

import com.selvoro.globosatplay.mylist.model.MyListTitle
import com.selvoro.globosatplay.mylist.model.MyListTitleType
import com.selvoro.globosatplay.seeallentity.SeeAllItemType
import com.selvoro.globosatplay.seeallentity.SeeAllResult
import com.selvoro.globosatplay.seeallentity.SeeAllTitle

internal class SeeAllMapperImpl: SeeAllMapper {

    /**
     * The whole list arrives at once, so it is shown as page 1 with no next page. Items
     * keep the input order.
     */
    override fun mapSeeAll(myList: List<MyListTitle>, title: String): SeeAllResult =
        SeeAllResult(
            title = title,
            page = PAGE_DEFAULT,
            nextPage = null,
            content = myList.map { SeeAllTitle(
                titleId = it.titleId,
                name = it.headline,
                type = mapTitleType(it.type),
                thumb = it.poster
            ) }
        )

    /**
     * The parameter is nullable; null is treated like UNKNOWN and maps to SeeAllItemType.UNKNOWN.
     */
    private fun mapTitleType(titleType: MyListTitleType?): SeeAllItemType =
        when(titleType) {
            MyListTitleType.MOVIE -> SeeAllItemType.MOVIE
            MyListTitleType.SERIE -> SeeAllItemType.SERIE
            MyListTitleType.TV_PROGRAM -> SeeAllItemType.TV_PROGRAM
            MyListTitleType.UNKNOWN -> SeeAllItemType.UNKNOWN
            else -> SeeAllItemType.UNKNOWN
        }

    companion object {
        private const val PAGE_DEFAULT = 1
    }
}
