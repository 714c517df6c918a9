/*
 * Starts the user-data complement flow and reports to result; @Throws makes
 * UnsupportedEncodingException a checked exception for Java callers.
 */
package com.selvoro.globoid.connect.externaluseragentauth.userdataenhancement

import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentSessionResult
import java.io.UnsupportedEncodingException

interface UserDataEnhancementService {
    @Throws(UnsupportedEncodingException::class)
    fun execute(parameters: UserDataEnhancementParameters, result: ExternalUserAgentSessionResult)
}
