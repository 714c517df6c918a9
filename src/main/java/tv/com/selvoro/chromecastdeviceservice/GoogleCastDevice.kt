package tv.com.selvoro.chromecastdeviceservice

import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastDevice
import tv.com.selvoro.globocastsdk.core.deviceService.Device

/**
 * A Google Cast device: the media route discovery found (service), or the device of a cast
 * session. Two are equal when they name the same device.
 */
class GoogleCastDevice private constructor(
    val service: MediaRouter.RouteInfo?,
    private val castDevice: CastDevice?
) : Device {

    constructor(route: MediaRouter.RouteInfo) : this(route, CastDevice.getFromBundle(route.extras))

    constructor(castDevice: CastDevice?) : this(null, castDevice)

    override val id: String
        get() = castDevice?.deviceId ?: service?.id.orEmpty()

    override val name: String
        get() = castDevice?.friendlyName ?: service?.name.orEmpty()

    override fun equals(other: Any?): Boolean = other is GoogleCastDevice && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "GoogleCastDevice($id, $name)"
}
