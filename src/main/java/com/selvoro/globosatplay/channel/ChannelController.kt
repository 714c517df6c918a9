package com.selvoro.globosatplay.channel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.channel.get.channel.ChannelGetter
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel that loads the channel list, pushes loading, list or error state to the presenter and
 * sends the matching analytics screen.
 */
class ChannelController (
    private val channelGetter: ChannelGetter,
    internal var presenter: ChannelPresenter,
    private val screenSender: ScreenSender
): ViewModel() {

    /**
     * Runs on the IO dispatcher, so presenter and screen sender are called off the main thread.
     * Only IOException becomes the error state; other exceptions are not caught here. Each call
     * starts a new coroutine, cancelled when the ViewModel is cleared.
     */
    fun getChannels() = viewModelScope.launch(Dispatchers.IO) {
        try {
            // Loading state and the list screen go out before the fetch, so they are sent even
            // when the fetch fails.
            presenter.presentLoadingState()
            screenSender.sendChannelListScreen()
            val channels = channelGetter.getChannels()
            presenter.presentListState(channels)
        } catch (exception: IOException) {
            presenter.presentErrorState()
            screenSender.sendConnectionlessScreen()
        }
    }

    class Builder {
        private lateinit var presenter: ChannelPresenter
        /**
         * Both fields are lateinit: call setFragment before build and setPresenter before the
         * factory runs, or UninitializedPropertyAccessException is thrown.
         */
        private lateinit var fragmentRef: WeakReference<Fragment?>

        fun setPresenter(presenter: ChannelPresenter): Builder {
            this.presenter = presenter
            return this
        }

        fun setFragment(fragment: Fragment?): Builder {
            this.fragmentRef = WeakReference(fragment)
            return this
        }

        /**
         * Returns null once the fragment has been collected. The controller is scoped to the
         * fragment, so later builds for the same fragment, as after a configuration change,
         * return the existing instance without calling the factory, handing it this builder's
         * presenter.
         */
        fun build(): ChannelController? {
            val fragment = this.fragmentRef.get()
            return if (fragment != null) {
                val screenSender = ScreenSender.Builder().setActivity(fragment.activity).build()
                val customFactory = getChannelControllerFactory(screenSender)
                val provider = ViewModelProviders.of(fragment, customFactory)
                provider.get(ChannelController::class.java).also { it.presenter = presenter }
            } else null
        }

        // Factory that builds the controller with this builder's presenter and the given screen sender
        private fun getChannelControllerFactory(screenSender: ScreenSender): ViewModelProvider.Factory {
            return object: ViewModelProvider.Factory {
                /**
                 * Ignores modelClass and always creates a ChannelController, hence the unchecked
                 * cast.
                 */
                override fun <T: ViewModel> create(modelClass: Class<T>): T {
                    val channelGetter = ChannelGetter.Factory.make()
                    @Suppress("UNCHECKED_CAST")
                    return ChannelController(channelGetter, presenter, screenSender) as T
                }
            }
        }
    }
}
