package com.selvoro.globoid.connect.externaluseragentauth.userdataenhancement

/** The user data that the complement page asks for; sent by name, in lower case. */
enum class UserDataEnhancementField {
    NAME,
    EMAIL,
    BIRTHDATE,
    GENDER,
    PHONE,
    ADDRESS
}
