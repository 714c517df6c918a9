/*
 * One member's parental-control entry; age is text, defaults to "18" only when omitted, and may
 * still be null.
 */
package com.selvoro.globosatplay.upa.repository.parentalControl.model

data class ParentalControlMember(
    val enabled: Boolean,
    val id: String,
    val age: String? = "18"
)
