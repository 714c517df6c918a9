/*
 * Callbacks through which detail data and a cover image URL reach the screen.
 */
package com.selvoro.globosatplay.epg.details.view

interface EpgDetailsView {
    fun update(detail: EpgDetailsViewModel)
    fun updateCover(url: String)
}
