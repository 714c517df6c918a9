/*
 * Represents HTTP statuses as a sealed type: singleton objects for six common codes and an Unknown
 * data class holding any other code.
 */
package com.selvoro.video.player.network

sealed class HttpStatus(open val code: Int) {
    object Ok : HttpStatus(200)
    object NoContent : HttpStatus(204)
    object BadRequest : HttpStatus(400)
    object Unauthorized : HttpStatus(401)
    object NotFound : HttpStatus(404)
    object InternalServerError : HttpStatus(500)
    data class Unknown(override val code: Int) : HttpStatus(code)


    companion object Factory {
        /**
         * Known codes map to their singleton and others are wrapped, so fromCode(418) gives
         * Unknown(418), which equals any other Unknown(418).
         */
        fun fromCode(status: Int): HttpStatus = when (status) {
            200 -> HttpStatus.Ok
            204 -> HttpStatus.NoContent
            400 -> HttpStatus.BadRequest
            401 -> HttpStatus.Unauthorized
            404 -> HttpStatus.NotFound
            500 -> HttpStatus.InternalServerError
            else -> HttpStatus.Unknown(status)
        }
    }
}
