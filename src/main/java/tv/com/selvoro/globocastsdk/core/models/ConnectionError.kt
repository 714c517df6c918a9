package tv.com.selvoro.globocastsdk.core.models

import tv.com.selvoro.globocastsdk.api.models.GlobocastError
import tv.com.selvoro.globocastsdk.core.deviceService.Device

/**
 * No configured service owns the device, so no connection could be started.
 */
class ConnectionError(val device: Device) :
    GlobocastError(Error("Não foi possível se conectar ao dispositivo ${device.name}."))
