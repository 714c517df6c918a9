/*
 * Passes each Upa call straight to UpaRepository and keeps no state of its own.
 */
package com.selvoro.globosatplay.upa

import com.selvoro.globosatplay.upa.repository.parentalControl.UpaRepository
import com.selvoro.globosatplay.upa.repository.parentalControl.model.ParentalControl
import java.io.IOException

class UpaImpl : Upa {
    @Throws(IOException::class)
    override suspend fun getParentalControl(token: String): ParentalControl {
        return UpaRepository.getParentalControl(token)
    }

    @Throws(IOException::class)
    override suspend fun setLanguage(audioLanguage: String, subtitleLanguage: String, token: String) {
        // The repository takes the token first, then the audio and subtitle languages, so the
        // argument order changes here.
        UpaRepository.saveLanguageSettings(token, audioLanguage, subtitleLanguage)
    }
}
