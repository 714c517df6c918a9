/*
 * Public entry point for UPA calls; Factory.make supplies the implementation, and both suspend
 * methods may throw IOException.
 */
package com.selvoro.globosatplay.upa

import com.selvoro.globosatplay.upa.repository.parentalControl.model.ParentalControl
import java.io.IOException

interface Upa {
    companion object Factory {
        /**
         * Each call returns a new UpaImpl.
         */
        fun make(): Upa {
            return UpaImpl()
        }
    }

    @Throws(IOException::class)
    suspend fun getParentalControl(token: String): ParentalControl
    @Throws(IOException::class)
    suspend fun setLanguage(audioLanguage: String, subtitleLanguage: String, token: String)
}
