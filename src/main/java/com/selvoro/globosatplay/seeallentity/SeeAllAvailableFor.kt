/*
 * Values for a see-all video's availability, which defaults to ANONYMOUS.
 */
package com.selvoro.globosatplay.seeallentity

enum class SeeAllAvailableFor {
    ANONYMOUS,
    LOGGED_IN,
    SUBSCRIBER,
}
