/*
 * Turns a fetched Faq into a FaqMenu with the same title, and turns each question, in order, into
 * a question-to-answer Pair.
 */
package com.selvoro.globosatplay.account.help.faq

import com.selvoro.globosatplay.account.help.faq.get.Faq
import com.selvoro.globosatplay.account.help.faq.view.FaqMenu

internal class FaqPresenter {

    fun map(faq: Faq) = FaqMenu(faq.title, mapQuestions(faq.questions))

    private fun mapQuestions(questions: List<AskedQuestion>) = questions.map { (it.question to it.answer) }

}
