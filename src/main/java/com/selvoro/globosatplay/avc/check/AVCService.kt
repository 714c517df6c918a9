/*
 * Contract for the remote version check; it may throw IOException, which AVCImpl catches.
 */
package com.selvoro.globosatplay.avc.check

import com.selvoro.globosatplay.avc.check.entity.Update

import java.io.IOException

interface AVCService {
    @Throws(IOException::class)
    suspend fun checkAVC(platform: Int, product: Int, versionCode: Int, playerVersion: String): Update
}
