/*
 * Hands the callback given to with() straight to the repository's favorite count observer, with no
 * adapter in between. with() must precede execute(), since callback is lateinit.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.count.favorite

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.ux.FavoriteRepository

class ObserveFavoriteCount(private val favoriteRepository: FavoriteRepository) :
    UseCase<Any>() {

    private lateinit var callback: ObserveFavoriteCountCallback

    fun with(callback: ObserveFavoriteCountCallback): ObserveFavoriteCount {
        this.callback = callback
        return this
    }

    override fun execute() {
        favoriteRepository.observeFavoriteCount(callback = callback)
    }

    fun dispose() = favoriteRepository.disposeAll()
}
