/*
 * Builds Later domain objects from either the API model or the Room entity, and only the API path
 * applies defaults.
 */
package br.com.alsavel.android.vsp.data.manager.ux

import br.com.alsavel.android.vsp.data.api.ux.UXModel
import br.com.alsavel.android.vsp.data.db.later.LaterRoom
import br.com.alsavel.android.vsp.domain.ux.Later

class LaterEntityMapper {

    companion object {
        /**
         * A null id becomes 0 and a null watchedDate becomes an empty string.
         */
        fun from(laterModelRest: UXModel): Later {
            return Later(
                id = laterModelRest.id ?: 0,
                watchedDate = laterModelRest.watchedDate.orEmpty()
            )
        }

        fun from(laterRoom: LaterRoom): Later {
            return Later(
                id = laterRoom.id,
                watchedDate = laterRoom.watchedDate
            )
        }
    }
}
