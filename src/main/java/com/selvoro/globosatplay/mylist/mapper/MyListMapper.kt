/*
 * Converts the query response into MyListTitle entries. The builder's tablet flag, false by
 * default, is handed to MyListMapperImpl and decides which poster size is kept.
 */
package com.selvoro.globosatplay.mylist.mapper

import com.selvoro.globosatplay.jarvis.modules.mylist.get.MyListGetterQuery
import com.selvoro.globosatplay.mylist.model.MyListTitle

internal interface MyListMapper {

    fun mapMyList(myListTitles: MyListGetterQuery.MyListTitles): List<MyListTitle>

    class Builder {

        private var isTablet = false

        fun setIsTablet(isTablet: Boolean): Builder {
            this.isTablet = isTablet
            return this
        }

        fun build(): MyListMapper {
            return MyListMapperImpl(isTablet)
        }
    }
}
