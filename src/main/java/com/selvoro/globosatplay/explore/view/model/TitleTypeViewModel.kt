/*
 * Four title kinds; PremiumHighlightViewModel parcels them by name.
 */
package com.selvoro.globosatplay.explore.view.model

enum class TitleTypeViewModel {
    MOVIE, SERIE, TV_PROGRAM, UNKNOWN
}
