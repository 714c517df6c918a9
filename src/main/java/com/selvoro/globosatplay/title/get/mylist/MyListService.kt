/*
 * Declares suspending calls that add a title id to, or remove one from, the user's list and report
 * a Boolean result.
 */
package com.selvoro.globosatplay.title.get.mylist

interface MyListService {
    @Throws(Exception::class)
    suspend fun removeOfMyList(id: String): Boolean
    @Throws(Exception::class)
    suspend fun addOnMyList(id: String): Boolean
}
