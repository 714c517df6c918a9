/*
 * Serializable offer kinds; ContentTypeViewModel.normalize keeps only VIDEO and TITLE, and the
 * rest become NONE.
 */
package com.selvoro.globosatplay.playground.model

import java.io.Serializable

enum class OfferContentTypeViewModel : Serializable {
        VIDEO,
        TITLE,
        SIMULCAST,
        CHANNEL,
        BROADCAST,
        UNKNOWN,
}
