/*
 * Builds one MyListClient per service from the given Jarvis's client and scale, and forwards paged
 * list requests to it.
 */
package com.selvoro.globosatplay.jarvis.modules.mylist.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.mylist.client.MyListClient

class MyListClientService(jarvis: Jarvis) {

    companion object {
        const val DEFAULT_FIRST_PAGE_VALUE = 1
        const val DEFAULT_PER_PAGE_VALUE = 24
    }

    private val myListClient = MyListClient(
        jarvis.client,
        jarvis.scale
    )

    /**
     * Suspends until the client call returns; with no arguments it requests page 1 holding 24
     * items.
     */
    suspend fun getMyList(
        page: Int = DEFAULT_FIRST_PAGE_VALUE,
        perPage: Int = DEFAULT_PER_PAGE_VALUE
    ) = myListClient.getMyList(page, perPage)

}
