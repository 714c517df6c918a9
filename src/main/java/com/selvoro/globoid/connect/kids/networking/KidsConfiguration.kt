package com.selvoro.globoid.connect.kids.networking

import android.net.Uri
import com.selvoro.globoid.connect.core.model.GloboIDEnvironment
import com.selvoro.globoid.connect.devices.DevicesConfiguration

/** The kids endpoint of the devices server: GET lists, POST creates, PUT updates, DELETE removes. */
internal class KidsConfiguration(private val environment: GloboIDEnvironment) {
    fun kidsEndpoint(): Uri = Uri.parse(DevicesConfiguration(environment).host().append("/api/v1/kids").toString())
}
