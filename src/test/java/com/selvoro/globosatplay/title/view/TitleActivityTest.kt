/*
 * Opens a series, a movie and a programme title page under Robolectric, each through its App
 * activity with a title id extra. It waits on the views until the content server's catalog shows
 * up: the header text, tab labels, episode rows, the season spinner and the details text. One
 * content server serves the whole class from @BeforeClass to @AfterClass. Each test runs
 * AppStart.start before it and AppStart.signOut after it. One test builds the movie getter chain
 * by hand and sends its Title through a parcelled Bundle. Another reopens the series page to see
 * that My list's state holds. Each wait goes through AppStart.waitUntil, whose first lambda only
 * labels a timeout.
 */
package com.selvoro.globosatplay.title.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.selvoro.globosatplay.injector.title.movie.MovieActivityApp
import com.selvoro.globosatplay.injector.title.program.ProgramActivityApp
import com.selvoro.globosatplay.injector.title.series.SeriesActivityApp
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.title.continuewatching.service.ContinueWatchingMovieClientService
import com.selvoro.globosatplay.jarvis.modules.title.movie.service.MovieTitleClientService
import com.selvoro.globosatplay.playground.model.EpisodeViewModel
import com.selvoro.globosatplay.playground.rail.episode.EpisodeAdapter
import com.selvoro.globosatplay.title.R
import com.selvoro.globosatplay.title.get.ContinueWatchingMapper
import com.selvoro.globosatplay.title.get.movie.MovieTitleGetterImpl
import com.selvoro.globosatplay.title.get.movie.continuewatching.service.ContinueWatchingMovieServiceImpl
import com.selvoro.globosatplay.title.get.movie.service.MobileMovieTitleMapper
import com.selvoro.globosatplay.title.get.movie.service.MovieTitleServiceImpl
import com.selvoro.globosatplay.title.view.AppStart.waitUntil
import com.selvoro.globosatplay.titleentity.Title
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.content.ContentStandIn

/**
 * A series' title page opened as the app opens it (SeriesActivityApp with the title id), its
 * content coming from the content stand-in and its user from the sign-in stand-in: the header, the
 * tabs, the EPG season's episodes, the details tab, and My list for a signed-in user; a movie's
 * page (details alone) and a programme's (its episodes with no seasons).
 */
