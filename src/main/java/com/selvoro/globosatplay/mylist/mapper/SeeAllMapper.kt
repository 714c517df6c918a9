/*
 * Turns a list of MyListTitle into a SeeAllResult. The builder has no options and always returns
 * SeeAllMapperImpl.
 */
package com.selvoro.globosatplay.mylist.mapper

import com.selvoro.globosatplay.mylist.model.MyListTitle
import com.selvoro.globosatplay.seeallentity.SeeAllResult

internal interface SeeAllMapper {

    fun mapSeeAll(myList: List<MyListTitle>, title: String): SeeAllResult

    class Builder {

        fun build(): SeeAllMapper = SeeAllMapperImpl()
    }
}
