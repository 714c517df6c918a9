/*
 * Carries the banner text, link text, privacyPoliceUrl and a Float version.
 */
package com.selvoro.nativesdk.data.entity

data class LGPDResponse(
    val lgpdText: String,
    val linkText: String,
    val privacyPoliceUrl: String,
    val version: Float
)
