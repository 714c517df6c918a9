/*
 * Pairs an HttpStatus with a body and classifies the code by range, so a 3xx status is neither
 * success nor error.
 */
package com.selvoro.video.player.network

data class Response(val status: HttpStatus, val body: String) {
    val isClientError: Boolean get() = status.code in 400..499
    val isServerError: Boolean get() = status.code in 500..599
    val isError: Boolean get() = isClientError || isServerError
    val isSuccess: Boolean get() = status.code in 200..299
}
