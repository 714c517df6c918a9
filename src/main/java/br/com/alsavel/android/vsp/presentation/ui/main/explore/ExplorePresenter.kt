/*
 * Keeps the explore screen in step with the continue count: it adds or removes the continue track
 * only when the count crosses between zero and non-zero, adjusts tracksOffset to match, and asks
 * the view to move ads once any exist. Observation starts in onViewCreated and ends in
 * onViewDestroyed, and the screen event is built once and sent on creation and on each visibility.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore

import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.ux.observe.count.continue_.ObserveContinueCount
import br.com.alsavel.android.vsp.domain.ux.observe.count.history.ObserveContinueCountCallback
import br.com.alsavel.android.vsp.presentation.Navigator
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class ExplorePresenter(
    view: ExploreView,
    private val navigator: Navigator,
    private val observeContinueCount: ObserveContinueCount,
    private val sendScreen: SendScreen) : ObserveContinueCountCallback {

  private val viewRef = WeakReference(view)

  private var hasContinue = false

  /**
   * Added to an ad's position to get its child index: 3 with no continue track, 2 with one.
   */
  var tracksOffset = 3

  var adsCount = 0

  init {
    sendScreen.with(ScreenFactory.createExplore())
  }

  override fun onNewContinueCount(count: Int) {
    when {
      // Only transitions act, e.g. counts 0, 4, 5, 0 add the track at 4, ignore 5 and remove it at
      // the last 0.
      count == 0 && hasContinue -> {
        hasContinue = false
        tracksOffset = 3
        viewRef.get()?.removeContinueTrack()
      }
      count > 0 && !hasContinue -> {
        hasContinue = true
        tracksOffset = 2
        viewRef.get()?.addContinueTrack()
      }
    }

    if (adsCount > 0) {
      viewRef.get()?.updateAdvertisementsPosition()
    }
  }

  fun onViewCreated() {
    sendScreen.execute()
    observeContinueCount.with(this).execute()
  }

  fun onViewVisible() {
    sendScreen.execute()
  }

  fun onViewDestroyed() {
    observeContinueCount.dispose()
  }

  /**
   * Runs navigation on a one-shot Timer thread after 50 ms; cancelling the returned task also
   * stops that timer.
   */
  fun onClickSearch(): TimerTask {
    val timer = Timer()
    val task = object : TimerTask() {
      override fun run() {
        try {
          navigator.navigateSearch()
        } finally {
          timer.cancel()
        }
      }

      override fun cancel(): Boolean {
        val cancelled = super.cancel()
        timer.cancel()
        return cancelled
      }
    }

    timer.schedule(task, 50)

    return task
  }

  fun newAdsCreated() {
    adsCount += 1
  }

}
