/*
 * Item type for titles and videos; videos default to UNKNOWN.
 */
package com.selvoro.globosatplay.seeallentity

enum class SeeAllItemType {
    MOVIE, SERIE, TV_PROGRAM, UNKNOWN
}
