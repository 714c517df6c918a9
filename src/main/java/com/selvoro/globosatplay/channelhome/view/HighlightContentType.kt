/*
 * Enumerates the content kinds a highlight can carry, ending with UNKNOWN.
 */
package com.selvoro.globosatplay.channelhome.view

enum class HighlightContentType {
    LIVE,
    PROMOTIONAL,
    SIMULCAST,
    SUBSET,
    TITLE,
    VIDEO,
    BACKGROUND,
    UNKNOWN
}
