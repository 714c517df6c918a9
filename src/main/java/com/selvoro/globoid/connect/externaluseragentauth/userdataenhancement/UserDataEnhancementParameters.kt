/*
 * Input to user data enhancement: the fields to request, plus extra query parameters that are
 * empty by default.
 */
package com.selvoro.globoid.connect.externaluseragentauth.userdataenhancement

class UserDataEnhancementParameters(val fields: List<UserDataEnhancementField>, val additionalParameters: Map<String, String> = emptyMap())
