/*
 * Fetches one Media by id from the repository and turns any exception into a null result.
 */
package br.com.alsavel.android.vsp.domain.media.get

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.media.Media

class GetMedia(private val repository : MediaRepository) : UseCase<Media?>() {
    private var id  = 0

    /**
     * Call this before execute, or id 0 is requested; returns this so calls can be chained.
     */
    fun with(id : Int) : GetMedia {
        this.id = id
        return this
    }


    override fun execute(): Media? {
        return try {
            repository.getMedia(id)
        } catch (e : Exception) {
            // Failures and a missing media both return null.
            null
        }
    }
}
