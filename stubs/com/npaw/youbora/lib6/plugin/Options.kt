// Stand-in for NPAW Youbora's plugin options (com.npaw.youbora.lib6, served by no registry):
// the account and content values that the plugin puts on each event it reports.
package com.npaw.youbora.lib6.plugin

import android.os.Bundle

class Options {
    var isEnabled: Boolean = true
    var accountCode: String? = null
    var username: String? = null
    var adsAfterStop: Int? = null
    var contentTransactionCode: String? = null
    var contentMetadata: Bundle? = null
    var contentTitle: String? = null
    var contentIsLive: Boolean? = null
    var contentCdn: String? = null
    var contentDrm: String? = null
    var contentResource: String? = null
    var contentDuration: Double? = null
    /**
     * Ten custom dimensions are kept here (1 to 4, 6 to 8, 10, 11 and 15), whereas Youbora's
     * options offer all twenty.
     */
    var contentCustomDimension1: String? = null
    var contentCustomDimension2: String? = null
    var contentCustomDimension3: String? = null
    var contentCustomDimension4: String? = null
    var contentCustomDimension6: String? = null
    var contentCustomDimension7: String? = null
    var contentCustomDimension8: String? = null
    var contentCustomDimension10: String? = null
    var contentCustomDimension11: String? = null
    var contentCustomDimension15: String? = null

    internal fun toParams(): Map<String, String> = mapOf(
        "accountCode" to accountCode,
        "username" to username,
        "transactionCode" to contentTransactionCode,
        "title" to contentTitle,
        "live" to contentIsLive?.toString(),
        "cdn" to contentCdn,
        "drm" to contentDrm,
        "resource" to contentResource,
        "duration" to contentDuration?.toString(),
        "customDimension1" to contentCustomDimension1,
        "customDimension2" to contentCustomDimension2,
        "customDimension3" to contentCustomDimension3,
        "customDimension4" to contentCustomDimension4,
        "customDimension6" to contentCustomDimension6,
        "customDimension7" to contentCustomDimension7,
        "customDimension8" to contentCustomDimension8,
        "customDimension10" to contentCustomDimension10,
        "customDimension11" to contentCustomDimension11,
        "customDimension15" to contentCustomDimension15,
    ).filterValues { it != null }.mapValues { it.value!! }
}
