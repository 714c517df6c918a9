/*
 * Drives a title detail screen from a ViewModel. It loads a series, movie or program title by id,
 * adds or removes the title on the user's list and starts login, passing each result to a
 * TitlePresenter and reporting screens and events to the analytics senders. The nested Builder
 * collects the presenter, a tablet flag and the activity, then gets the controller through
 * ViewModelProviders with a factory that builds each getter from Jarvis.instance. Loading runs in
 * viewModelScope on Dispatchers.IO, and presenter calls are switched to Dispatchers.Main.
 */
package com.selvoro.globosatplay.title

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.title.continuewatching.service.ContinueWatchingMovieClientService
import com.selvoro.globosatplay.jarvis.modules.title.continuewatching.service.ContinueWatchingProgramClientService
import com.selvoro.globosatplay.jarvis.modules.title.continuewatching.service.ContinueWatchingSerieClientService
import com.selvoro.globosatplay.jarvis.modules.title.movie.service.MovieTitleClientService
import com.selvoro.globosatplay.jarvis.modules.title.mylist.service.MyListMutationClientService
import com.selvoro.globosatplay.jarvis.modules.title.program.service.ProgramTitleClientService
import com.selvoro.globosatplay.jarvis.modules.title.serie.service.SerieTitleClientService
import com.selvoro.globosatplay.title.get.ContinueWatchingMapper
import com.selvoro.globosatplay.title.get.movie.MovieTitleGetter
import com.selvoro.globosatplay.title.get.movie.MovieTitleGetterImpl
import com.selvoro.globosatplay.title.get.movie.continuewatching.service.ContinueWatchingMovieServiceImpl
import com.selvoro.globosatplay.title.get.movie.service.MobileMovieTitleMapper
import com.selvoro.globosatplay.title.get.movie.service.MovieTitleServiceImpl
import com.selvoro.globosatplay.title.get.movie.service.TabletMovieTitleMapper
import com.selvoro.globosatplay.title.get.mylist.MyListService
import com.selvoro.globosatplay.title.get.mylist.MyListServiceImpl
import com.selvoro.globosatplay.title.get.program.ProgramTitleGetter
import com.selvoro.globosatplay.title.get.program.ProgramTitleGetterImpl
import com.selvoro.globosatplay.title.get.program.continuewatching.service.ContinueWatchingProgramServiceImpl
import com.selvoro.globosatplay.title.get.program.service.MobileProgramTitleMapper
import com.selvoro.globosatplay.title.get.program.service.ProgramTitleServiceImpl
import com.selvoro.globosatplay.title.get.program.service.TabletProgramTitleMapper
import com.selvoro.globosatplay.title.get.serie.SerieTitleGetter
import com.selvoro.globosatplay.title.get.serie.SerieTitleGetterImpl
import com.selvoro.globosatplay.title.get.serie.continuewatching.service.ContinueWatchingSerieServiceImpl
import com.selvoro.globosatplay.title.get.serie.service.MobileSerieTitleMapper
import com.selvoro.globosatplay.title.get.serie.service.SerieTitleServiceImpl
import com.selvoro.globosatplay.title.get.serie.service.TabletSerieTitleMapper
import com.selvoro.playground.globoauth.GloboAuth
import com.selvoro.playground.globoauth.User
import com.selvoro.playground.globoauth.exception.GloboAuthException
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * loginCallback defaults to null, so a controller built without it sends only the login screen
 * event when login is called.
 */
