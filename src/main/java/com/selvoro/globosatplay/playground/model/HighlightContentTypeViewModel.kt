/*
 * Highlight kinds, each mapped to a content type by normalizeByHighlightContentType.
 */
package com.selvoro.globosatplay.playground.model

enum class HighlightContentTypeViewModel {
        LIVE,
        PROMOTIONAL,
        SIMULCAST,
        SUBSET,
        TITLE,
        VIDEO,
        BACKGROUND,
}
