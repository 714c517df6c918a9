package com.selvoro.globoid.connect.mobile.configuration

import com.selvoro.globoid.network.services.discovery.nsd.model.NSDConfiguration
import com.selvoro.globoid.network.services.discovery.smartview.model.SmartViewConfiguration
import com.selvoro.globoid.network.services.discovery.webos.model.LGConfiguration

/**
 * The library's configuration, handed out by GloboIDConnect.configuration(); the device-activation
 * screens read their discovery settings from it: each kind of discovery runs when it is set.
 */
class Configuration {
    var nsdConfiguration: NSDConfiguration? = null
    var smartViewConfiguration: SmartViewConfiguration? = null
    var lgConfiguration: LGConfiguration? = null
}
