/*
 * Kinds a title can be, with UNKNOWN for any other kind.
 */
package com.selvoro.globosatplay.titleentity

enum class TitleType {
    MOVIE,
    SERIE,
    TV_PROGRAM,
    UNKNOWN
}
