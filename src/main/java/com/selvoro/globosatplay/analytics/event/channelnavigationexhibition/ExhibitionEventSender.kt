/*
 * Declares a sender for one event that fires only while enabled, plus a Builder that wires it up.
 * The Builder keeps the context in a WeakReference. build() reads the context back, makes a
 * CdConnection from it and pairs that with GATracker.instance and MemoryDimensionRepository.
 * setContext must be called before build().
 */
package com.selvoro.globosatplay.analytics.event.channelnavigationexhibition

import android.content.Context
import com.selvoro.globosatplay.analytics.GATracker
import com.selvoro.globosatplay.analytics.dimension.cdconnection.CdConnection
import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository
import java.lang.ref.WeakReference

interface ExhibitionEventSender {
    fun sendIfEnabled()
    fun setEnable(isEnabled: Boolean)

    class Builder {
        // Reading this lateinit field before setContext has run throws
        // UninitializedPropertyAccessException.
        private lateinit var contextRef: WeakReference<Context>

        fun setContext(context: Context?): Builder {
            contextRef = WeakReference<Context>(context)
            return this
        }

        fun build(): ExhibitionEventSender {
            // This is null if null was passed or the context has been collected, and that null
            // goes on to CdConnection.Builder unchanged.
            val context = contextRef.get()
            val cdConnection = CdConnection.Builder()
                .setContext(context)
                .build()
            return ExhibitionEventSenderImpl(
                GATracker.instance,
                cdConnection,
                MemoryDimensionRepository
            )
        }
    }
}
