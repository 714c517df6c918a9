package com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect

/**
 * Parameters use to create an authenticate request
 * @param scopes Attributes requested to be used to identity the user through the authentication
 * flow
 * @param promptValues values used to personalize the user login experience
 * @param additionalParameters additional parameters to the authorization request
 */
data class AuthenticateParameters(
    val scopes: Array<String> = arrayOf(),
    val promptValues: List<String> = listOf(),
    val additionalParameters: Map<String, String> = mapOf()
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AuthenticateParameters

        // scopes is an Array, so it is compared with contentEquals; the generated data class
        // equals would compare array references.
        if (!scopes.contentEquals(other.scopes)) return false
        if (promptValues != other.promptValues) return false
        if (additionalParameters != other.additionalParameters) return false

        return true
    }

    override fun hashCode(): Int {
        // Must mirror equals: contentHashCode makes parameters with equal scope contents hash
        // alike.
        var result = scopes.contentHashCode()
        result = 31 * result + promptValues.hashCode()
        result = 31 * result + additionalParameters.hashCode()
        return result
    }
}
