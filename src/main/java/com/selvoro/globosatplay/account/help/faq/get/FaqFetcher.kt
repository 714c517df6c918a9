/*
 * Abstracts loading the FAQ sections, which may fail with IOException; Factory builds a fetcher
 * instance.
 */
package com.selvoro.globosatplay.account.help.faq.get

import java.io.IOException

internal interface FaqFetcher {
    @Throws(IOException::class)
    fun getFaq(): List<Faq>

    interface Factory {
        fun make(): FaqFetcher
    }
}
