/*
 * Holds one family's parental-control settings: an optional owner entry plus every member entry.
 */
package com.selvoro.globosatplay.upa.repository.parentalControl.model

data class ParentalControl(
    val owner: ParentalControlMember?,
    val members: List<ParentalControlMember>
)
