/*
 * Shows one device's name. A tap records a hit event and asks ExternalUserAgentAuthImpl to
 * auto-activate the device with its userCode and the bound additionalParameters. Only success is
 * reported back, through listener.onActivateDeviceSuccess; failure and cancellation produce no
 * callback.
 */
package com.selvoro.globoid.connect.mobile.autoactivatedevices.devices.list

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentAuthImpl
import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentSessionResult
import com.selvoro.globoid.connect.mobile.autoactivatedevices.devices.DevicesContracts

internal class DeviceListViewHolder(
    val view: View,
    val listener: DevicesContracts.Listener
) : RecyclerView.ViewHolder(view) {

    private lateinit var context: Context
    private var additionalParameters = emptyMap<String, String>()

    fun bind(item: DeviceListItem, context: Context, additionalParameters: Map<String, String>) {
        this.context = context
        this.additionalParameters = additionalParameters

        val deviceName = view.findViewById<AppCompatTextView>(R.id.device_name)
        deviceName.text = item.deviceName

        // The click listener is replaced on every bind, so a recycled holder activates the item it
        // was last bound to.
        view.setOnClickListener {
            EventBus.publisher.publish(HitEventType.AUTO_ACTIVATE_DEVICE_TV)
            activateDevice(item)
        }
    }

    private fun activateDevice(item: DeviceListItem) {
        // A new auth object is built for each tap from the context stored by bind, so bind must
        // have run before any click.
        ExternalUserAgentAuthImpl(context).autoActivateDevice(item.userCode, additionalParameters, object : ExternalUserAgentSessionResult {
            override fun onSuccess() {
                listener.onActivateDeviceSuccess()
            }

            override fun onFailure(error: Throwable) {
            }

            override fun onCancel() {
            }
        })
    }

}