class TitleController (
    private val serieTitleGetter: SerieTitleGetter,
    private val movieTitleGetter: MovieTitleGetter,
    private val programTitleGetter: ProgramTitleGetter,
    private val myListService: MyListService,
    private val presenter: TitlePresenter,
    private val auth: GloboAuth,
    private val screenSender: ScreenSender,
    private val eventSender: EventSender,
    private val loginCallback: GloboAuth.LoginCallback? = null
) : ViewModel() {

    /**
     * setPresenter and setActivity must both be called before build, because build reads the
     * lateinit presenter and activityRef and would otherwise throw
     * UninitializedPropertyAccessException.
     */
    class Builder {

        private lateinit var presenter: TitlePresenter
        /**
         * Picks the tablet mappers when true and the mobile mappers when false, for all three
         * title kinds.
         */
        private var isTablet = false
        /**
         * Only a WeakReference to the activity is held, so the builder itself does not keep the
         * activity alive.
         */
        private lateinit var activityRef: WeakReference<AppCompatActivity>

        fun setPresenter(presenter: TitlePresenter): Builder {
            this.presenter = presenter
            return this
        }

        fun setIsTablet(isTablet: Boolean): Builder {
            this.isTablet = isTablet
            return this
        }

        fun setActivity(activity: AppCompatActivity?): Builder {
            this.activityRef = WeakReference(activity)
            return this
        }

        fun build(): TitleController {
            // Both senders and the ViewModelProviders lookup use this one resolved activity.
            val activity = activityRef.get()

            val screenSender = ScreenSender.Builder()
                .setActivity(activity)
                .build()

            val eventSender = EventSender.Builder()
                .setActivity(activity)
                .build()

            val factory = getTitleControllerFactory(screenSender, eventSender)

            // ViewModelProviders returns the TitleController already in this activity's
            // ViewModelStore if there is one. The factory runs only the first time, so a later
            // build returns the existing instance with the presenter and tablet flag it was
            // created with.
            return ViewModelProviders.of(activity!!, factory)
                .get(TitleController::class.java)
        }

        private fun getTitleControllerFactory(
            screenSender: ScreenSender,
            eventSender: EventSender
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // The cast is unchecked because create is generic in T while it always builds a
                // TitleController, whatever modelClass is asked for.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Every getter and the list service share this single Jarvis instance.
                    val jarvis = Jarvis.instance
                    val auth = GloboAuth.instance

                    val serieTitleGetter = makeSerieGetter(jarvis, isTablet)
                    val movieTitleGetter = makeMovieGetter(jarvis, isTablet)
                    val programTitleGetter = makeProgramGetter(jarvis, isTablet)
                    val myListService = makeMyListService(jarvis)

                    // Maps the three GloboAuth outcomes onto one presenter call: success shows
                    // logged in, while failure and cancel both show logged out.
                    val loginCallback = object : GloboAuth.LoginCallback {
                        override fun onFailure(globoAuthException: GloboAuthException) {
                            presenter.presentLoginState(false)
                        }

                        override fun onCancel() {
                            presenter.presentLoginState(false)
                        }

                        override fun onSuccess(user: User) {
                            presenter.presentLoginState(true)
                        }
                    }

                    return TitleController(
                        serieTitleGetter,
                        movieTitleGetter,
                        programTitleGetter,
                        myListService,
                        presenter,
                        auth,
                        screenSender,
                        eventSender,
                        loginCallback
                    ) as T
                }
            }

        /**
         * The series, movie and program factories share one layout: a client service and a
         * continue-watching service, which reuses the shared ContinueWatchingMapper, feed a title
         * service that also gets the chosen mapper. The getter wraps that title service.
         */
        private fun makeSerieGetter(jarvis: Jarvis, isTablet: Boolean): SerieTitleGetter {
            val mapper = if (isTablet) TabletSerieTitleMapper else MobileSerieTitleMapper

            return SerieTitleGetterImpl(
                SerieTitleServiceImpl(
                    SerieTitleClientService(jarvis),
                    ContinueWatchingSerieServiceImpl(ContinueWatchingSerieClientService(jarvis), ContinueWatchingMapper),
                    mapper
                )
            )
        }

        private fun makeMovieGetter(jarvis: Jarvis, isTablet: Boolean): MovieTitleGetter {
            val mapper = if (isTablet) TabletMovieTitleMapper else MobileMovieTitleMapper

            return MovieTitleGetterImpl(
                MovieTitleServiceImpl(
                    MovieTitleClientService(jarvis),
                    ContinueWatchingMovieServiceImpl(ContinueWatchingMovieClientService(jarvis), ContinueWatchingMapper),
                    mapper
                )
            )
        }

        private fun makeProgramGetter(jarvis: Jarvis, isTablet: Boolean): ProgramTitleGetter {
            val mapper = if (isTablet) TabletProgramTitleMapper else MobileProgramTitleMapper

            return ProgramTitleGetterImpl(
                ProgramTitleServiceImpl(
                    ProgramTitleClientService(jarvis),
                    ContinueWatchingProgramServiceImpl(ContinueWatchingProgramClientService(jarvis), ContinueWatchingMapper),
                    mapper
                )
            )
        }

        /**
         * Unlike the title getters, the list service needs no mapper, so isTablet does not affect
         * it.
         */
        private fun makeMyListService(jarvis: Jarvis): MyListService =
            MyListServiceImpl(
                MyListMutationClientService(jarvis)
            )
    }

    /**
     * Returns the launched Job. Fetching runs on Dispatchers.IO, and each presenter call hops to
     * Main.
     */
    fun showTitleAsync(titleId: String, titleType: TitleType) =
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is shown before the screen event and the fetch, so the view shows it while
            // the title is still being fetched.
            withContext(Dispatchers.Main) {
                presenter.presentLoading()
            }

            // The title screen is reported once per call, before the fetch, whether or not the
            // fetch succeeds.
            screenSender.sendTitleScreen(titleId)

            // Only IOException is handled here. Any other exception from a getter is not caught in
            // this block.
            try {
                // Each TitleType has its own getter and presenter overload. For example, MOVIES
                // calls tryGetMovieTitle and passes the result to present.
                when (titleType) {
                    TitleType.SERIES -> {
                        val title = serieTitleGetter.tryGetSerieTitle(titleId)
                        withContext(Dispatchers.Main) {
                            presenter.present(title!!)
                        }
                    }
                    TitleType.MOVIES -> {
                        val title = movieTitleGetter.tryGetMovieTitle(titleId)
                        withContext(Dispatchers.Main) {
                            presenter.present(title!!)
                        }
                    }
                    TitleType.PROGRAM -> {
                        val title = programTitleGetter.tryGetProgramTitle(titleId)
                        withContext(Dispatchers.Main) {
                            presenter.present(title!!)
                        }
                    }
                }
            } catch (e: IOException) {
                // Both the error view and the connectionless screen event are sent on Main, after
                // the failed fetch.
                withContext(Dispatchers.Main) {
                    presenter.presentError()
                    screenSender.sendConnectionlessScreen()
                }
            }
        }

    /**
     * The login screen is reported first, then auth.login starts with the callback that sends the
     * outcome to presentLoginState.
     */
    fun login() =
        viewModelScope.launch(Dispatchers.IO) {
            screenSender.sendLoginScreen()
            loginCallback?.let { auth.login(it) }
        }

    /**
     * favorited is whether the title is currently on the list: false adds it, true removes it.
     */
    fun myListClick(titleId: String, favorited: Boolean) {
        // No dispatcher is given, so this launches on viewModelScope's default and calls the
        // presenter without switching context.
        viewModelScope.launch {
            when (favorited) {
                false -> {
                    // The analytics event is sent before the service call, so it is recorded
                    // whatever the result turns out to be.
                    eventSender.sendMyListAdd(titleId)
                    val saved = myListService.addOnMyList(titleId)
                    // saved is passed through unchanged, so the presenter decides what a failed
                    // add shows.
                    presenter.presentSavedOnMyList(saved)
                }
                true -> {
                    eventSender.sendMyListRemove(titleId)
                    val removed = myListService.removeOfMyList(titleId)
                    // removed is likewise passed through as returned by removeOfMyList.
                    presenter.presentRemovedOfMyList(removed)
                }
            }
        }
    }


}
