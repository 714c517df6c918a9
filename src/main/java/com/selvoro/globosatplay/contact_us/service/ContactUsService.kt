/*
 * Sends one contact-us report for a product id, and may throw.
 */
package com.selvoro.globosatplay.contact_us.service

interface ContactUsService {
    @Throws(Exception::class)
    suspend fun postContactUsResponse(zapierProductId: String, params: ContactUsParams): Boolean
}
