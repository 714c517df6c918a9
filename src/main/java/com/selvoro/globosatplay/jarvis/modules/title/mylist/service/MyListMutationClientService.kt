/*
 * Exposes saving and removing a title from my list by delegating each call to a
 * MyListMutationClient built from the Jarvis Apollo client, so its failures pass through
 * unchanged.
 */
package com.selvoro.globosatplay.jarvis.modules.title.mylist.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.title.mylist.client.MyListMutationClient

class MyListMutationClientService(jarvis: Jarvis) {

    private val myListMutationClient = MyListMutationClient(jarvis.client)

    @Throws(Exception::class)
    suspend fun saveTitle(id: String): Boolean {
        return myListMutationClient.saveTitle(id)
    }

    @Throws(Exception::class)
    suspend fun removeTitle(id: String): Boolean {
        return myListMutationClient.removeTitle(id)
    }
}
