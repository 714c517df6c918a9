/*
 * Pairs a list of contact-us subjects with a single contact email string.
 */
package com.selvoro.globosatplay.remoteconfig.models

data class ContactUsRemoteConfig(
    val subjectList: List<RemoteConfigContactUsSubject>,
    val contactEmail: String
)
