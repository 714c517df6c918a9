/*
 * Forwards each add or remove straight to the mutation client's saveTitle or removeTitle call. It
 * returns that call's Boolean unchanged and lets its exceptions reach the caller.
 */
package com.selvoro.globosatplay.title.get.mylist

import com.selvoro.globosatplay.jarvis.modules.title.mylist.service.MyListMutationClientService

class MyListServiceImpl(private val myListMutationService: MyListMutationClientService) : MyListService {

    override suspend fun addOnMyList(id: String): Boolean = myListMutationService.saveTitle(id)


    override suspend fun removeOfMyList(id: String): Boolean = myListMutationService.removeTitle(id)

}
