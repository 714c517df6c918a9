/*
 * Contract for fetching kids as a list; ListKidsServiceImpl implements it.
 */
package com.selvoro.globoid.connect.kids.service

import com.selvoro.globoid.connect.kids.response.Kid

internal interface ListKidsService {
    suspend fun execute(): List<Kid>
}
