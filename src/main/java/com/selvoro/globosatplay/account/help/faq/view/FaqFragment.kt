/*
 * Builds the FAQ screen as a column of collapsible sections and acts as the FaqView that the
 * controller drives. The controller starts in onViewCreated, hears about each resume, and calls
 * back with progress, update or showTryAgain. update rebuilds the container: each FaqMenu becomes
 * an AccordionLayout header followed by a hidden block of question and HTML answer text views.
 */
package com.selvoro.globosatplay.account.help.faq.view

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.account.help.faq.FaqController
import com.selvoro.globosatplay.account.help.faq.FaqInjection
import com.selvoro.globosatplay.account.help.faq.view.accordion.AccordionLayout
import com.selvoro.globosatplay.core.extensions.runOnBackground

internal class FaqFragment : Fragment(), FaqView {
    /**
     * Created on first use, in onViewCreated, once the fragment is attached, so the screen sender
     * gets the activity. update and the progress methods call requireView, which throws until
     * onCreateView has returned.
     */
    private val controller: FaqController by lazy { FaqInjection(this).make() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_faq, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the controller; whatever it loads reaches the screen only through the FaqView
        // callbacks below.
        controller.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        controller.onViewResumed()
    }

    override fun update(menus: List<FaqMenu>) {
        // Clearing first lets repeated updates, such as after a retry, replace the list instead of
        // appending duplicate sections.
        requireView().findViewById<LinearLayout>(R.id.container).removeAllViews()

        menus.forEach {
            addMenu(it)
        }
    }

    private fun addMenu(menu: FaqMenu) {
        // The header and its answer block are added as consecutive children of the container,
        // header first.
        addAccordion(menu.title)
        addAnswer(menu.questions)
    }

    private fun addAccordion(title: Int) {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val layout = AccordionLayout(requireContext())
        layout.layoutParams = layoutParams
        layout.setTitle(getString(title))
        layout.setIcon(R.drawable.ic_keyboard_arrow_down_24dp)

        requireView().findViewById<LinearLayout>(R.id.container).addView(layout)
    }

    private fun addAnswer(
        questions: List<Pair<Int, Int>>
    ) {
        val layout = LinearLayout(requireContext()).apply {
            // Starts hidden, so only the header shows until something makes this block visible.
            visibility = View.GONE
            orientation = LinearLayout.VERTICAL

            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Each pair is (question string resource, answer string resource); an empty list leaves an
        // empty hidden block under the header.
        questions.forEach {
            addPair(
                layout,
                it
            )
        }

        requireView().findViewById<LinearLayout>(R.id.container).addView(layout)
    }

    private fun addPair(
        container: LinearLayout,
        questionPair: Pair<Int, Int>
    ) {
        with(createTitleTextView(container)) {
            text = getString(questionPair.first)
            container.addView(this)
        }

        with(createAnswerTextView(container)) {
            // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the deprecated
            // one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text = Html.fromHtml(
                    getString(questionPair.second),
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                @Suppress("DEPRECATION")
                text = (Html.fromHtml(getString(questionPair.second)))
            }
            // Makes links inside the HTML answer clickable.
            movementMethod = LinkMovementMethod.getInstance()

            container.addView(this)
        }
    }

    /**
     * Inflated with container as parent for its layout params but not attached; the caller adds
     * it, and the cast fails if the layout root is not a TextView.
     */
    private fun createTitleTextView(
        container: LinearLayout
    ): TextView =
        LayoutInflater.from(requireContext())
            .inflate(R.layout.include_faq_menu_title, container, false) as TextView

    private fun createAnswerTextView(
        container: LinearLayout
    ): TextView =
        LayoutInflater.from(requireContext())
            .inflate(R.layout.include_faq_menu_answer, container, false) as TextView

    override fun showTryAgain() {
        // The first call inflates the stub, which removes it from the hierarchy, so later calls
        // find no stub and look up errorContainer instead.
        val errorView = activity
            ?.findViewById<ViewStub>(R.id.errorStub)
            ?.inflate()
            ?: activity?.findViewById<LinearLayout>(R.id.errorContainer)

        errorView?.let {
            it.visibility = View.VISIBLE

            val btnTryAgain = it.findViewById<Button>(R.id.errorButton)
            btnTryAgain?.setOnClickListener { _ ->
                runOnBackground {
                    controller.onClickTryAgain()
                }

                errorView.visibility = View.GONE
                // After this a second tap does nothing until showTryAgain runs again and sets a
                // new listener.
                btnTryAgain.setOnClickListener(null)
            }
        }
    }

    override fun showProgress() {
        requireView().findViewById<ProgressBar>(R.id.progressFaq).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        requireView().findViewById<ProgressBar>(R.id.progressFaq).visibility = View.GONE
    }
}
