/*
 * Holds shared string keys: two intent-extra keys for passing the user and parameters to the
 * activation screen, and, for each discovery source, the keys for a device's name and user code.
 */
package com.selvoro.globoid.connect.mobile.autoactivatedevices

class Constants {
    companion object {
        const val ACTIVATE_DEVICES_GLOBO_ID_USER_EXTRA_PARAMETER_KEY = "activateDevicesGloboIdUserExtra"
        const val ACTIVATE_DEVICES_ADDITIONAL_PARAMETERS_EXTRA_PARAMETER_KEY = "activateDevicesAdditionalParametersExtra"
        const val SMART_VIEW_DEVICE_NAME_KEY = "devicename.globoid.selvoro.com"
        const val SMART_VIEW_DEVICE_USER_CODE_KEY = "userCode"
        const val WEB_OS_DEVICE_NAME_KEY = "friendlyName"
        /**
         * The three user-code keys share one value; only the device-name keys differ between
         * sources.
         */
        const val WEB_OS_DEVICE_USER_CODE_KEY = "userCode"
        const val NSD_DEVICE_NAME_KEY = "deviceName"
        const val NSD_DEVICE_USER_CODE_KEY = "userCode"
    }
}
