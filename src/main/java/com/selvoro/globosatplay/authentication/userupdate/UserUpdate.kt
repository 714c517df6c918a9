/*
 * Declares a callback for user changes, with a builder that builds UserUpdateImpl.
 */
package com.selvoro.globosatplay.authentication.userupdate

import android.content.Context

import com.selvoro.playground.globoauth.User

interface UserUpdate {
    fun onUpdate(user: User?)

    class Builder {
        private lateinit var context: Context

        fun setContext(context: Context) = apply {
            this.context = context
        }

        // setContext must be called first, or the lateinit context throws here.
        fun build(): UserUpdate {
            return UserUpdateImpl(
                context
            )
        }
    }
}
