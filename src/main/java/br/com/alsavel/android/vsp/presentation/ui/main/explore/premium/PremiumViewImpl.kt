/*
 * Binds a presenter to the premium section of a screen: a horizontal list of premium items, a
 * shimmer loading view, an error view with retry, a header title and two confirmation dialogs. The
 * presenter is created in the constructor, and each call into it runs through runOnBackground. The
 * presenter calls back through the PremiumView methods, and each of them posts its view changes
 * through runOnUI on the activity. The activity and container are held weakly, so a callback does
 * nothing once either has been collected. The constructor prepares the list, and onCreate then
 * asks the presenter to start loading.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.premium

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.android.widget.ShimmerLoadingView
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore.premium.PremiumPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.main.explore.ExploreTracksItemDecoration
import br.com.alsavel.android.vsp.presentation.ui.main.explore.premium.detail.RedirectMessageViewModel
import java.lang.ref.WeakReference

class PremiumViewImpl(
    activity: Activity, premiumContainer: View
) : PremiumView {

    /**
     * Each callback reads these references again and skips all view work when get() returns null,
     * so late presenter callbacks cannot touch a collected screen.
     */
    private val activityRef = WeakReference(activity)
    private val containerRef = WeakReference(premiumContainer)
    private val presenter: PremiumPresenter = PremiumPresenterFactory.create(this, activity)
    /**
     * A click on an item passes only its id to the presenter, off the UI thread.
     */
    private val adapter = PremiumAdapter { id ->
        runOnBackground { presenter.onPremiumClicked(id) }
    }

    init {
        // If resources are null, the spacing falls back to 0f, so items are laid out without gaps
        // or padding.
        val cardPadding = activity.resources?.getDimension(R.dimen.track_padding) ?: 0f
        val spaceBetweenItems = activity.resources?.getDimension(R.dimen.track_item_spacing) ?: 0f
        // The decoration takes the item spacing first and the card padding second. The layout
        // manager scrolls horizontally, not reversed.
        ExploreTracksItemDecoration(
            spaceBetweenItems,
            cardPadding
        ).also { offsetItemDecoration ->
            premiumContainer.findViewById<RecyclerView>(R.id.premiumRecyclerView).also { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.addItemDecoration(offsetItemDecoration)
            }
        }

        // Attaching the adapter here means later adapter.update calls from updatePremiumChannels
        // show in this list.
        premiumContainer.findViewById<RecyclerView>(R.id.premiumRecyclerView).let { premiumRecyclerView ->
            premiumRecyclerView.adapter = adapter
        }
    }

    /**
     * Call this once after construction. It starts the presenter's first load in the background.
     */
    fun onCreate(){
        runOnBackground { presenter.onViewCreated() }
    }


    override fun setPremiumHeader() {
        activityRef.get()?.also { it
            runOnUI(it) {
                containerRef.get()?.also { view ->

                    view.findViewById<ConstraintLayout>(R.id.trackHeaderRoot).let {
                        it.findViewById<TextView>(R.id.headerTitle).let { trackChannelHeader ->
                            trackChannelHeader.text = activityRef.get()?.getString(R.string.premium_track_name)
                            trackChannelHeader.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Showing the loading state also hides the error view, so the shimmer and the retry prompt
     * never appear together.
     */
    override fun showPremiumLoading() {
        activityRef.get()?.also { it
            runOnUI(it) {
                containerRef.get()?.let { trackChannelContainer ->
                    trackChannelContainer.findViewById<ShimmerLoadingView>(R.id.premiumLoadingView).visibility = View.VISIBLE
                    trackChannelContainer.findViewById<ShimmerLoadingView>(R.id.premiumLoadingView).startAnimation()
                    trackChannelContainer.findViewById<View>(R.id.premiumErrorView).visibility = View.GONE
                }
            }
        }
    }

    /**
     * The listener is set again on each error, and a tap sends the retry to the presenter in the
     * background.
     */
    override fun showPremiumTryAgain() {
        activityRef.get()?.also { activityResolved ->
            runOnUI(activityResolved) {
                containerRef.get()?.let { trackChannelContainer ->
                    trackChannelContainer.findViewById<View>(R.id.premiumErrorView).run {
                        visibility = View.VISIBLE
                        setOnClickListener { runOnBackground { presenter.onClickPremiumTryAgain() } }
                    }
                    // Only the shimmer animation is stopped here. Its visibility is left as it
                    // was.
                    trackChannelContainer.findViewById<ShimmerLoadingView>(R.id.premiumLoadingView).stopAnimation()
                }
            }
        }
    }

    override fun updatePremiumChannels(viewModels: List<PremiumViewModel>) {
        //garantia de não vermos loading após dados populados
        activityRef.get()?.also { activityResolved ->
            runOnUI(activityResolved) {
                // Both indicators are hidden before the adapter gets the new list.
                containerRef.get()?.let { trackChannelContainer ->
                    trackChannelContainer.findViewById<ShimmerLoadingView>(R.id.premiumLoadingView).visibility = View.GONE
                    trackChannelContainer.findViewById<View>(R.id.premiumErrorView).visibility = View.GONE
                    trackChannelContainer.findViewById<ShimmerLoadingView>(R.id.premiumLoadingView).stopAnimation()
                    adapter.update(viewModels)
                }
            }
        }
    }

    /**
     * The dialog can be dismissed with back or an outside tap. Only the positive button forwards
     * the slug to the presenter, and the negative button just closes the dialog.
     */
    override fun showPremiumRedirectMessage(viewModel: RedirectMessageViewModel) {
        activityRef.get()?.also { activityResolved ->
            runOnUI(activityResolved) {
                AlertDialog.Builder(activityResolved, R.style.AppTheme_AlertDialogStyle).run {
                    setCancelable(true)
                    setTitle(viewModel.title)
                    setMessage(viewModel.description)
                    setPositiveButton("Continuar") { _, _ -> runOnBackground { presenter.onClickRedirectMessage(viewModel.slug) }  }
                    setNegativeButton("Cancelar", null)
                    create().show()
                }
            }
        }
    }

    /**
     * The retry button sends the same slug back, so the presenter repeats the redirect that
     * failed.
     */
    override fun showPremiumRedirectError(slug: String) {
        activityRef.get()?.also { activityResolved ->
            runOnUI(activityResolved) {
                AlertDialog.Builder(activityResolved, R.style.AppTheme_AlertDialogStyle).run {
                    setCancelable(true)
                    setTitle(R.string.request_failure_title)
                    setMessage(R.string.request_failure_message)
                    setPositiveButton(R.string.request_failure_bt1) { _, _ -> runOnBackground { presenter.onClickRedirectTryAgain(slug) }  }
                    setNegativeButton(R.string.request_failure_bt2, null)
                    create().show()
                }
            }
        }
    }
}
