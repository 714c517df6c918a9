/*
 * Walks the query's resources in order and builds one MyListTitle per entry, copying the id and
 * headline, translating the type and picking one poster URL by device size.
 */
package com.selvoro.globosatplay.mylist.mapper

import com.selvoro.globosatplay.jarvis.modules.mylist.get.MyListGetterQuery
import com.selvoro.globosatplay.jarvis.type.TitleType
import com.selvoro.globosatplay.mylist.model.MyListTitle
import com.selvoro.globosatplay.mylist.model.MyListTitleType

internal class MyListMapperImpl(
    private val isTablet: Boolean
) : MyListMapper {

    override fun mapMyList(myListTitles: MyListGetterQuery.MyListTitles): List<MyListTitle> {

        val titles = arrayListOf<MyListTitle>()
        // A null resources list yields an empty result, which MyListController shows as the empty
        // state.
        myListTitles.resources()?.forEach { title ->
            titles.add(MyListTitle(
                titleId = title.titleId(),
                headline = title.headline(),
                type = mapTitleType(title.type()),
                poster = getPoster(title.poster())
            ))
        }

        return titles
    }

    /**
     * With isTablet true this returns tablet(), otherwise mobile(). A missing poster gives null in
     * both cases.
     */
    private fun getPoster(poster: MyListGetterQuery.Poster?): String? {
        return if (isTablet) {
            poster?.tablet()
        } else {
            poster?.mobile()
        }
    }

    private fun mapTitleType(titleType: TitleType?): MyListTitleType {
        // Null and any value not listed fall back to UNKNOWN, so an unexpected server type still
        // produces an entry.
        return when(titleType) {
            TitleType.MOVIE -> MyListTitleType.MOVIE
            TitleType.SERIE -> MyListTitleType.SERIE
            TitleType.TV_PROGRAM -> MyListTitleType.TV_PROGRAM
            TitleType.`$UNKNOWN` -> MyListTitleType.UNKNOWN
            else -> MyListTitleType.UNKNOWN
        }
    }
}
