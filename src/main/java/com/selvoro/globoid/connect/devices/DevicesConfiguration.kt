/*
 * Builds the addresses of the devices service for a given GloboIDEnvironment. Each endpoint method
 * calls host to get a base URL builder and appends a fixed path. It then either parses the result
 * into a Uri or returns the builder so the caller can append more.
 */
package com.selvoro.globoid.connect.devices

import android.net.Uri
import com.selvoro.globoid.connect.core.model.GloboIDEnvironment

class DevicesConfiguration(
    private val environment: GloboIDEnvironment
) {

    /**
     * This is a var so callers can swap the base. Each call builds a new StringBuilder, which
     * keeps one endpoint's appends out of the next, and any replacement lambda must do the same.
     * PROD gets the bare host, and any other environment inserts its lowercased name as an extra
     * host label.
     */
    var host: () -> StringBuilder = {
        when (environment) {
            GloboIDEnvironment.PROD -> StringBuilder("https://devices.sso.example")
            else -> StringBuilder("https://devices.sso.${environment.name.lowercase()}.example")
        }
    }

    /**
     * Returns the builder rather than a Uri, so the caller can add more path or query text before
     * converting.
     */
    fun externalEndpoint(): StringBuilder {
        return host().append("/external")
    }

    fun authorizeEndpoint(): Uri {
        return Uri.parse(host().append("/api/v1/authorize").toString())
    }

    fun emailValidationEndpoint(email: String): Uri {
        return Uri.parse(host().append("/api/v1/users/$email").toString())
    }

    fun signInEndpoint(): Uri {
        return Uri.parse(host().append("/api/v1/sign-in").toString())
    }

    fun signUpEndpoint(): Uri {
        return Uri.parse(host().append("/api/v1/sign-up").toString())
    }

    fun updateUserEndpoint(): Uri {
        return Uri.parse(host().append("/api/v1/users").toString())
    }

    fun privacyPolicyEndpoint(): Uri {
        return Uri.parse(host().append("/api/v1/privacy-policy").toString())
    }

    fun termsOfUseEndpoint(clientId: String): Uri {
        return Uri.parse(host().append("/api/v1/terms-of-use/$clientId").toString())
    }

    fun settingsEndpoint(): Uri {
        return Uri.parse(host().append("/api/v1/settings").toString())
    }

    /**
     * Unlike the no-argument signInEndpoint, this overload uses the /auth/ path with the service
     * ID appended and returns a builder, not a Uri under /api/v1/.
     */
    fun signInEndpoint(serviceID: Int): StringBuilder {
        return host().append("/auth/sign-in/$serviceID")
    }

    fun signUpEndpoint(serviceID: Int): StringBuilder {
        return host().append("/auth/sign-up/$serviceID")
    }

    fun glbIdUserInfoEndpoint(): Uri {
        return Uri.parse(host().append("/api/v1/glbid/userinfo").toString())
    }

    fun glbIdSignoutEndpoint(): Uri {
        return Uri.parse(host().append("/api/v1/glbid/logout").toString())
    }
}
