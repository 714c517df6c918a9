/*
 * Declares the suspending contact-us post, whose Boolean the controller treats as success, plus a
 * factory wiring the default implementation to a service, an activity-based Android helper and the
 * auth singleton.
 */
package com.selvoro.globosatplay.contact_us

import android.app.Activity
import com.selvoro.globosatplay.android.Android
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.contact_us.service.ContactUsServiceImpl

interface ContactUsSender {

    suspend fun postContactUsResponse(zapierProductId: String, report: ContactUsReport): Boolean

    companion object Factory {
        /**
         * A null activity is passed unchanged to Android.Factory.make.
         */
        fun make(activity: Activity?): ContactUsSender {
            return ContactUsSenderImpl(
                    service = ContactUsServiceImpl(),
                    android = Android.Factory.make(activity),
                    auth = AuthManager.instance
            )
        }
    }
}
