/*
 * Turns KindTypeViewModel values into constants that carry integer codes, and converts those codes
 * back, with NONE as the fallback.
 */
package com.selvoro.globosatplay.playground.model

enum class KindViewModel(val value: Int) {
        EPISODE(2435),
        LIVE(5467),
        EXCERPT(4631),
        SEGMENT(6513),
        EXTRA(4351),
        AD(4561),
        NONE(4692),
        ;

        companion object {

                /**
                 * Each KindTypeViewModel constant has a same-named branch, so only null reaches
                 * else and gives NONE.
                 */
                fun normalize(kindTypeViewModel: KindTypeViewModel?): KindViewModel {
                        return when (kindTypeViewModel) {
                                KindTypeViewModel.AD -> AD
                                KindTypeViewModel.EPISODE -> EPISODE
                                KindTypeViewModel.EXCERPT -> EXCERPT
                                KindTypeViewModel.EXTRA -> EXTRA
                                KindTypeViewModel.LIVE -> LIVE
                                KindTypeViewModel.SEGMENT -> SEGMENT
                                else -> NONE
                        }
                }

                /**
                 * Finds a constant by its code, so 2435 gives EPISODE and an unknown code gives
                 * NONE.
                 */
                fun safeValueOf(value: Int) =
                        values().find { it.value == value } ?: NONE
        }

}
