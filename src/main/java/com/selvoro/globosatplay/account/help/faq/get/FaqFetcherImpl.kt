/*
 * Loads FAQ sections from InfoDocs and, when AuthManager reports no logged-in user, keeps only the
 * sections whose needSubscriber flag is false.
 */
package com.selvoro.globosatplay.account.help.faq.get

import com.selvoro.globosatplay.account.infodocs.InfoDocs
import com.selvoro.globosatplay.authentication.AuthManager
import java.io.IOException

internal class FaqFetcherImpl(
    private val infoDocs: InfoDocs,
    private val auth: AuthManager
) : FaqFetcher {

    @Throws(IOException::class)
    override fun getFaq(): List<Faq> {
        // An IOException from infoDocs.getFaq is not caught, so it reaches the caller in both
        // branches.
        return if (auth.isLogged) {
            infoDocs.getFaq()
        } else {
            val faqList = infoDocs.getFaq()
            faqList.filter {
                !it.needSubscriber
            }
        }
    }
}
