/*
 * Holds the subject, recipient and body that sendEmail puts into an email intent.
 */
package com.selvoro.globosatplay.android

data class Email(val subject: String, val to: String, val message: String)