// the signed-out page first: the signed-in user stays in the sign-in library for the rest of the run
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class TitleActivityTest {
    /**
     * This is Robolectric's application for the running test, the one that AppStart.start sets up.
     */
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        // It is lateinit because JUnit fills it in the static @BeforeClass. Every test in the
        // class uses this one server.
        private lateinit var content: ContentStandIn

        // before the app's start (AlsavelPlayApplication), which points its content client at it
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            content = AppStart.startContent()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = AppStart.stopContent(content)
    }

    /**
     * This runs before each test because Robolectric gives each test a fresh application, which
     * needs the sign-in setup and the Picasso provider again.
     */
    @Before
    fun start() = AppStart.start(app)

    /**
     * The session is process-wide, so a test that signed in must not leave it to the next test.
     */
    @After
    fun signOut() = AppStart.signOut()

    @Test
    fun aSeriesPageShowsItsHeaderTabsEpisodesAndDetails() {
        val intent = Intent(app, SeriesActivityApp::class.java).putExtra(SeriesActivity.SERIES_ID_EXTRA, "t-serie")
        val activity = Robolectric.buildActivity(SeriesActivityApp::class.java, intent).setup().get()

        // The tabs only appear once the series has loaded, so the header text is read after the
        // count reaches 2.
        waitUntil({ "tabs: ${activity.findViewById<TabLayout>(R.id.tabLayout).tabCount}" }) { activity.findViewById<TabLayout>(R.id.tabLayout).tabCount == 2 }
        assertEquals("A Série", activity.findViewById<TextView>(R.id.titleTitle).text.toString())
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Each tab index from 0 to tabCount minus 1 is mapped to its label, so both the order and
        // the names are checked.
        assertEquals(listOf("Episódios", "Detalhes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // the series follows the EPG, so its last season is the one shown
        val episodes = activity.findViewById<RecyclerView>(R.id.fragmentVideosRelatedEpisodesRecycleView)
        // singleOrNull is null when the adapter holds zero episodes or more than one. The check
        // passes only once exactly one episode is listed and its headline ends with "Recomeço".
        waitUntil({ "episodes: ${(episodes.adapter as? EpisodeAdapter)?.list}" }) {
            (episodes.adapter as EpisodeAdapter).list.filterIsInstance<EpisodeViewModel>().singleOrNull()?.headline?.endsWith("Recomeço") == true
        }
        // The spinner's two entries are the seasons that can be picked.
        assertEquals(2, activity.findViewById<Spinner>(R.id.fragmentVideosSpinnerSeasons).adapter.count)

        // Moving the pager to page 1 brings up the details tab. Its text view may not exist yet,
        // hence the null-safe reads in the lambda below.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val originalTitle = { activity.findViewById<TextView>(R.id.fragmentTitleDetailsTextViewTitle)?.text?.toString() }
        waitUntil({ "details: ${originalTitle()}" }) { originalTitle() == "Título original: The Series" }
    }

    @Test
    fun aMoviePageHasOnlyItsDetailsTabWithItsAgeRating() {
        // "t-movie" is the catalog id that the movie tests and the continue-watching test both
        // use.
        val intent = Intent(app, MovieActivityApp::class.java).putExtra(MovieActivity.MOVIE_ID_EXTRA, "t-movie")
        val activity = Robolectric.buildActivity(MovieActivityApp::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // A movie's page is ready once it has its single tab.
        waitUntil({ "tabs: ${tabs.tabCount}" }) { tabs.tabCount == 1 }

        assertEquals("O Filme", activity.findViewById<TextView>(R.id.titleTitle).text.toString())
        assertEquals("Detalhes", tabs.getTabAt(0)!!.text.toString())
        // The age text is looked up inside the titlecontentRating view, so the check reads the
        // rating badge in the header.
        assertEquals("14", activity.findViewById<View>(R.id.titlecontentRating).findViewById<TextView>(R.id.contentRatingAgeTextView).text.toString())
        val originalTitle = { activity.findViewById<TextView>(R.id.fragmentTitleDetailsTextViewTitle)?.text?.toString() }
        waitUntil({ "details: ${originalTitle()}" }) { originalTitle() == "Título original: The Movie" }
    }

    @Test
    fun aMovieTitleWithWhereTheUserStoppedGoesThroughABundle() {
        // The user is signed in so that the continue-watching request is made for a known user.
        AppStart.signIn("ana")
        // the movie getter as TitleController joins it for a phone
        val jarvis = Jarvis.instance
        // The getter pairs the movie title service with the continue-watching service, with both
        // clients built on the shared Jarvis instance.
        val getter = MovieTitleGetterImpl(MovieTitleServiceImpl(
            MovieTitleClientService(jarvis),
            ContinueWatchingMovieServiceImpl(ContinueWatchingMovieClientService(jarvis), ContinueWatchingMapper),
            MobileMovieTitleMapper
        ))
        // The call runs on Dispatchers.IO because it does network work. The !! makes a null title
        // fail the test at once.
        val title = runBlocking(Dispatchers.IO) { getter.tryGetMovieTitle("t-movie") }!!

        // The Title is written into a Bundle in a Parcel and read back, so it goes through the
        // same serialization as an extra passed between screens.
        val parcel = Parcel.obtain()
        parcel.writeBundle(Bundle().apply { putSerializable("title", title) })
        // The Parcel is rewound to position 0 before reading. Otherwise readBundle would start
        // after the written data.
        parcel.setDataPosition(0)
        // The test's class loader is passed so that the Title class can be resolved when the
        // Bundle is read back.
        val passed = parcel.readBundle(javaClass.classLoader)!!.getSerializable("title") as Title
        parcel.recycle()
        // This checks that the continue-watching id and its formatted remaining time survive the
        // round trip.
        assertEquals(listOf("7002", "restam 50 min"),
            listOf(passed.continueWatching!!.id, passed.continueWatching!!.formattedRemainingTime))
    }

    @Test
    fun aProgrammePageListsItsEpisodesWithoutSeasons() {
        // "t-program" has no seasons in the catalog, which is why the season spinner is expected
        // to be gone.
        val intent = Intent(app, ProgramActivityApp::class.java).putExtra(ProgramActivity.PROGRAM_ID_EXTRA, "t-program")
        val activity = Robolectric.buildActivity(ProgramActivityApp::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        waitUntil({ "tabs: ${tabs.tabCount}" }) { tabs.tabCount == 2 }
        assertEquals(listOf("Episódios", "Detalhes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val episodes = activity.findViewById<RecyclerView>(R.id.fragmentVideosRelatedEpisodesRecycleView)
        // Both sides are sorted as strings, so the order of the episodes does not matter. For
        // example, "Edição de 10/12" sorts before "Edição de 4/12" on both sides. The range 4..13
        // gives the ten headlines that are expected.
        val headlines = { (episodes.adapter as? EpisodeAdapter)?.list?.filterIsInstance<EpisodeViewModel>()?.mapNotNull { it.headline }?.sorted() }
        // the first page of its 13 daily editions, the oldest first
        waitUntil({ "episodes: ${headlines()}" }) { headlines() == (4..13).map { "Edição de $it/12" }.sorted() }
        // With no seasons, the season spinner is hidden rather than shown empty.
        assertEquals(View.GONE, activity.findViewById<Spinner>(R.id.fragmentVideosSpinnerSeasons).visibility)
    }

    @Test
    fun aRetryThatFailsAgainShowsTheErrorAgain() {
        // a title that the content API does not have
        val intent = Intent(app, MovieActivityApp::class.java).putExtra(MovieActivity.MOVIE_ID_EXTRA, "t-none")
        // "t-none" is not in the catalog, so the page ends on its error view.
        val activity = Robolectric.buildActivity(MovieActivityApp::class.java, intent).setup().get()
        // The button is looked up again on every call because the error view may not exist until
        // the load fails.
        val retry = { activity.findViewById<Button>(R.id.errorButton) }
        // A click listener on the retry button is the sign that the error is shown and ready for a
        // tap.
        waitUntil({ "error shown: ${retry()?.isShown}" }) { retry()?.hasOnClickListeners() == true }

        retry()!!.performClick()
        // After the retry fails again, the listener is set again, and the error container must be
        // visible once more.
        waitUntil({ "error shown: ${retry()?.isShown}" }) { retry()!!.hasOnClickListeners() }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.errorContainer).visibility)
    }

    @Test
    fun aSignedInUserRemovesTheSeriesFromMyListAndAddsItBack() {
        AppStart.signIn("ana")
        val myList = openSeriesMyListButton()
        // "Na minha lista" means the series is already in this user's list.
        assertEquals("Na minha lista", myList.text.toString())

        myList.performClick()
        // After the tap, the label turns to "Minha lista", which is the state for a series that is
        // not in the list.
        waitUntil({ "my list: ${myList.text}" }) { myList.text.toString() == "Minha lista" }
        // the page opened again shows the title as the list now has it
        val reopened = openSeriesMyListButton()
        assertEquals("Minha lista", reopened.text.toString())
        reopened.performClick()
        // The tap adds the series back, leaving the list as it was before the test.
        waitUntil({ "my list: ${reopened.text}" }) { reopened.text.toString() == "Na minha lista" }
    }

    /** The series page as the app opens it, once its header has come. */
    private fun openSeriesMyListButton(): Button {
        val intent = Intent(app, SeriesActivityApp::class.java).putExtra(SeriesActivity.SERIES_ID_EXTRA, "t-serie")
        val activity = Robolectric.buildActivity(SeriesActivityApp::class.java, intent).setup().get()
        // A non-null titleViewModel means the header has loaded, so the My list button shows this
        // user's state.
        waitUntil({ "header: ${activity.titleViewModel}" }) { activity.titleViewModel != null }
        return activity.findViewById(R.id.myListButton)
    }
}
