/*
 * Wraps one subject name, and instances make up the entries of ContactUsRemoteConfig.subjectList.
 */
package com.selvoro.globosatplay.remoteconfig.models

data class RemoteConfigContactUsSubject(
    val name: String
)
