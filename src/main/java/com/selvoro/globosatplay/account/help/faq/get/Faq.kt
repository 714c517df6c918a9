/*
 * One FAQ section; FaqFetcherImpl hides those with needSubscriber set unless a user is logged in.
 */
package com.selvoro.globosatplay.account.help.faq.get

import androidx.annotation.StringRes
import com.selvoro.globosatplay.account.help.faq.AskedQuestion

data class Faq(
    @StringRes val title: Int,
    val questions: List<AskedQuestion>,
    val needSubscriber: Boolean
)
