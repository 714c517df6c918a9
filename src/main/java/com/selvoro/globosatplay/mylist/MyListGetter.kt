/*
 * Declares the suspending source of the user's titles and a builder that assembles it. build()
 * connects a MyListClientService on the shared Jarvis instance to a MyListMapper configured with
 * the same tablet flag.
 */
package com.selvoro.globosatplay.mylist

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.mylist.service.MyListClientService
import com.selvoro.globosatplay.mylist.mapper.MyListMapper
import com.selvoro.globosatplay.mylist.model.MyListTitle

interface MyListGetter {

    suspend fun getMyList(): List<MyListTitle>

    class Builder {

        // Defaults to false, so without setIsTablet the mapper keeps mobile posters.
        private var isTablet = false

        fun setIsTablet(isTablet: Boolean): Builder {
            this.isTablet = isTablet
            return this
        }

        fun build(): MyListGetter {
            val jarvis = Jarvis.instance
            return MyListGetterImpl(
                MyListClientService(jarvis),
                MyListMapper.Builder().setIsTablet(isTablet).build()
            )
        }
    }
}
