/*
 * Sets the connection dimension. Its Builder takes a possibly null Context and holds it weakly,
 * and build wires an AndroidConnectionTypeProvider to the shared MemoryDimensionRepository.
 */
package com.selvoro.globosatplay.analytics.dimension.cdconnection

import android.content.Context

import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository

import java.lang.ref.WeakReference

interface CdConnection {
    fun set()

    class Builder {
        // Declared lateinit, so calling build before setContext throws
        // UninitializedPropertyAccessException.
        private lateinit var contextRef: WeakReference<Context?>

        fun setContext(context: Context?): Builder {
            this.contextRef = WeakReference(context)
            return this
        }

        fun build(): CdConnection {
            // The context is unwrapped here; if it has already been collected, the provider
            // receives null and always reports NONE.
            val contextRef = this.contextRef.get()
            val connectionTypeProvider = AndroidConnectionTypeProvider(contextRef)
            return CdConnectionImpl(MemoryDimensionRepository, connectionTypeProvider)
        }
    }
}
