/*
 * Passes the callback set by with straight to the repository's location fetch. Calling execute
 * before with throws, because the lateinit callback is still unset.
 */
package br.com.alsavel.android.vsp.domain.gps.get

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.gps.LocationRepository

class GetGPSLocation(private val repository: LocationRepository) :
    UseCase<Unit>() {

    private lateinit var callback: GetGPSLocationCallback

    fun with(callback: GetGPSLocationCallback): GetGPSLocation {
        this.callback = callback
        return this
    }

    override fun execute() {
        repository.getGPSLocation(callback)
    }
}
