/*
 * Base type for a source of FAQ entries whose loading may throw IOException.
 */
package com.selvoro.globosatplay.account.infodocs

import com.selvoro.globosatplay.account.help.faq.get.Faq
import java.io.IOException

abstract class InfoDocs {

    @Throws(IOException::class)
    abstract fun getFaq() : List<Faq>
}
