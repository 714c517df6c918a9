/*
 * Lists the content kinds a highlight can carry, including an UNKNOWN value.
 */
package com.selvoro.globosatplay.explore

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
