/*
 * Format categories a title can have, ending with an UNKNOWN value.
 */
package com.selvoro.globosatplay.seeallentity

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
    UNKNOWN,
}
