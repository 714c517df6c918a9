/*
 * Page component kinds; ContentTypeViewModel.normalize checks only for THUMB, which overrides
 * VIDEO or TITLE offers.
 */
package com.selvoro.globosatplay.playground.model

enum class PageComponentTypeViewModel {
        CONTINUEWATCHING,
        TAKEOVER,
        POSTER,
        THUMB,
        OFFERHIGHLIGHT,
        PREMIUMHIGHLIGHT,
    CHANNELSLOGO,
    BROADCAST,
    UNKNOWN,
}
