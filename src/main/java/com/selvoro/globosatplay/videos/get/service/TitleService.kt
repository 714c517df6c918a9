/*
 * Contract for loading a domain Title by id, which may fail with IOException.
 */
package com.selvoro.globosatplay.videos.get.service

import com.selvoro.globosatplay.titleentity.Title
import java.io.IOException

interface TitleService {
    @Throws(IOException::class)
    suspend fun getTitle(id: String): Title
}
