/*
 * Pairs an Int question with an Int answer for one FAQ entry.
 */
package com.selvoro.globosatplay.account.help.faq

data class AskedQuestion(
        val question: Int,
        val answer: Int
)
