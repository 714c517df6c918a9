/*
 * Launches the app's screens and outside destinations such as the store, the browser and system
 * settings. Each method reads the Context from a weak reference, builds an Intent with the extras
 * the target screen expects, and starts it; if the Context has already been collected, the call
 * does nothing. Extra keys are plain string literals, so they must match what each receiving
 * activity reads. The class holds no other state, so methods may be called in any order, but a
 * Navigator only works while the Context it was built with is still alive.
 */
package br.com.alsavel.android.vsp.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityOptionsCompat
import android.view.View

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.domain.media.MediaKind
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.presentation.ui.channelhome.ChannelActivity
import br.com.alsavel.android.vsp.presentation.ui.channeltrackshowall.ShowAllChannelsActivity
import br.com.alsavel.android.vsp.presentation.ui.consumption.live.LiveConsumptionActivity
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.MediaConsumptionKind
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.MovieAndShowConsumptionActivity
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.ProgramConsumptionActivity
import br.com.alsavel.android.vsp.presentation.ui.dispatch.DispatchActivity
import br.com.alsavel.android.vsp.presentation.ui.errorreport.ErrorReportActivity
import br.com.alsavel.android.vsp.presentation.ui.main.MainActivity
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackActivity
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackType
import br.com.alsavel.android.vsp.presentation.ui.playbackquality.PlaybackQualitySettingsActivity
import br.com.alsavel.android.vsp.presentation.ui.search.search.SearchActivity
import br.com.alsavel.android.vsp.presentation.ui.search.showall.SearchShowAllActivity
import br.com.alsavel.android.vsp.presentation.ui.tracks.showall.ShowAllActivity
import br.com.alsavel.android.vsp.presentation.ui.tracks.showall.ShowAllType
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialActivity
import br.com.alsavel.android.vsp.presentation.ui.webview.WebViewActivity

import java.lang.ref.WeakReference

class Navigator(context: Context) {

    /**
     * Held weakly so a Navigator kept by a long-lived object does not keep an activity alive;
     * every method therefore starts with get() and skips all work on null.
     */
    private val contextRef = WeakReference(context)

    /**
     * Passes the deeplink under the "deeplink" key for DispatchActivity; the no-argument overload
     * below starts the same screen without that extra.
     */
    fun navigateDispatch(deeplink: String) {
        contextRef.get()?.apply {
            val intent =
                Intent(this, DispatchActivity::class.java)
            intent.putExtra("deeplink", deeplink)
            startActivity(intent)
        }
    }

    fun navigateDispatch() {
        contextRef.get()?.apply {
            val intent =
                Intent(this, DispatchActivity::class.java)
            startActivity(intent)
        }
    }

    fun navigateTutorial() {
        contextRef.get()?.apply {
            startActivity(Intent(this, TutorialActivity::class.java))
        }
    }

    fun navigateMainAndClose() {
        contextRef.get()?.apply {
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // With CLEAR_TOP, if a MainActivity is already in the task, every activity above it is
            // closed. The caller is finished after the launch only when it is an Activity; any
            // other context just launches.
            startActivity(mainIntent)
            (this as? Activity)?.finish()
        }
    }

