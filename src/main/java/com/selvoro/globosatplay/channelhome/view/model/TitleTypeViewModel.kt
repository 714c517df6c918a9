/*
 * Enum of title kinds, parcelled by constant name elsewhere.
 */
package com.selvoro.globosatplay.channelhome.view.model

enum class TitleTypeViewModel {
    MOVIE,
    SERIE,
    TV_PROGRAM,
    UNKNOWN
}
