/*
 * Shows the home screen of one channel, read as a Serializable Channel from the launching intent.
 * It builds the channel, assets, tracks and advertisement presenters through their factories and
 * then serves as the view for them: presenter calls are wrapped in runOnBackground, and every view
 * update is wrapped in runOnUI. The lifecycle callbacks forward pause, resume and destroy to
 * presenters. GPS callbacks are stored when the permission or activation request is made and are
 * invoked later from onRequestPermissionsResult and onActivityResult. The app bar's scroll offset
 * drives a fade of the simulcast header group.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import androidx.transition.TransitionManager
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import android.transition.TransitionInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivationCallback
import br.com.alsavel.android.vsp.domain.gps.ask.GPSPermissionCallback
import br.com.alsavel.android.vsp.domain.gps.ask.GPSPermissionRepository
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.presentation.ImageLoader
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.android.utils.LocationUtils
import br.com.alsavel.android.vsp.presentation.factory.presentation.channel.ChannelPresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore.advertisement.AdvertisementsChannelHomePresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.track.asset.AssetsPresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.track.editorial.TracksPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.DefaultOrientationActivity
import br.com.alsavel.android.vsp.presentation.ui.channelhome.simulcast.SimulcastChannelViewModel
import br.com.alsavel.android.vsp.presentation.ui.channelhome.simulcast.SimulcastChannelViewModelAdapter
import br.com.alsavel.android.vsp.presentation.ui.chromecast.button.CastButtonViewImpl
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel
import br.com.alsavel.android.vsp.presentation.ui.main.explore.advertisement.AdvertisementsChannelHomePresenter
import br.com.alsavel.android.vsp.presentation.ui.main.explore.advertisement.AdvertisementsView
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelAdapter
import br.com.alsavel.android.vsp.presentation.ui.tracks.asset.AssetsPresenter
import br.com.alsavel.android.vsp.presentation.ui.tracks.asset.AssetsView
import br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.track.EditorialTrackViewImpl
import br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.tracks.TracksPresenter
import br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.tracks.TracksView

import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView

import kotlinx.android.synthetic.main.activity_channel.*

class ChannelActivity : DefaultOrientationActivity(), ChannelView, AssetsView, TracksView, AppBarLayout.OnOffsetChangedListener,
    GPSPermissionRepository, AdvertisementsView {

  // Set in onCreate; lifecycle and GPS callbacks assume onCreate has already run.
  internal lateinit var presenter: ChannelPresenter
  internal lateinit var assetsPresenter: AssetsPresenter
  internal lateinit var advertisementPresenter : AdvertisementsChannelHomePresenter

  private lateinit var castButtonView : CastButtonViewImpl
  private lateinit var tracksPresenter: TracksPresenter
  private lateinit var gpsPermissionCallback: GPSPermissionCallback
  private lateinit var askGPSActivationCallback: AskGPSActivationCallback

  private var leftEditorialPaddingDim: Float = 0f
  private var bottomEditorialPaddingDim: Float = 0f
  private var trackCellSpacingPadding: Float = 0f
  // True while a fade of headerSimulcastGroup is running. onOffsetChanged returns early while it
  // is set, so a second fade cannot start until the current one's onAnimationEnd clears it.
  private var blockedSimulcastAnimation = false

  companion object {
    /**
     * Key under which the caller must put a Serializable Channel; onCreate casts the extra without
     * a null check.
     */
    const val CHANNEL_EXTRA = "CHANNEL_EXTRA"
  }

  // Order matters here: the adapters and presenters are all assigned before the runOnBackground
  // block starts the presenters. Callbacks such as updateSimulcast cast the simulcast adapter, and
  // the asset adapter needs assetsPresenter.
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_channel)

    // Shared-element enter transitions exist only from API 21, so older devices open the screen
    // without it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.sharedElementEnterTransition = TransitionInflater.from(this)
        .inflateTransition(R.transition.transition_set_channel)
    }

    setSupportActionBar(toolbar)
    // Shows the up arrow whose click arrives as android.R.id.home in onOptionsItemSelected.
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    appbar.addOnOffsetChangedListener(this)

    // The hard cast throws if the extra is missing or is not a Channel.
    val channel = intent.getSerializableExtra(CHANNEL_EXTRA) as Channel
    presenter = ChannelPresenterFactory.create(this, channel)

    // A simulcast item click hands the clicked item's id to the presenter.
    simulcastRecyclerView.adapter = SimulcastChannelViewModelAdapter(SimulcastClickHandler(this))
    simulcastRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    // Makes the horizontal simulcast list settle on a single item after each fling instead of
    // stopping between items.
    PagerSnapHelper().attachToRecyclerView(simulcastRecyclerView)

    tracksPresenter = TracksPresenterFactory.make(this, this, channel.id)

    leftEditorialPaddingDim = resources.getDimension(R.dimen.track_padding)
    bottomEditorialPaddingDim = resources.getDimension(R.dimen.track_bottom_padding)
    trackCellSpacingPadding = resources.getDimension(R.dimen.track_item_spacing)

    // Must be assigned before the next line, which hands it to the asset adapter.
    assetsPresenter = AssetsPresenterFactory.create(this, channel)

    assetRecyclerView.setAdapter(MediaViewModelAdapter(this, assetsPresenter))
    assetRecyclerView.contentDescription = resources.getString(R.string.calabash_tracks_card)

    // Only onDestroyView is called on this presenter in this class.
    advertisementPresenter = AdvertisementsChannelHomePresenterFactory.create(this, channel.slug)

    runOnBackground {
      presenter.onViewCreated()
      tracksPresenter.onViewCreated()
    }

    // The cast button wrapper is created after the presenters and needs onCreate called once it is
    // built.
    castButtonView = CastButtonViewImpl(this, castButton)
    castButtonView.onCreate()
  }

  override fun onPause() {
    super.onPause()
    runOnBackground { presenter.onViewPaused() }
  }

  override fun onResume () {
    super.onResume()
    runOnBackground { presenter.onViewResumed() }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Only the advertisement presenter is told about destruction here.
    runOnBackground {
      advertisementPresenter.onDestroyView()
    }
  }

  override fun setToolbarText(text: String) {
    runOnUI { toolbar.title = text }
  }

  // The plain-colour header hides the image overlay, while the thumbnail variant below shows it
  // over the loaded picture.
  override fun setHeader(color: Int) {
    runOnUI {
      backgroundImageOverlay.visibility = View.GONE
      backgroundImage.setBackgroundColor(color)
    }
  }

  override fun setHeader(thumbURL: String) {
    runOnUI {
      backgroundImageOverlay.visibility = View.VISIBLE
      ImageLoader.loadCenterCrop(this, thumbURL, null, backgroundImage)
    }
  }

  // The cast relies on the adapter set in onCreate; the list is made visible only after the new
  // items are handed over.
  override fun updateSimulcast(viewModels: List<SimulcastChannelViewModel>) {
    runOnUI {
      (simulcastRecyclerView.adapter as SimulcastChannelViewModelAdapter).update(viewModels)
      simulcastRecyclerView.visibility = View.VISIBLE
    }
  }

  // The list and spinner are hidden so that only the retry layout occupies the simulcast slot.
  override fun showSimulcastTryAgain() {
    runOnUI {
      simulcastTryAgainStub?.inflate()
      simulcastRecyclerView.visibility = View.GONE
      simulcastLoading.visibility = View.GONE
      findViewById<ConstraintLayout>(R.id.tryAgain).visibility = View.VISIBLE
    }
  }

  override fun showSimulcastLoading() {
    runOnUI {
      simulcastRecyclerView.visibility = View.GONE
      simulcastLoading.visibility = View.VISIBLE

      // Started here and stopped either by hideSimulcastLoading or by stopLoading.
      simulcastLoading.startAnimation()
    }
  }

  override fun hideSimulcastTryAgain(){
    runOnUI{
      // the try again layout only exists once the stub has been inflated
      simulcastTryAgainStub?.inflate()
      findViewById<ConstraintLayout>(R.id.tryAgain).visibility = View.GONE
    }
  }

  override fun hideSimulcastLoading(){
    runOnUI {
      simulcastLoading.visibility = View.GONE
      simulcastLoading.stopAnimation()
    }
  }

  override fun hideSimulcastList(){
    runOnUI {
      simulcastRecyclerView.visibility = View.GONE
    }
  }

  // Stops only the animation; unlike hideSimulcastLoading, it leaves the loading view's visibility
  // unchanged.
  override fun stopLoading() {
    runOnUI { simulcastLoading.stopAnimation() }
  }

  // beginDelayedTransition animates the visibility and padding changes that follow. setPadding
  // replaces all four sides, so the only padding left is the top value.
  override fun hideChannelHeader() {
    runOnUI {
      TransitionManager.beginDelayedTransition(root)
      backgroundImageRoot.visibility = View.GONE
      channelContent.setPadding(
        0,
        resources.getDimension(R.dimen.channel_without_header).toInt(),
        0,
        0
      )
    }
  }

  override fun showGeofencingLabel() = runOnUI(ShowGeofencingLabelTask(this))

  // Uses the same top padding as hideRootedLabel, so when both run the content sits at the same
  // offset whichever runs last.
  override fun hideGeofencingLabel() {
    runOnUI {
      TransitionManager.beginDelayedTransition(root)
      findViewById<View>(R.id.geofencingCard)?.visibility = View.GONE
      channelContent.setPadding(
        0,
        resources.getDimension(R.dimen.channel_without_geofencing_margin_top).toInt(),
        0,
        0
      )
    }
  }

  override fun showRootMessage() {
    runOnUI {

      AlertDialog.Builder(this, R.style.AppTheme_AlertDialogStyle)
        .setCancelable(false)
        .setTitle(resources.getString(R.string.root_message_title))

        .setMessage(resources.getString(R.string.root_message_body))

        .setPositiveButton(resources.getString(R.string.root_message_button_title), null)

        .create()
        .show()


    }
  }

  override fun showRootedLabel() = runOnUI(ShowRootedLabel(this))

  override fun hideRootedLabel() {
    runOnUI {
      TransitionManager.beginDelayedTransition(root)
      findViewById<View>(R.id.geofenceRootCard)?.visibility = View.GONE
      channelContent.setPadding(
        0,
        resources.getDimension(R.dimen.channel_without_geofencing_margin_top).toInt(),
        0,
        0
      )
    }
  }

  // hasNext is passed on to the task together with the items.
  override fun showAssets(assets: List<MediaViewModel>, hasNext: Boolean) = runOnUI(ShowAssetsTask(this, hasNext, assets))

  override fun showAssetTryAgain() {
    runOnUI {
      loadingProgressbar.visibility = View.GONE
      loadingShimmer.visibility = View.GONE
      loadingShimmer.stopAnimation()
      tryAgainAsset.visibility = View.VISIBLE
    }
  }

  // Leaves assetRecyclerView as it is, unlike the shimmer state, which also hides the list.
  override fun showAssetLoadingProgressbar() {
    runOnUI {
      loadingProgressbar.visibility = View.VISIBLE
      loadingShimmer.visibility = View.GONE
      loadingShimmer.stopAnimation()
      tryAgainAsset.visibility = View.GONE
    }
  }

  override fun showAssetLoadingShimmer() {
    runOnUI{
      loadingProgressbar.visibility = View.GONE
      loadingShimmer.visibility = View.VISIBLE
      loadingShimmer.startAnimation()
      tryAgainAsset.visibility = View.GONE
      assetRecyclerView.visibility = View.GONE
    }
  }

  override fun setAssetsHeader(name: String) {
    runOnUI{
      headerTitle.text = name
    }
  }



  // The asset track is reported as index 0.
  override val assetTrackIndex: Int
    get() = 0

  override val assetTrackName: String
    get() = getString(R.string.assets_header)

  // Each call inflates a new row and appends it to the container, so rows appear in call order.
  // The EditorialTrackViewImpl instance is not kept; only the inflated view stays in the
  // container.
  override fun addEditorialTrack(track: Track) {
    runOnUI {
      val view = View.inflate(this, R.layout.include_track_editorial, null)
      editorialContainer.addView(view)
      val local = getString(R.string.explore_local)
      EditorialTrackViewImpl(this, track, view, local)
    }
  }

  // A count of zero or less hides the whole editorial container.
  override fun notifyCount(tracksCount: Int) {
    runOnUI {
      editorialContainer.visibility = if (tracksCount > 0) View.VISIBLE else View.GONE
    }
  }

  // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
  // collapses. For example, -150 with the group visible fades it out over 300 ms and sets it GONE
  // at the end. -40 with the group GONE fades it in. If the group is already in the matching
  // state, nothing happens.
  override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
    if (blockedSimulcastAnimation) return

    if (verticalOffset <= -100 && headerSimulcastGroup.visibility == View.VISIBLE) {
      blockedSimulcastAnimation = true
      val outAnimation = AlphaAnimation(1f, 0f)
      outAnimation.duration = 300
      outAnimation.setAnimationListener(object: Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) { }
        override fun onAnimationStart(animation: Animation?) { }

        override fun onAnimationEnd(animation: Animation?) {
          blockedSimulcastAnimation = false
          headerSimulcastGroup.visibility = View.GONE
        }
      })
      headerSimulcastGroup.startAnimation(outAnimation)
    } else if (verticalOffset > -100 && headerSimulcastGroup.visibility == View.GONE) {
      blockedSimulcastAnimation = true
      val inAnimation = AlphaAnimation(0f, 1f)
      inAnimation.duration = 300
      inAnimation.setAnimationListener(object: Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) { }
        override fun onAnimationStart(animation: Animation?) { }

        override fun onAnimationEnd(animation: Animation?) {
          blockedSimulcastAnimation = false
          headerSimulcastGroup.visibility = View.VISIBLE
        }
      })
      headerSimulcastGroup.startAnimation(inAnimation)
    }
  }

  // The callback must be stored before the request, because onRequestPermissionsResult reads it. A
  // result arriving before any askPermission call would hit an uninitialised lateinit field and
  // throw.
  override fun askPermission(gpsPermissionCallback: GPSPermissionCallback) {
    this.gpsPermissionCallback = gpsPermissionCallback
    runOnUI { LocationUtils().requestLocationPermission(this) }
  }

  // Same ordering rule as askPermission: onActivityResult reads this field for every result.
  override fun askGpsActivation(askGPSActivationCallback: AskGPSActivationCallback) {
    this.askGPSActivationCallback = askGPSActivationCallback
    runOnUI { LocationUtils().displayLocationSettingsRequest(this) }
  }

  // Every request code is forwarded; choosing which code matters is left to the callback.
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    runOnBackground {
      gpsPermissionCallback.onPermissionRequestResult(requestCode, grantResults)
    }
  }

  // All activity results, not only location-settings ones, reach the GPS activation callback with
  // their request and result codes.
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    runOnBackground {
      askGPSActivationCallback.onGpsActivationResult(requestCode, resultCode)
    }
  }

  override fun showAdvertisement(advertisements: List<AdvertisementViewModel>) = runOnUI(ShowAdvertisementTask(this, advertisements))

  // Only children with id adRoot whose publisherAdContainer holds a PublisherAdView as its first
  // child are destroyed and removed. An empty container gives null, so the as? check skips that
  // child and leaves it in place.
  override fun removeAdsFromView() {
    runOnUI {
      // iterate backwards so removing a child does not shift the ones still to visit
      for (i in editorialContainer.childCount - 1 downTo 0) {
        val editorial = editorialContainer.getChildAt(i)
        if (editorial.id == R.id.adRoot) {
          val publisherAdContainer = editorial.findViewById<FrameLayout>(R.id.publisherAdContainer).getChildAt(0) as? PublisherAdView
          if (publisherAdContainer != null) {
            // The ad view is destroyed and emptied before its row leaves the container.
            publisherAdContainer.destroy()
            publisherAdContainer.removeAllViews()
            editorialContainer.removeView(editorial)
          }
        }
      }
    }
  }

  // Up navigation goes to the main screen and closes this one, returning true to consume the
  // click; other items fall through to the default handling.
  override fun onOptionsItemSelected(item: MenuItem): Boolean {

    return when (item.itemId) {
      android.R.id.home -> {
        Navigator(this).navigateMainAndClose()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }

  }
}
