/*
 * Raw kinds that KindViewModel.normalize maps one-to-one onto coded KindViewModel constants.
 */
package com.selvoro.globosatplay.playground.model

enum class KindTypeViewModel {
        EPISODE,
        LIVE,
        EXCERPT,
        SEGMENT,
        EXTRA,
        AD,
}
