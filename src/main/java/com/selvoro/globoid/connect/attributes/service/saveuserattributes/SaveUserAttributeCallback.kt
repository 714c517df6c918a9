/*
 * Adapts a raw HTTP response result into the Unit result that a save-attribute caller expects,
 * discarding the response on success and wrapping every failure in SaveUserAttributeException.
 */
package com.selvoro.globoid.connect.attributes.service.saveuserattributes

import com.selvoro.globoid.connect.attributes.exception.InvalidBackstageTokenException
import com.selvoro.globoid.connect.attributes.exception.SaveUserAttributeException
import com.selvoro.globoid.connect.core.networking.error.HttpResponseException
import okhttp3.Response

internal class SaveUserAttributeCallback(
    private val callback: (Result<Unit>) -> Unit
) : (Result<Response>) -> Unit {

    override fun invoke(result: Result<Response>) {
        result.onSuccess {
            return@invoke callback(Result.success(Unit))
        }

        result.onFailure {
            if (it is HttpResponseException) {
                // Returning here keeps the generic wrap below from calling the callback a second
                // time.
                return@invoke when (it.response.code) {
                    // Unlike a 403, a 400 gets no token-specific cause and is wrapped the same way
                    // as other HTTP errors.
                    400 -> callback(Result.failure(SaveUserAttributeException(it)))
                    403 -> callback(Result.failure(SaveUserAttributeException(InvalidBackstageTokenException(it))))
                    else -> callback(Result.failure(SaveUserAttributeException(it)))
                }
            }

            return@invoke callback(Result.failure(SaveUserAttributeException(it)))
        }
    }
}
