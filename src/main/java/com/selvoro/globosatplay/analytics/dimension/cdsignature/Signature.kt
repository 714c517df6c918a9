/*
 * Lists the three subscription states CDSignature.set records, including UNKNOWN.
 */
package com.selvoro.globosatplay.analytics.dimension.cdsignature

enum class Signature {
    SUBSCRIBER,
    NOT_SUBSCRIBER,
    UNKNOWN
}
