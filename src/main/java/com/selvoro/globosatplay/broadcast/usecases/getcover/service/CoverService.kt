/*
 * Contract for fetching a title's on-air cover URL, which may throw IOException.
 */
package com.selvoro.globosatplay.broadcast.usecases.getcover.service

import java.io.IOException

interface CoverService {

    @Throws(IOException::class)
    suspend fun getOnAir(titleId: String): String
}
