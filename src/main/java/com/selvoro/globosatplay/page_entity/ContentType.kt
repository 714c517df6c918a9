/*
 * Enumerates the kinds of content a Highlight can refer to.
 */
package com.selvoro.globosatplay.page_entity

enum class ContentType {
    LIVE,
    PROMOTIONAL,
    SIMULCAST,
    SUBSET,
    TITLE,
    VIDEO,
    BACKGROUND,
    UNKNOWN
}
