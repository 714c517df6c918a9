/*
 * Converts a domain Later into its Room row, copying id and watched date unchanged.
 */
package br.com.alsavel.android.vsp.data.db.later

import br.com.alsavel.android.vsp.domain.ux.Later

class LaterRoomMapper {
  companion object {
    fun from(later: Later): LaterRoom {
      return LaterRoom(
        id = later.id,
        watchedDate = later.watchedDate )
    }
  }
}
