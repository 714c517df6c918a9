/*
 * Runs a multiscreen Search on the application context and keeps the list of found services. The
 * whole list is pushed to the listener when discovery begins and after each found or lost event.
 */
package com.selvoro.globoid.network.services.discovery.smartview.service

import android.content.Context
import com.samsung.multiscreen.Search
import com.samsung.multiscreen.Service

class SamsungDiscoveryImpl(
    context: Context,
    private val listener: SamsungDiscoveryListener
) : Search.OnServiceFoundListener,
    Search.OnServiceLostListener,
    SamsungDiscovery {

    private val searchService: Search = Service.search(context.applicationContext)
    /**
     * Found services are deduplicated by equals, but lost ones are removed by id, so every entry
     * sharing that id goes. The same mutable instance is handed to the listener each time.
     */
    private var availableDevices: MutableList<Service> = emptyList<Service>().toMutableList()

    init {
        searchService.setOnServiceFoundListener(this)
        searchService.setOnServiceLostListener(this)
    }

    override fun beginDiscover() {
        searchService.start()
        // Reports the list right after start, so a restarted search shows services found earlier,
        // since stopDiscover never clears it.
        listener.onDiscoverDevices(availableDevices)
    }

    override fun stopDiscover() {
        searchService.stop()
    }

    override fun onFound(service: Service?) {
        service?.let { device ->
            if(!availableDevices.contains(device)) {
                availableDevices.add(device)
            }

            listener.onDiscoverDevices(availableDevices)
        }
    }

    override fun onLost(service: Service?) {
        service?.let { device ->
            availableDevices.removeAll { it.id == device.id }
            listener.onDiscoverDevices(availableDevices)
        }
    }

}