    /**
     * With a transitionView, this runs a shared-element transition whose name comes from a string
     * resource, so the matching view in ChannelActivity must carry the same transition name;
     * without one, the screen starts normally.
     */
    fun navigateChannel(channel: Channel, transitionView: View? = null) {
        contextRef.get()?.apply {
            val intent = Intent(this, ChannelActivity::class.java)
            intent.putExtra("CHANNEL_EXTRA", channel)

            transitionView?.run {
                val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@apply as Activity,
                    transitionView,
                    getString(br.com.alsavel.android.vsp.R.string.channel_bg_transition_name)
                ).toBundle()

                startActivity(intent, bundle)
            } ?: run {
                startActivity(intent)
            }
        }
    }

    fun navigateLive(simulcast: Simulcast) {
        contextRef.get()?.apply {
            val intent =
                Intent(this, LiveConsumptionActivity::class.java)
            intent.putExtra("SIMULCAST_EXTRA", simulcast)
            startActivity(intent)
        }
    }

    /**
     * Movie and show launches share MovieAndShowConsumptionActivity and differ only in the
     * MEDIA_KIND_EXTRA value; the track extra is added only when one is given, so the receiver
     * finds no extra rather than a stored null.
     */
    fun navigateMovie(movieID: Int, channelId: Int, track: Track? = null) {
        contextRef.get()?.apply {
            val intent =
                Intent(this, MovieAndShowConsumptionActivity::class.java)
            intent.putExtra(
                "MEDIA_ID_EXTRA",
                movieID
            )
            intent.putExtra(
                "MEDIA_KIND_EXTRA",
                MediaConsumptionKind.MOVIE
            )
            intent.putExtra(
                "CHANNEL_ID",
                channelId
            )

            track?.run {
                intent.putExtra(
                    "TRACK_DIMENSION_EXTRA",
                    track
                )
            }

            startActivity(intent)
        }
    }

    /**
     * Same extras as navigateMovie with kind SHOW; for example, showID 42 and channelId 7 produce
     * MEDIA_ID_EXTRA 42, kind SHOW and CHANNEL_ID 7.
     */
    fun navigateShow(showID: Int, channelId: Int, track: Track? = null) {
        contextRef.get()?.apply {
            val intent =
                Intent(this, MovieAndShowConsumptionActivity::class.java)
            intent.putExtra(
                "MEDIA_ID_EXTRA",
                showID
            )
            intent.putExtra(
                "MEDIA_KIND_EXTRA",
                MediaConsumptionKind.SHOW
            )
            intent.putExtra(
                "CHANNEL_ID",
                channelId
            )
            track?.run {
                intent.putExtra(
                    "TRACK_DIMENSION_EXTRA",
                    track
                )
            }
            startActivity(intent)
        }
    }

    /**
     * Only programID is required; episodeID, season and track are put only when non-null, so
     * arguments left out become missing extras rather than stored nulls.
     */
    fun navigateProgram(episodeID: Int? = null, programID: Int, season: Int? = null, track: Track? = null) {
        contextRef.get()?.apply {
            val intent =
                Intent(this, ProgramConsumptionActivity::class.java)

            intent.putExtra(
                "programID",
                programID
            )

            episodeID?.let {
                intent.putExtra(
                    "episodeID",
                    it
                )
            }

            season?.let {
                intent.putExtra(
                    "season",
                    it
                )
            }

            track?.let {
                intent.putExtra(
                    "TRACK_DIMENSION_EXTRA",
                    it
                )
            }

            startActivity(intent)
        }
    }

    fun navigateSearch() {
        contextRef.get()?.apply {
            startActivity(Intent(this, SearchActivity::class.java))
        }
    }

    /**
     * The four search show-all launchers send the same query and count and differ only in the
     * MediaKind put under MEDIA_KIND_EXTRA.
     */
    fun navigateSearchShowAllProgram(query: String, count: Int) {
        contextRef.get()?.apply {
            val searchShowAllIntent = Intent(this, SearchShowAllActivity::class.java)
            searchShowAllIntent.putExtra("COUNT_EXTRA", count)
            searchShowAllIntent.putExtra("QUERY_EXTRA", query)
            searchShowAllIntent.putExtra("MEDIA_KIND_EXTRA", MediaKind.PROGRAM)
            startActivity(searchShowAllIntent)
        }
    }

    fun navigateSearchShowAllMovie(query: String, count: Int) {
        contextRef.get()?.apply {
            val searchShowAllIntent = Intent(this, SearchShowAllActivity::class.java)
            searchShowAllIntent.putExtra("COUNT_EXTRA", count)
            searchShowAllIntent.putExtra("QUERY_EXTRA", query)
            searchShowAllIntent.putExtra("MEDIA_KIND_EXTRA", MediaKind.MOVIE)
            startActivity(searchShowAllIntent)
        }
    }

    fun navigateSearchShowAllShow(query: String, count: Int) {
        contextRef.get()?.apply {
            val searchShowAllIntent = Intent(this, SearchShowAllActivity::class.java)
            searchShowAllIntent.putExtra("COUNT_EXTRA", count)
            searchShowAllIntent.putExtra("QUERY_EXTRA", query)
            searchShowAllIntent.putExtra("MEDIA_KIND_EXTRA", MediaKind.SHOW)
            startActivity(searchShowAllIntent)
        }
    }

    fun navigateSearchShowAllEpisode(query: String, count: Int) {
        contextRef.get()?.apply {
            val searchShowAllIntent = Intent(this, SearchShowAllActivity::class.java)
            searchShowAllIntent.putExtra("COUNT_EXTRA", count)
            searchShowAllIntent.putExtra("QUERY_EXTRA", query)
            searchShowAllIntent.putExtra("MEDIA_KIND_EXTRA", MediaKind.EPISODES)
            startActivity(searchShowAllIntent)
        }
    }

    fun navigateShowAllChannels() {
        contextRef.get()?.apply {
            startActivity(Intent(this, ShowAllChannelsActivity::class.java))
        }
    }

    /**
     * Asset-based list: sends the id and its media kind, tagged with ShowAllType.ASSET; the
     * track-based variant below sends a Track under the title key instead, with no id or kind.
     */
    fun navigateShowAllFromAssets(id: Int, kind: MediaKind) {
        contextRef.get()?.apply {
            val showAllIntent = Intent(this, ShowAllActivity::class.java)
            showAllIntent.putExtra("SHOW_ALL_ID_EXTRA", id)
            showAllIntent.putExtra("SHOW_ALL_TYPE_EXTRA", ShowAllType.ASSET)
            showAllIntent.putExtra("SHOW_ALL_MEDIA_KIND_EXTRA", kind)
            startActivity(showAllIntent)
        }
    }

    fun navigateShowAllFromTracks(track: Track) {
        contextRef.get()?.apply {
            val showAllIntent = Intent(this, ShowAllActivity::class.java)
            showAllIntent.putExtra("SHOW_ALL_TITLE_EXTRA", track)
            showAllIntent.putExtra("SHOW_ALL_TYPE_EXTRA", ShowAllType.TRACK)
            startActivity(showAllIntent)
        }
    }

    /**
     * The later, favorite and history lists share UXTrackActivity and differ only in the
     * UXTrackType sent under UX_TRACK_TYPE_KEY.
     */
    fun navigateLater() {
        contextRef.get()?.apply {
            val uxTrackIntent = Intent(this, UXTrackActivity::class.java)
            uxTrackIntent.putExtra("UX_TRACK_TYPE_KEY", UXTrackType.LATER)
            startActivity(uxTrackIntent)
        }
    }

    fun navigateFavorite() {
        contextRef.get()?.apply {
            val uxTrackIntent = Intent(this, UXTrackActivity::class.java)
            uxTrackIntent.putExtra("UX_TRACK_TYPE_KEY", UXTrackType.FAVORITE)
            startActivity(uxTrackIntent)
        }
    }

    fun navigateHistory() {
        contextRef.get()?.apply {
            val uxTrackIntent = Intent(this, UXTrackActivity::class.java)
            uxTrackIntent.putExtra("UX_TRACK_TYPE_KEY", UXTrackType.HISTORY)
            startActivity(uxTrackIntent)
        }
    }

    fun navigateBandwidthControl() {
        contextRef.get()?.apply {
            startActivity(Intent(this, PlaybackQualitySettingsActivity::class.java))
        }
    }

    fun navigateErrorReport() {
        contextRef.get()?.apply {
            startActivity(Intent(this, ErrorReportActivity::class.java))
        }
    }

    fun navigateErrorReportFromAppReview() {
        contextRef.get()?.apply {
            val intent = Intent(this, ErrorReportActivity::class.java)
            // Same screen as navigateErrorReport, with FROM_APP_REVIEW set to 1 to mark this entry
            // point.
            intent.putExtra("FROM_APP_REVIEW", 1)
            startActivity(intent)
        }
    }

    fun navigatePlayStore() {
        contextRef.get()?.apply {
            // Opens the store listing for a fixed package through the market scheme.
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.selvoro.muuandroidv1"))
            startActivity(browserIntent)
        }
    }

    /**
     * Hands any URL to whichever app handles ACTION_VIEW for it; the string is parsed as given,
     * and nothing around the launch catches an exception.
     */
    fun navigateURL(url: String) {
        contextRef.get()?.apply {
            Intent(Intent.ACTION_VIEW).let {
                it.data = Uri.parse(url)
                startActivity(it)
            }
        }
    }

    fun navigateParentalControlSite() {
        contextRef.get()?.apply {
            Intent(Intent.ACTION_VIEW).let {
                it.data = Uri.parse("https://streaming.example/perfil/configuracoes/controle-pais/")
                startActivity(it)
            }
        }
    }

    /**
     * Starts the installed app through its launch intent; if that throws any exception, it opens
     * the store listing for the same application id instead.
     */
    fun navigatePremiumApp(applicationID: String) {
        contextRef.get()?.apply {
            try {
                startActivity(packageManager.getLaunchIntentForPackage(applicationID))
            } catch (e: Exception) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationID")))
            }
        }
    }

    /**
     * Unlike the legal pages, the login tutorial address opens in an outside viewer rather than in
     * the app.
     */
    fun navigateLoginTutorial() {
        contextRef.get()?.apply {
            val tutorialUrl = getString(R.string.profile_login_tutorial_url)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(tutorialUrl)))
        }
    }

    fun navigateNotificationSettings() {
        contextRef.get()?.apply {
            // Sets both the older app_package/app_uid extras and the newer APP_PACKAGE extra, so
            // the notification settings screen finds the package on older and newer Android
            // versions.
            val intent = Intent().apply {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra("app_package", packageName)
                putExtra("app_uid", applicationInfo.uid)
                putExtra("android.provider.extra.APP_PACKAGE", packageName)
            }
            startActivity(intent)
        }
    }

    fun navigateAppDetails() {
        // Opens the system app-details page for this package; the outer apply on the reference
        // only scopes get(), so the null check works as in the other methods.
        contextRef.apply {
            get()?.apply {
                val uri = Uri.parse("package:$packageName")
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
            }
        }
    }

    fun navigatePlayServicesStore() {
        contextRef.get()?.apply {
            // Tries the store app first; only when no activity handles the market scheme does
            // ActivityNotFoundException send the user to the web listing.
            try {
                val packageName = "com.google.android.gms"
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://" + "play.google.com/store/apps/details?id=com.google.android.gms&hl=en")))
            }
        }
    }

    /**
     * Legal pages load inside the app's WebViewActivity, with the address read from a string
     * resource and passed under URL_EXTRA; navigateUseTerms does the same with its own resource.
     */
    fun navigatePrivacyPolicy() {
        contextRef.get()?.apply {
            val url = this.getString(R.string.privacy_policy_url)
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                putExtra("URL_EXTRA", url)
            })
        }
    }

    fun navigateUseTerms() {
        contextRef.get()?.apply {
            val url = this.getString(R.string.use_terms_url)
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                putExtra("URL_EXTRA", url)
            })
        }
    }
}
