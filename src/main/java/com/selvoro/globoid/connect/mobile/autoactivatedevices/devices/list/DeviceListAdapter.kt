/*
 * Supplies a RecyclerView with one row per DeviceListItem. Each holder gets the shared listener
 * when it is created, and gets the item, the parent's context and the current additionalParameters
 * when it is bound.
 */
package com.selvoro.globoid.connect.mobile.autoactivatedevices.devices.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.mobile.autoactivatedevices.devices.DevicesContracts

internal class DeviceListAdapter(
    var items: List<DeviceListItem>,
    val listener: DevicesContracts.Listener
) : RecyclerView.Adapter<DeviceListViewHolder>() {

    private lateinit var context: Context
    /**
     * Read at each bind, so changing it affects only rows bound afterwards.
     */
    var additionalParameters = emptyMap<String, String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_device_list_item, parent, false)
        // Kept so onBindViewHolder can pass it on; RecyclerView creates a holder before it binds
        // one.
        context = parent.context
        return DeviceListViewHolder(view, listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DeviceListViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, context, additionalParameters)
    }
}
