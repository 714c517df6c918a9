/*
 * Holds the email, subject text and message of one contact-us submission.
 */
package com.selvoro.globosatplay.contact_us

data class ContactUsReport(val email: String, val subject: String, val message: String)
