/*
 * Wraps an IMA ad error event as a Serializable value whose equality, hash and string form all
 * delegate to the wrapped event, and exposes the error message read at construction.
 */
package com.selvoro.video.player.plugin.container

import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import java.io.Serializable

class AdErrorInfo(adError: AdErrorEvent) : Serializable {

    private val adErrorEvent = adError

    init {
        // The error must carry both a code and a type
        val errorCode: AdError.AdErrorCode = adError.error.errorCode
        val errorType: AdError.AdErrorType = adError.error.errorType
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is AdErrorInfo -> {
                // Equality rests on the wrapped event's own equals, so wrappers around two
                // different event objects match only if that event type defines equality.
                adErrorEvent == other.adErrorEvent
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        return adErrorEvent.hashCode()
    }

    override fun toString(): String = "MyAdErrorEvent(adError=$adErrorEvent)"

    val message: String? = adError.error.message
}
