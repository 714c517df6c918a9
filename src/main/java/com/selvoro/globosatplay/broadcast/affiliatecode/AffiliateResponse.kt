/*
 * Body of the affiliate lookup; only code is read by the lookup.
 */
package com.selvoro.globosatplay.broadcast.affiliatecode

data class AffiliateResponse(
    val code: String,
    val name: String
)
