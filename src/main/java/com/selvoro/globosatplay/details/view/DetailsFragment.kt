/*
 * Shows the details of one title whose id travels in the fragment arguments. Once the view exists,
 * a DetailsController is built with two observers and asked to load that id. The details observer
 * then reveals and fills each text view whose model field is non-null, and the error observer
 * shows or hides an error layout that has a one-shot retry. Both observers switch to the UI thread
 * through runOnUI before touching views, and both call requireView, which throws if no view exists
 * when they fire.
 */
package com.selvoro.globosatplay.details.view

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.details.DetailsController
import com.selvoro.globosatplay.details.R
import com.selvoro.globosatplay.playground.contentrating.ContentRatingLayout

class DetailsFragment : Fragment() {

    companion object {
        private const val TITLE_ID = "TITLE_ID"

        /**
         * The id is kept in the arguments bundle so it survives the system recreating the
         * fragment; onViewCreated reads it back.
         */
        fun newInstance(titleId: String): DetailsFragment {
            val fragment = DetailsFragment()
            fragment.arguments = Bundle().apply {
                putString(TITLE_ID, titleId)
            }
            return fragment
        }
    }

    private lateinit var details: DetailsViewModel
    private lateinit var titleId: String
    /**
     * Set in onViewCreated; the retry button in errorObserver reuses it, so it must exist before
     * any error arrives.
     */
    private lateinit var detailsController: DetailsController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are fields set at construction, so they already exist when they are handed
        // to the builder here.
        detailsController = DetailsController.Builder()
                .setFragment(this)
                .setDetailsObserver(detailsObserver)
                .setErrorObserver(errorObserver)
                .build()

        // A missing argument falls back to an empty id, which is still sent to the controller.
        titleId = arguments?.getString(TITLE_ID) ?: ""
        detailsController.getTitleDetails(titleId)
    }

    // Bolds the label part of a "label: value" text, up to the ':'
    private fun setBoldText(title: String): SpannableString {

        // The text must contain a ':', or the span end passes the text's length. Only the part after
        // the first ':' stays regular. For example, "Year: 2010" splits first into "Year" (4 chars),
        // so 0 until 4 + 1 = 5 bolds "Year:".
        val parts = title.split(":")

        val strokeTitle = SpannableString(title).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                parts[0].length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return strokeTitle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_detail, container, false)
    }

    /**
     * Each emission writes only the views it has values for; a null field leaves its view as it
     * was, so text from an earlier model can stay visible.
     */
    private val detailsObserver = Observer<DetailsViewModel> { model ->

        runOnUI {

            details = model

            // The specifications heading is shown on every update, even when every field below it
            // is null.
            requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewSpecifications).visibility = View.VISIBLE

            model.originalTitle?.let {
                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewTitle).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewTitle).text = (setBoldText(getString(R.string.fragment_title_details_text_view_title, model.originalTitle)))
            }

            model.genre?.let {

                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewSubset).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewSubset).text = (setBoldText(getString(R.string.fragment_title_details_text_view_subset, model.genre)))
            }

            model.releaseYear?.let {

                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewYear).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewYear).text = (setBoldText(getString(R.string.fragment_title_details_text_view_year, model.releaseYear)))
            }

            model.country?.let {

                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewCountry).text = (setBoldText(getString(R.string.fragment_title_details_text_view_country, model.country)))
                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewCountry).visibility = View.VISIBLE
            }

            model.directors?.let {

                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewDirectors).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewDirectors).text = (setBoldText(getString(R.string.fragment_title_details_text_view_directors, model.directors)))
            }

            model.cast?.let {

                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewCast).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewCast).text = (setBoldText(getString(R.string.fragment_title_details_text_view_cast, model.cast)))
            }

            model.description?.let {

                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewSummaryResume).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewSummary).visibility = View.VISIBLE
                // The description is set as plain text without setBoldText, so it needs no ':';
                // its heading and body views both become visible.
                requireView().findViewById<AppCompatTextView>(R.id.fragmentTitleDetailsTextViewSummaryResume).text = (model.description)
            }

            // With no rating, the same layout is built with the fixed age "L", so the rating view
            // is shown in both branches.
            model.contentRating?.let {

                requireView().findViewById<ContentRatingLayout>(R.id.fragmentTitleDetailsCustomViewAgeRating)
                        .age(model.contentRating)
                        .description(model.contentRatingCriteria)
                        .build()

                requireView().findViewById<ContentRatingLayout>(R.id.fragmentTitleDetailsCustomViewAgeRating).visibility = View.VISIBLE

            } ?: run {

                requireView().findViewById<ContentRatingLayout>(R.id.fragmentTitleDetailsCustomViewAgeRating)
                        .age("L")
                        .description(model.contentRatingCriteria)
                        .build()

                requireView().findViewById<ContentRatingLayout>(R.id.fragmentTitleDetailsCustomViewAgeRating).visibility = View.VISIBLE
            }
        }
    }

    /**
     * True shows the error layout and arms its retry button; false hides it.
     */
    private val errorObserver = Observer<Boolean> { showError ->

        runOnUI {
            if (showError) {
                val errorLayout: View?
                val stub: ViewStub? = requireView().findViewById<ViewStub>(R.id.errorStub)
                if (stub != null)
                    errorLayout = stub.inflate()
                else
                    errorLayout = activity?.findViewById<View>(R.id.errorContainer)

                errorLayout?.let { error ->
                    error.visibility = View.VISIBLE

                    val errorButton: Button? = error.findViewById(R.id.errorButton)
                    // The retry clears its own listener, so a second tap does nothing until
                    // another error arms it again; it reloads the id read in onViewCreated.
                    errorButton?.setOnClickListener {
                        detailsController.getTitleDetails(titleId)
                        errorButton.setOnClickListener(null)
                    }
                }
            } else {
                (requireView().findViewById<View>(R.id.errorStub) ?: activity?.findViewById<View>(R.id.errorContainer))?.visibility = View.GONE
            }
        }
    }
}
