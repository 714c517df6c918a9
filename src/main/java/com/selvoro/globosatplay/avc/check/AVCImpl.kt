/*
 * Asks the service whether an app version needs an update, and falls back to an up-to-date result
 * when the call throws IOException.
 */
package com.selvoro.globosatplay.avc.check

import com.selvoro.globosatplay.avc.check.entity.Level
import com.selvoro.globosatplay.avc.check.entity.Update

import java.io.IOException

class AVCImpl constructor(private val service: AVCService) : AVC {
    override suspend fun check(versionCode: Int, avcProduct: Int): Update {
        try {
            // Platform is always AVC_PLATAFORM, and the player version is passed empty.
            return service.checkAVC(AVC_PLATAFORM, avcProduct, versionCode, "")
        } catch (e: IOException) {
            // no-op
        }

        // Only IOException reaches this fallback; other exceptions propagate.
        return Update(null, Level.UP_TO_DATE, "")
    }

    companion object {
        private const val AVC_PLATAFORM = 1
    }
}
