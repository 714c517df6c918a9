/*
 * Wraps a Throwable and shows its message, which may be null.
 */
package tv.com.selvoro.globocastsdk.api.models

open class GlobocastError(val error: Throwable) {
    val message: String?
        get() = error.message

    override fun toString(): String = "GlobocastError(${error.message})"
}
