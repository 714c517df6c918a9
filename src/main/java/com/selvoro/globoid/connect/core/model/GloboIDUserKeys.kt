/*
 * Lists the claim names read from the id token or from the user-info JSON; each constant holds its
 * exact key string in value.
 */
package com.selvoro.globoid.connect.core.model

/** Claims of the id token and of the user-info answer. */
enum class GloboIDUserKeys(val value: String) {
    GLOBO_ID("globo_id"),
    FIRST_NAME("given_name"),
    LAST_NAME("family_name"),
    FULL_NAME("name"),
    GENDER("gender"),
    BIRTHDATE("birthdate"),
    PHOTO_URL("picture"),
    /**
     * The address claim holds nested fields, whose keys are in GloboIDUserAddressKeys.
     */
    ADDRESS("address"),
    EMAIL("email"),
    PHONE_NUMBER("phone_number")
}

enum class GloboIDUserAddressKeys(val value: String) {
    STREET_ADDRESS("street_address"),
    LOCALITY("locality"),
    REGION("region"),
    POSTAL_CODE("postal_code"),
    COUNTRY("country")
}

enum class GloboIDUserEmailKeys(val value: String) {
    IS_VERIFIED("email_verified")
}

enum class GloboIDUserPhoneNumberKeys(val value: String) {
    IS_VERIFIED("phone_number_verified")
}
