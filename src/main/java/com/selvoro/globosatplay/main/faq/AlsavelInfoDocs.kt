/*
 * Supplies the FAQ content for the help screen as string resource IDs, grouped into three
 * sections. getFaq() builds its list from the getters of the three sections. Each getter builds a
 * new Faq and a new question list every time it is read. No text is resolved here: every question
 * and answer is an R.string reference that the consumers of Faq and AskedQuestion resolve.
 */
package com.selvoro.globosatplay.main.faq

import com.selvoro.globosatplay.R
import com.selvoro.globosatplay.account.help.faq.AskedQuestion
import com.selvoro.globosatplay.account.help.faq.get.Faq
import com.selvoro.globosatplay.account.infodocs.InfoDocs

class AlsavelInfoDocs : InfoDocs() {
    /**
     * The result is a new list on each call, always in the order about, subscription and
     * technical. Nothing is cached, so callers can modify the list without affecting later calls.
     */
    override fun getFaq(): List<Faq> {
        val faqList = ArrayList<Faq>()

        faqList.add(faqAbout)
        faqList.add(faqSubscription)
        faqList.add(faqTechnical)

        return faqList
    }

    /**
     * This is a computed property rather than a stored one, so reading it again rebuilds the
     * section and its questions.
     */
    private val faqAbout: Faq
        get() = Faq(R.string.faq_session_about_product, getFaqAboutQuestions(), false)

    /**
     * This section has two questions. Each AskedQuestion pairs a question resource with its answer
     * resource, and the order of the adds is the order of the returned list.
     */
    private fun getFaqAboutQuestions(): List<AskedQuestion> {
        val askedQuestions = ArrayList<AskedQuestion>()

        askedQuestions.add(AskedQuestion(R.string.faq_question_what_is,
                R.string.faq_answer_what_is))

        askedQuestions.add(AskedQuestion(R.string.faq_question_who_can_use,
                R.string.faq_answer_who_can_use))

        return askedQuestions
    }

    /**
     * This section holds the subscription session title and seven subscription
     * questions.
     */
    private val faqSubscription: Faq
        get() = Faq(R.string.faq_session_subscription_session, getFaqSubscriptionQuestions(), false)

    /**
     * The seven entries are returned in the order they are added. Inserting or removing one
     * changes the position of every entry that follows it.
     */
    private fun getFaqSubscriptionQuestions(): List<AskedQuestion> {
        val askedQuestions = ArrayList<AskedQuestion>()

        askedQuestions.add(AskedQuestion(R.string.faq_question_how_do_i_register,
                R.string.faq_answer_how_do_i_register))

        askedQuestions.add(AskedQuestion(R.string.faq_question_change_forget_login_password,
                R.string.faq_answer_change_forget_login_password))

        askedQuestions.add(AskedQuestion(R.string.faq_question_have_tv_subscription,
                R.string.faq_answer_have_tv_subscription))

        askedQuestions.add(AskedQuestion(R.string.faq_question_is_product_free,
                R.string.faq_answer_product_free))

        askedQuestions.add(AskedQuestion(R.string.faq_question_how_to_subscription,
                R.string.faq_answer_how_to_subscription))

        askedQuestions.add(AskedQuestion(R.string.faq_question_error_login,
                R.string.faq_answer_error_login))

        askedQuestions.add(AskedQuestion(R.string.faq_question_which_operators_can_access,
                R.string.faq_answer_which_operators_can_access))

        return askedQuestions
    }

    /**
     * The technical section follows the same pattern as the other two sections, with its own title
     * resource and the same false flag.
     */
    private val faqTechnical: Faq
        get() = Faq(R.string.faq_session_technical_questions, getFaqTechnicalQuestions(), false)

    /**
     * This section has fifteen questions, the largest of the three, all added in a fixed order. A
     * new technical question needs both its question and its answer string resources before it can
     * be added here.
     */
    private fun getFaqTechnicalQuestions(): List<AskedQuestion> {
        val askedQuestions = ArrayList<AskedQuestion>()

        askedQuestions.add(AskedQuestion(R.string.faq_question_how_access_on_android,
                R.string.faq_answer_how_access_on_android))

        askedQuestions.add(AskedQuestion(R.string.faq_question_can_i_connect_airplay_chromecast,
                R.string.faq_answer_can_i_connect_airplay_chromecast))

        askedQuestions.add(AskedQuestion(R.string.faq_question_can_i_access_many_devices,
                R.string.faq_answer_can_i_many_devices))

        askedQuestions.add(AskedQuestion(R.string.faq_question_what_to_do_app_close_android,
                R.string.faq_answer_what_to_do_app_close_android))

        askedQuestions.add(AskedQuestion(R.string.faq_question_video_stop_many_times,
                R.string.faq_answer_video_stop_many_times))

        askedQuestions.add(AskedQuestion(R.string.faq_question_what_to_do_video_not_load,
                R.string.faq_answer_what_to_do_video_not_load))

        askedQuestions.add(AskedQuestion(R.string.faq_question_what_to_do_many_access,
                R.string.faq_answer_what_to_do_many_access))

        askedQuestions.add(AskedQuestion(R.string.faq_question_how_to_edit_account,
                R.string.faq_answer_how_to_edit_account))

        askedQuestions.add(AskedQuestion(R.string.faq_question_change_video_quality,
                R.string.faq_answer_change_video_quality))

        askedQuestions.add(AskedQuestion(R.string.faq_question_how_to_disable_enable_subtitles_audio,
                R.string.faq_answer_how_to_disable_enable_subtitles_audio))

        askedQuestions.add(AskedQuestion(R.string.faq_question_config_parental_control,
                R.string.faq_answer_config_parental_control))

        askedQuestions.add(AskedQuestion(R.string.faq_question_how_to_full_screen,
                R.string.faq_answer_how_to_full_screen))

        askedQuestions.add(AskedQuestion(R.string.faq_question_access_other_country,
                R.string.faq_answer_access_other_country))

        askedQuestions.add(AskedQuestion(R.string.faq_question_operator_not_partner,
                R.string.faq_answer_operator_not_partner))

        askedQuestions.add(AskedQuestion(R.string.faq_question_speed_recommendation,
                R.string.faq_answer_speed_recommendation))

        return askedQuestions
    }
}
