/*
 * Lists the string keys under which player options are looked up, with each entry carrying its key
 * as value. Nested enums give the keys for metadata fields and named quality levels.
 */
package com.selvoro.video.player

enum class PlayerOption(val value: String) {
    TOKEN("token"),
    LATITUDE("latitude"),
    LONGITUDE("longitude"),
    PAY_TV_SERVICE_PROVIDER("payTvServiceProvider"),
    DAX_EXTRAS("daxExtras"),
    HORIZON_EXTRAS("horizonExtras"),
    AD_UNIT("adUnit"),
    AD_CUSTOM_DATA("adCustomData"),
    DAI_CUSTOM_DATA("daiCustomData"),
    DISABLE_ADS("disableAds"),
    AD_ACCOUNT("adAccount"),
    AD_CMS("adCms"),
    GA_PRODUCT_UA("gaProductUA"),
    GA_CLIENT_ID("gaClientId"),
    GA_EXTRAS("gaExtras"),
    VIDEO_QUALITY("videoQuality"),
    ALLOW_RESTRICTED_CONTENT("allowRestrictedContent"),
    IS_LIVE_CONTENT("isLiveContent"),
    GLOBO_ID("globoId"),
    SKIP_RECAP("skipRecap"),
    ENABLE_BACK_BUTTON("enableBackButton"),
    METADATA("metadata");

    enum class MetadataOption(val value: String) {
        TITLE("mdTitle")
    }

    enum class QualityOption(val value: String) {
        LOW("low"),
        MID("mid"),
        HIGH("high"),
        MAX("max");

        companion object {
            /**
             * Matches the string value, not the enum name: "high" gives HIGH, while "HIGH" or any
             * unknown string gives null.
             */
            fun fromValue(name: String) : QualityOption? =
                values().find { it.value == name }
        }
    }
}
