/*
 * Kind values for a see-all video, whose kind defaults to null.
 */
package com.selvoro.globosatplay.seeallentity

enum class SeeAllKind {
    EPISODE,
    LIVE,
    EXCERPT,
    SEGMENT,
    EXTRA,
    AD,
    TEASER,
    UNKNONW
}
