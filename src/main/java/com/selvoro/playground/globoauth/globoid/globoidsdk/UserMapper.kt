/*
 * Converts between user models in two steps. The SDK's GloboIDUser plus a separately supplied
 * glbid become a GloboIdUser. A GloboIdUser plus a service type, providers and OTT service ids
 * become the app's User. Fields go into User by position, so their order must follow its
 * constructor.
 */
package com.selvoro.playground.globoauth.globoid.globoidsdk

import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.User
import com.selvoro.playground.globoauth.getprovider.Provider

internal object UserMapper {
    fun from(
        serviceType: ServiceType,
        user: GloboIdUser,
        providers: List<Provider>,
        ottServices: List<String>
    ): User =
        User(
            serviceType,
            user.name,
            user.email,
            user.glbId,
            user.photoUrl,
            user.globoId,
            providers,
            ottServices
        )

    fun from(globoUser: GloboIDUser, glbid: String): GloboIdUser =
        GloboIdUser(
            name = globoUser.fullName,
            email = globoUser.email?.email,
            glbId = glbid,
            photoUrl = globoUser.photoURL.toString(),
            globoId = globoUser.globoID
        )
}
