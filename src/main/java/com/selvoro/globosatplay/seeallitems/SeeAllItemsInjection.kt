/*
 * Builds a MyListControllerFactory for a fragment. The screen and event senders come from the
 * fragment's activity, and a MyListGetter is configured by whether the fragment reports a tablet.
 */
package com.selvoro.globosatplay.seeallitems

import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.mylist.MyListControllerFactory
import com.selvoro.globosatplay.mylist.MyListGetter
import java.lang.ref.WeakReference

class SeeAllItemsInjection(private val fragment: WeakReference<Fragment>) {

    fun buildControllerFactory(): MyListControllerFactory {
        // A collected fragment raises NullPointerException here. requireActivity() below throws
        // IllegalStateException if the fragment is not attached. Each call creates new sender and
        // getter instances.
        val myFragment = fragment.get() ?: throw NullPointerException("Fragment is null")
        val screenSender = ScreenSender.Builder()
            .setActivity(myFragment.requireActivity())
            .build()
        val eventSender = EventSender.Builder()
            .setActivity(myFragment.requireActivity())
            .build()
        val myListGetter = MyListGetter.Builder()
            .setIsTablet(myFragment.isTablet())
            .build()

        return MyListControllerFactory(screenSender, eventSender, myListGetter)
    }
}
