/*
 * Pairs a load status with optional data or an error for a view to render.
 */
package com.selvoro.playkit.commons

class ViewData<out T>(val status: Status, val data: T? = null, val error: Throwable? = null) {
    enum class Status {
        LOADING,
        SUCCESS,
        COMPLETE,
        ERROR
    }
}
