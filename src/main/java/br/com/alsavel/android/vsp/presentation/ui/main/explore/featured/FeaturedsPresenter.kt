/*
 * Loads featured items when the view is created and shows a loading state. After a fixed delay it
 * maps the items into view models and gives them to the view. A null result shows an empty state,
 * and that state's button retries the load. Row clicks arrive as positions, are resolved against
 * the stored Featured list and go to the click use case, which calls back here to navigate or to
 * report a failure. The view is held weakly, so each view call is skipped once the view has been
 * collected.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.featured

import br.com.alsavel.android.vsp.domain.featured.Featured
import br.com.alsavel.android.vsp.domain.featured.ShowFeatured
import br.com.alsavel.android.vsp.domain.featured.click.ClickFeatured
import br.com.alsavel.android.vsp.domain.featured.click.ClickFeaturedCallback
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.main.explore.Delay
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class FeaturedsPresenter(
    view: FeaturedsView,
    private val showFeatured: ShowFeatured,
    private val clickFeatured: ClickFeatured,
    private val navigator: Navigator
) : FeaturedClickListener, ClickFeaturedCallback {

    private val viewRef = WeakReference(view)
    /**
     * This list holds the same order as the adapter's rows, so it turns click positions into items
     * and failed items back into positions.
     */
    private var featureds: MutableList<Featured> = mutableListOf()

    override fun navigateEpisode(programID: Int, seasonID: Int?, episodeID: Int) =
        navigator.navigateProgram(episodeID, programID, seasonID)

    override fun navigateLive(simulcast: Simulcast) = navigator.navigateLive(simulcast)

    override fun navigateProgram(id: Int) = navigator.navigateProgram(programID = id)

    override fun navigateMovie(movieID: Int, channelId: Int) = navigator.navigateMovie(movieID, channelId)

    override fun navigateShow(showID: Int, channelId: Int) = navigator.navigateShow(showID, channelId)

    fun onViewCreated() {
        viewRef.get()?.apply {
            setFeaturedsTrackTitle(featuredTrackName)
            hideFeaturedsShowAll()
            showFeatured()
        }
    }

    private fun showFeatured() {
        viewRef.get()?.showFeaturedLoading()

        // A null result counts as a failure. Any non-null list, even an empty one, goes to
        // onSuccess.
        showFeatured.execute()
            ?.let { onSuccess(it) }
            ?: onFailure()
    }

    private fun onSuccess(loadedFeatureds: List<Featured>) {
        // The list is stored at once, but the view receives it only after the delay.
        featureds = loadedFeatureds.toMutableList()
        val timer = Timer()
        // The task runs once, on the Timer's own thread rather than the caller's.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Cancelling after the single run stops this Timer's thread.
                timer.cancel()
                viewRef.get()?.apply {
                    val mappedFeatureds =
                            FeaturedsViewHolderMapper.from(loadedFeatureds)
                    updateFeatureds(mappedFeatureds)
                    hideFeaturedLoading()
                }
            }
        }, Delay.FEATURED_DELAY.value)
    }

    private fun onFailure() = viewRef.get()?.showFeaturedEmptyState()

    override fun onClickFailure(featured: Featured) {
        // indexOf matches by equals and returns -1 when the item is no longer in the list, and
        // then no error is shown.
        val position = featureds.indexOf(featured)
        if (position >= 0) {
            viewRef.get()?.showFeaturedConnectionError(position)
        }
    }

    override fun onClickFeatured(position: Int) {
        featureds.let {
            // This ignores a position beyond the current list, for example one from a longer,
            // earlier list.
            if (it.size > position) {
                clickFeatured.with(this, it[position]).execute()
            }
        }
    }

    fun emptyStateButtonClicked() {
        // A retry hides the empty state and then reloads, which shows the loading state again.
        viewRef.get()?.hideFeaturedEmptyState()
        showFeatured()
    }
}
