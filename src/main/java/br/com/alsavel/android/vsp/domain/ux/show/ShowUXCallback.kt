/*
 * Receives a page of medias or a failure, plus signals for a full reset or for one inserted or
 * removed item.
 */
package br.com.alsavel.android.vsp.domain.ux.show

import br.com.alsavel.android.vsp.domain.media.Media

interface ShowUXCallback {
    fun onShowUXMediasSuccess(medias: List<Media>, hasNext: Boolean)
    fun onShowUXMediasFailure()
    fun onAllChanged()
    fun onSingleAdded(insertedPosition: Int, media: Media)
    fun onSingleRemoved(id: Int)
}
