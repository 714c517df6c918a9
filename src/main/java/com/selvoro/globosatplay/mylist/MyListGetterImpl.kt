/*
 * Fetches the raw list from the service and converts it in one step. Exceptions from either reach
 * the caller, where MyListController catches them.
 */
package com.selvoro.globosatplay.mylist

import com.selvoro.globosatplay.jarvis.modules.mylist.service.MyListClientService
import com.selvoro.globosatplay.mylist.mapper.MyListMapper
import com.selvoro.globosatplay.mylist.model.MyListTitle

internal class MyListGetterImpl(
    private val service: MyListClientService,
    private val mapper: MyListMapper
) : MyListGetter {

    override suspend fun getMyList(): List<MyListTitle> = mapper.mapMyList(service.getMyList())
}
