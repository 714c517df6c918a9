/*
 * Holds the request body for the contact-us webhook. Each @SerializedName sets the JSON key used
 * by Gson, so renaming a Kotlin property does not change the payload.
 */
package com.selvoro.globosatplay.contact_us.service

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String. ContactUsSenderImpl fills fields it has no value for with its
 * DEFAULT text, and subject is sent under the key message_subject.
 */
data class ContactUsParams(
    @SerializedName("so_name") val osName: String,
    @SerializedName("so_version") val osVersion: String,
    @SerializedName("so_unlocked") val osUnlocked: String,
    @SerializedName("device_model") val deviceModel: String,
    @SerializedName("profile_email") val profileEmail: String,
    @SerializedName("profile_peid") val profilePeid: String,
    @SerializedName("profile_ueid") val profileUeid: String,
    @SerializedName("profile_name") val profileName: String,
    @SerializedName("authorizer") val authorizer: String,
    @SerializedName("message") val message: String,
    @SerializedName("email") val email: String,
    @SerializedName("message_subject") val subject: String,
    @SerializedName("ip") val ip: String,
    @SerializedName("duid") val duid: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("app_build") val appBuild: String
)
