/*
 * Collects device identity values for the player: a hashed device id, a display name, a Google
 * instance id and raw Build fields. Every property is computed once, in declaration order, when
 * DeviceData is first accessed. deviceId and instanceId read BaseObject.applicationContext, so it
 * must be set before that first access; later reads return the stored values.
 */
package com.selvoro.video.player.device

import android.os.Build
import android.provider.Settings
import com.google.android.gms.iid.InstanceID
import io.meltaria.player.base.BaseObject
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

object DeviceData {
    @Deprecated(
        message = "This attribute will be replaced by DeviceData.instanceId",
        replaceWith = ReplaceWith("DeviceData.instanceId", "com.selvoro.video.player.device"))
    val udid = deviceId()
    val suggestedName = deviceName()
    val instanceId = instanceId()
    val osVersion = Build.VERSION.SDK_INT
    val os = "android"
    val model = Build.MODEL
    val manufacturer = Build.MANUFACTURER

    // Hex MD5 of the Android id combined with manufacturer and model
    private fun deviceId(): String {
        val androidId = Settings.Secure.getString(
                BaseObject.applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
        )
        val serial = Build.MANUFACTURER + Build.MODEL
        return String(Hex.encodeHex(DigestUtils.md5((androidId + serial).toByteArray())))
    }

    private fun deviceName(): String {
        val manufacturer = Build.MANUFACTURER
        var model = Build.MODEL
        // Adds the manufacturer only when the model lacks it: manufacturer Acme with model X1
        // gives Acme X1, while model Acme X1 stays unchanged.
        if (!model.startsWith(manufacturer)) {
            model = "$manufacturer $model"
        }

        return model.capitalize()
    }

    private fun instanceId(): String =
            InstanceID.getInstance(BaseObject.applicationContext).id
}
