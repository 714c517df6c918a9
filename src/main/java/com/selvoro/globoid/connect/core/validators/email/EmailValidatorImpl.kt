/*
 * Checks an email in three stages and stops at the first that fails: an empty test, a local
 * pattern match, then a lookup request to an endpoint chosen by the configured environment. The
 * two local checks each end with a single callback call and send no request. Otherwise the HTTP
 * status of the lookup decides between success and the exceptions defined beside this class.
 */
package com.selvoro.globoid.connect.core.validators.email

import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.networking.client.HttpClient
import com.selvoro.globoid.connect.core.networking.di.HttpClientProvider
import com.selvoro.globoid.connect.core.networking.error.HttpResponseException
import com.selvoro.globoid.connect.devices.DevicesConfiguration
import com.selvoro.globoid.connect.devices.service.validator.EmailValidatorRequest
import com.selvoro.globoid.connect.devices.service.validator.EmailValidatorRequestParameters
import java.util.regex.Pattern
import kotlin.Result

class EmailValidatorImpl(
    private val httpClient: HttpClient = HttpClientProvider.provideDeviceValidationHttpClient()
) : EmailValidator {

    private val emailRegex =
        Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
        )

    override fun validate(
        email: String,
        callback: (Result<Unit>) -> Unit
    ) {

        // Empty input is reported as required rather than invalid.
        if (email.isEmpty()) {
            callback(Result.failure(RequiredEmailException()))
            return
        }

        if (!isEmailFormat(email)) {
            callback(Result.failure(InvalidEmailException()))
            return
        }

        // The environment is read from the global settings on every call, not at construction.
        val config = DevicesConfiguration(
            GloboIdSettingsInstance.globoIdSettings.environment
        )
        val parameters = EmailValidatorRequestParameters(
            config.emailValidationEndpoint(email)
        )
        val request = EmailValidatorRequest.build(parameters)

        httpClient.request(request) { result ->
            result.fold(
                onSuccess = { value ->
                    if (value.code != 200) {
                        // A 200 is reported as a duplicate email; any other status that arrives as
                        // a success counts as unhandled.
                        callback(Result.failure(UnexpectedResponseException()))
                        return@fold
                    }

                    callback(Result.failure(ExistingUserException()))
                },
                onFailure = { error ->
                    if (error is HttpResponseException) {
                        when (error.response.code) {
                            // A 404 is the only outcome reported as success.
                            404 -> callback(Result.success(Unit))
                            403 -> callback(Result.failure(ForbiddenEmailException()))
                            else -> callback(Result.failure(UnexpectedResponseException()))
                        }
                    } else {
                        // Any failure that is not an HTTP response error is also unhandled.
                        callback(Result.failure(UnexpectedResponseException()))
                    }
                }
            )
        }
    }

    private fun isEmailFormat(email: String): Boolean {
        return emailRegex.matcher(email).matches()
    }
}
