package com.selvoro.globoid.connect.model

/** Fields of the token endpoint's answer. */
enum class GloboIdTokenKeys(val value: String) {
    ACCESS_TOKEN("access_token"),
    ID_TOKEN("id_token"),
    REFRESH_TOKEN("refresh_token"),
    EXPIRES_IN("expires_in")
}
