/*
 * Gson target for receiver error messages; the codes AUT and auth-required mark authorization
 * failures for the message controller.
 */
package tv.com.selvoro.chromecastdeviceservice.implementation.models

internal data class PlayerReceiverError (
    val code: String? = null,
    val description: String? = null,
    val level: String? = null,
    val origin: String? = null,
    val scope: String? = null
) {
    companion object {
        const val AUTH_ERROR1 = "AUT"
        const val AUTH_ERROR2 = "auth-required"
    }
}
