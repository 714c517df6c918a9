/*
 * Shows an EPG programme's details in a dialog sized by device type. On phones it uses a frameless
 * style and fills the screen. On tablets it is 90% of the screen wide and as tall as its content.
 * Subclasses supply the navigator, and onViewCreated builds an EpgDetailsController from it and
 * this fragment. The controller then pushes data back through update and updateCover, which fill
 * one Epga2DetailsView through chained setters ended by build(). onDestroy tells the controller
 * the view is gone.
 */
package com.selvoro.globosatplay.epg.details.view

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import com.selvoro.epga2.ui.view.Epga2DetailsView
import com.selvoro.globosatplay.core.contracts.EpgDetailsDialogFragmentNavigator
import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.epg.R
import com.selvoro.globosatplay.epg.details.EpgDetailsController
import com.selvoro.globosatplay.epg.details.EpgDetailsFragmentInjection

abstract class EpgDetailsDialogFragment : DialogFragment(), EpgDetailsView {
    abstract fun getNavigator(): EpgDetailsDialogFragmentNavigator

    private lateinit var controller: EpgDetailsController
    /**
     * Nullable because activity may be absent. A null result matches neither == true nor == false,
     * so the dialog gets the phone sizes but not the phone style.
     */
    private var isTablet: Boolean? = false;


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTablet = activity?.isTablet()
        if (isTablet == false) {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AlertDialogStyle);
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_epg_details, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The local copy lets the null check cover the window access; with no dialog the layout is
        // left unchanged.
        val dialog = dialog
        if (dialog != null) {
            val width = getWidth()
            val height = getHeight()
            dialog.window!!.setLayout(width, height)
        }
    }

    private fun getWidth(): Int {
        // Tablet width is 90% of the display width, truncated: a 1280-pixel-wide display gives
        // 1152.
        return if (isTablet == true) (getScreenWidth() * 0.9).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun getHeight(): Int {
        return if (isTablet == true) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun getScreenWidth(): Int {
        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // controller is assigned only here, so onDestroy and watchNowListener depend on
        // onViewCreated having run first.
        controller = EpgDetailsFragmentInjection
                .Builder()
                .setFragment(this)
                .setNavigator(getNavigator())
                .build()

        controller.onViewCreated()
    }

    override fun update(detail: EpgDetailsViewModel) {
        runOnUI {
            view!!.findViewById<Epga2DetailsView>(R.id.detailView)
                    .channelName(detail.channelName)
                    .exhibitionDate(detail.startTimeInMilli, detail.endTimeInMilli)
                    .tag(detail.tag)
                    .title(detail.title)
                    .subtitle(detail.subtitle)
                    .description(detail.description)
                    .alternativeTime(detail.alternativeTimes)
                    .ageRating(detail.contentRating, detail.contentRatingCriteria)
                    .isLiveTransmission(detail.isLive)
                    .clickDismiss(View.OnClickListener { dismiss() })
            // progress(...) is called only when a value is present.
            detail.progress?.let {
                view!!.findViewById<Epga2DetailsView>(R.id.detailView)
                        .progress(it)
            }

            // With no button text, the primary button is hidden instead of being given a label and
            // listener.
            detail.nowButtonText?.let {
                view!!.findViewById<Epga2DetailsView>(R.id.detailView)
                        .primaryButton(it, watchNowListener)
            } ?: view!!.findViewById<Epga2DetailsView>(R.id.detailView).setPrimaryButtonVisibility(View.GONE)

            // build() comes last, after every setter, including the optional progress and button
            // ones.
            view!!.findViewById<Epga2DetailsView>(R.id.detailView).build()
        }
    }

    /**
     * Because this is a custom getter, each access makes a new listener. A tap reports to the
     * controller and then closes the dialog.
     */
    internal val watchNowListener: View.OnClickListener
        get() = View.OnClickListener {
            controller.onClickWatchNow()
            dismiss()
        }

    override fun updateCover(url: String) {
        runOnUI {
            view!!.findViewById<Epga2DetailsView>(R.id.detailView).updateCover(url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.onViewDestroyed()
    }

    companion object {
        const val EPG_DETAILS_EXTRA = "EPG_DETAILS_EXTRA"
        const val TAG = "EPG_DETAILS_FRAGMENT"
    }
}
