/*
 * Lists the program formats a title can have, including an UNKNOWN value.
 */
package com.selvoro.globosatplay.videoentity

enum class TitleFormat {
    SOAP_OPERA,
    NEWS,
    VARIETIES,
    TALK_SHOWS,
    REALITIES,
    CARTOONS,
    SPORTS,
    SHOWS,
    DOCUMENTARIES,
    SERIES,
    LONG,
    UNKNOWN
}
