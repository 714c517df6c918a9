/*
 * Assembles the contact-us screen. It holds the fragment weakly and builds a presenter for it. It
 * subscribes the caller's three field observers to the presenter's observables, then gets the
 * controller from ViewModelProviders through a factory that builds dependencies from the
 * fragment's activity. All three setters must be called before build, because build reads the
 * lateinit observers while the fragment is alive. build returns null once the fragment has been
 * collected.
 */
package com.selvoro.globosatplay.contact_us

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.selvoro.globosatplay.R
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.contact_us.view.ContactUsFragment
import com.selvoro.globosatplay.contact_us.view.ContactUsPresenter
import com.selvoro.globosatplay.contact_us.view.ContactUsPresenterImpl
import com.selvoro.globosatplay.remoteconfig.RemoteConfigManager
import java.lang.ref.WeakReference

@Suppress("UNCHECKED_CAST")
class ContactUsInjection {

    /**
     * A weak reference, so this object does not keep the fragment alive.
     */
    private val fragmentRef: WeakReference<ContactUsFragment>

    /**
     * Set only through the chained setters; reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emailObserver: Observer<Boolean>
    private lateinit var subjectObserver: Observer<Boolean>
    private lateinit var messageObserver: Observer<Boolean>

    constructor(contactUsFragment: ContactUsFragment) {
        this.fragmentRef = WeakReference(contactUsFragment)
    }

    fun build(): ContactUsController? {

        val fragment = fragmentRef.get()

        // The presenter is built even when the fragment is gone, with a null hint and a null
        // view.
        val presenter = ContactUsPresenterImpl(fragment?.getString(R.string.spinner_hint_text), fragment)
        fragment?.let {
            fragment.viewLifecycleOwner
            // Each observer uses the fragment as its lifecycle owner.
            presenter.emailObservable.observe(fragment, emailObserver)
            presenter.subjectObservable.observe(fragment, subjectObserver)
            presenter.messageObservable.observe(fragment, messageObserver)
        }

        // ViewModelProviders reuses a controller already stored for this fragment, so the factory
        // is only used the first time; a reused controller is handed this presenter.
        return fragment?.let {
            ViewModelProviders
                    .of(fragment, getContactUsControllerFactory(presenter, fragment))
                    .get(ContactUsController::class.java)
                    .also { controller -> controller.presenter = presenter }
        }

    }

    /**
     * The activity may be null if the fragment has none, and it is passed as is to every builder.
     */
    private fun getContactUsControllerFactory(presenter: ContactUsPresenter, fragment: ContactUsFragment?): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            /**
             * modelClass is ignored, and the result is always a ContactUsController cast to T.
             * That unchecked cast is why the class suppresses the warning.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ContactUsController(
                        remoteConfigManager = RemoteConfigManager.instance,
                        contactUsSender = ContactUsSender.make(fragment?.activity),
                        presenter = presenter, screenSender = ScreenSender.Builder()
                        .setActivity(fragment?.activity)
                        .build(),
                        eventSender = EventSender.Builder()
                                .setActivity(fragment?.activity)
                                .build()
                ) as T
            }
        }
    }

    /**
     * Returns this so the setters can be chained before build.
     */
    fun setEmailObserver(emailObserver: Observer<Boolean>): ContactUsInjection {
        this.emailObserver = emailObserver
        return this

    }

    fun setSubjectObserver(subjectObserver: Observer<Boolean>): ContactUsInjection {
        this.subjectObserver = subjectObserver
        return this
    }

    fun setMessageObserver(messageObserver: Observer<Boolean>): ContactUsInjection {
        this.messageObserver = messageObserver
        return this
    }
}
