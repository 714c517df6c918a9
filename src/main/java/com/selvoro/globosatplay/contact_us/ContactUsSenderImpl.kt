/*
 * Builds a contact-us request from the user's report, the signed-in user and device details, and
 * sends it through ContactUsService. Any exception from the service becomes false, so callers only
 * ever get a Boolean.
 */
package com.selvoro.globosatplay.contact_us

import com.selvoro.globosatplay.android.Android
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.contact_us.service.ContactUsParams
import com.selvoro.globosatplay.contact_us.service.ContactUsService
import com.selvoro.playground.globoauth.User

class ContactUsSenderImpl(
    private val service: ContactUsService,
    private val android: Android,
    private val auth: AuthManager
) : ContactUsSender {

    override suspend fun postContactUsResponse(zapierProductId: String, report: ContactUsReport): Boolean {
        return try {
            // auth.user is read on each send, so a login change between sends is picked up; a null
            // user sends DEFAULT as both profile email and name.
            service.postContactUsResponse(zapierProductId, buildParams(auth.user, report))
        } catch (e: Exception) {
            false
        }
    }

    private fun buildParams(user: User?, report: ContactUsReport) = ContactUsParams(
        osName = OS,
        osVersion = android.androidVersion,
        osUnlocked = DEFAULT,
        deviceModel = android.model,
        profileEmail = user?.email ?: DEFAULT,
        profilePeid = DEFAULT,
        profileUeid = DEFAULT,
        profileName = user?.name ?: DEFAULT,
        authorizer = DEFAULT,
        message = report.message,
        email = report.email,
        subject = report.subject,
        ip = DEFAULT,
        duid = DEFAULT,
        appVersion = android.versionName,
        appBuild = android.versionCode.toString()
    )

    companion object {
        // Fills every field the app has no value for, so no parameter is ever null.
        private const val DEFAULT = "não autenticado"
        private const val OS = "Android"
    }
}
