package com.selvoro.globoid.connect.operation.userinfo

import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.model.GloboIdConnectTokens

/**
 * Service for fetch user information.
 */
public interface UserInfoService {

    /**
     * Fetch user information.
     *
     * @param tokens Tokens from GloboId authentication.
     * @return user information.
     */
    public suspend fun execute(tokens: GloboIdConnectTokens): GloboIDUser
}
