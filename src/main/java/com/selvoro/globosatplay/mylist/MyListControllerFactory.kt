/*
 * Supplies ViewModelProvider with a MyListController built from the three collaborators it holds,
 * reordered to match the controller's constructor.
 */
package com.selvoro.globosatplay.mylist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender

class MyListControllerFactory (
    private val screenSender: ScreenSender,
    private val eventSender: EventSender,
    private val myListGetter: MyListGetter
) : ViewModelProvider.Factory {

    /**
     * Each call creates a new controller that shares the same getter and senders.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MyListController(
            myListGetter,
            screenSender,
            eventSender,
        ) as T
    }
}
