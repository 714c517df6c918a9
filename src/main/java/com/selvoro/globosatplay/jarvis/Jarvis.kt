/*
 * Process-wide holder created through init. It keeps a GraphQL client built from the given
 * settings, along with the screen scale.
 */
package com.selvoro.globosatplay.jarvis

import com.apollographql.apollo.ApolloClient
import com.selvoro.globosatplay.jarvis.apollo.Builder

class Jarvis private constructor(tenant: String, isTablet: Boolean, scale: Scale, versionName: String) {

    companion object {
        /**
         * Reading this before init runs throws UninitializedPropertyAccessException. Calling init
         * again replaces the instance and its client.
         */
        lateinit var instance: Jarvis

        fun init(tenant: String, isTablet: Boolean, scale: Scale, versionName: String) {
            instance = Jarvis(tenant, isTablet, scale, versionName)
        }
    }

    val client: ApolloClient = Builder()
            .setTenant(tenant)
            .setIsTablet(isTablet)
            .setVersionName(versionName)
            .build()

    val scale: Scale = scale
}
