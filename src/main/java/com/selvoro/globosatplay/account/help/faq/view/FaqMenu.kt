/*
 * A section as shown: a title resource plus (question, answer) string-resource pairs.
 */
package com.selvoro.globosatplay.account.help.faq.view

import androidx.annotation.StringRes

data class FaqMenu(
    @StringRes val title: Int,
    val questions: List<Pair<Int, Int>>
)
