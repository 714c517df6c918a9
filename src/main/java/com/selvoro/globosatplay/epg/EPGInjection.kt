/*
 * Assembles an EpgController for an EPG fragment. The fragment serves as the view, beside a
 * broadcast fetcher set up for tablet or phone, analytics senders built from the fragment's
 * activity and three analytics dimensions. The location provider is built once in the constructor
 * and shared by every make() call, while the other collaborators are made fresh on each call.
 */
package com.selvoro.globosatplay.epg

import com.selvoro.globosatplay.analytics.dimension.cdcomponenttype.CdComponentType
import com.selvoro.globosatplay.analytics.dimension.cdepgrelativetime.CdEpgRelativeTime
import com.selvoro.globosatplay.analytics.dimension.cdvideo.CdVideo
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.BroadcastsFetcher
import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.epg.view.EpgFragment
import com.selvoro.globosatplay.geofencing.location.LocationProvider

import java.lang.ref.WeakReference

class EPGInjection(epgFragment: EpgFragment) {
    /**
     * Held weakly, so each get() in make() can return null once the fragment is gone, which passes
     * on a null view and a null tablet flag.
     */
    private val fragmentRef = WeakReference(epgFragment)

    /**
     * requireActivity throws unless the fragment is attached when this object is created.
     */
    private val locationProvider = LocationProvider.Builder()
        .setActivity(epgFragment.requireActivity())
        .build()

    fun make(): EpgController {
        return EpgController(
            epgView = fragmentRef.get(),
            broadcastsFetcher = BroadcastsFetcher.Builder()
                .setIsTablet(fragmentRef.get()?.isTablet())
                .build(),
            locationProvider = locationProvider,
            screenSender = ScreenSender.Builder().setActivity(fragmentRef.get()?.activity).build(),
            eventSender = EventSender.Builder().setActivity(fragmentRef.get()?.requireActivity()).build(),
            cdEpgRelativeTime = CdEpgRelativeTime.make(),
            cdVideo = CdVideo.make(),
            cdComponentType = CdComponentType.make()
        )
    }
}
