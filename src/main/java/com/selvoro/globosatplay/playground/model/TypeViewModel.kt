package com.selvoro.globosatplay.playground.model

/**
 * The kind of a title as the rails show it. title.view.TitleViewModel parcels it by ordinal, so the
 * order of the constants must stay.
 */
enum class TypeViewModel {
    MOVIE,
    SERIE,
    PROGRAM,
    NONE
}
