/*
 * Pairs each template kind with an integer code. safeValueOf looks a constant up by code, and
 * normalize looks one up by AppTemplateViewModel. Both return NONE instead of failing.
 */
package com.selvoro.globosatplay.playground.model

enum class TemplateViewModel(val value: Int) {
    CATCH_UP(0x10AB),
    BINGE_WATCHING(0xE57),
    MOVIE(0x1C68),
    EDITORIAL(0x11CC),
    NONE(0x1BEE);

    companion object {
        /**
         * Scans every constant in turn, so an unmatched code such as 0 returns NONE.
         */
        fun safeValueOf(value: Int): TemplateViewModel {
            for (model in values()) {
                if (model.value == value) {
                    return model
                }
            }
            return NONE
        }

        /**
         * A null argument, or any constant not named below, maps to NONE.
         */
        fun normalize(appTemplateViewModel: AppTemplateViewModel?): TemplateViewModel {
            return when (appTemplateViewModel) {
                AppTemplateViewModel.CATCH_UP -> CATCH_UP
                AppTemplateViewModel.BINGE_WATCHING -> BINGE_WATCHING
                AppTemplateViewModel.MOVIE -> MOVIE
                AppTemplateViewModel.EDITORIAL -> EDITORIAL
                else -> NONE
            }
        }
    }
}
