/*
 * The tutorial's location page, driven by a presenter that is built from the hosting
 * TutorialActivity. Allow first tells the activity, then asks the presenter on a background
 * thread; Not now only tells the activity. The presenter's onViewCreated also runs in the
 * background, and dismissView finishes the activity on the UI thread.
 */
package br.com.alsavel.android.vsp.presentation.ui.tutorial.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.factory.presentation.tutorial.TutorialLocationPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialActivity

/**
 * The tutorial's location page: allow location (permission, then GPS) or not now. Either way the
 * tutorial ends on the main screen.
 */
class TutorialLocationFragment : Fragment(), TutorialLocationView {

    companion object {
        fun newInstance() = TutorialLocationFragment()
    }

    /**
     * Null until onViewCreated. Each call goes through ?., so it does nothing before then.
     */
    private var presenter: TutorialGPSPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_tutorial_location, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if any other activity hosts this fragment.
        val activity = requireActivity() as TutorialActivity
        presenter = TutorialLocationPresenterFactory.create(activity, this)
        view.findViewById<View>(R.id.tutorialLocationAllow).setOnClickListener {
            activity.onClickAllowLocation()
            // The activity is told first, on the UI thread; the presenter's request follows on a
            // background thread.
            runOnBackground { presenter?.askLocationButtonClicked() }
        }
        view.findViewById<View>(R.id.tutorialLocationNotNow).setOnClickListener { activity.onClickNotNowLocation() }
        runOnBackground { presenter?.onViewCreated() }
    }

    override fun dismissView() = runOnUI { activity?.finish() }
}
