package com.selvoro.video.player.plugin.container.ga

/**
 * Keys of the player's Google Analytics hits. Params and tracker params are the Measurement
 * Protocol parameter names. Nothing in the tree fixes the player's custom dimension and metric
 * numbers (the app's own extras use cd70-cd72 and cd95-cd97), so they are numbered here in the order
 * GaCustomDataFiller sends them.
 */
object GASchema {

    enum class GACustomParamIds(val id: String) {
        CLIENT_ID("cid"),
        EVENT_CATEGORY("ec"),
        EVENT_ACTION("ea"),
        EVENT_LABEL("el"),
        NON_INTERACTION("ni"),
        APP_NAME("an"),
        APP_ID("aid"),
        APP_VERSION("av"),
        CACHE_BUSTER("z"),
    }

    enum class GATrackerParamIds(val id: String) {
        TRACK_ID("tid"),
        API_VERSION("v"),
        USER_AGENT("ua"),
        SCREEN_RESOLUTION("sr"),
        USER_LANGUAGE("ul"),
    }

    enum class GACustomDimensionIds(val id: Int) {
        AMBIENT(1),
        PLATFORM(2),
        PLATFORM_MANUFACTURER(3),
        ARCHIVED(4),
        SUBSCRIBER_ONLY(5),
        VIDEO_ID(6),
        CHANNEL(7),
        PROGRAM(8),
        EPISODE_NAME(9),
        DOMAIN(10),
        KIND(11),
        CATEGORY(12),
        LENGTH_RANGE(13),
        GSAT_OP(14),
        PRODUTC_ISP(15),
        CHANNEL_ID(16),
        PROGRAM_ID(17),
        KEEP_WATCHING(18),
        AD_LOAD_ERROR(19),
        EXHIBITED_AT(20),
        CREATED_AT(21),
        LENGTH(22),
        AUTO_PLAY(23),
        QUALITY(24),
        PLAYER_VERSION(25),
        SCHEMA_VERSION(26),
        AFFILIATE_CODE(27),
        SERVICE_ID(28),
        CONNECTIVITY(29),
        DVR(30),
        EPG_CHANNEL_ID(31),
        EPG_CHANNEL(32),
        EPG_PROGRAM_ID(33),
        EPG_PROGRAM(34),
        AUDIO(35),
        SUBTITLE(36),
        VIDEO_SESSION_ID(37),
    }

    enum class GACustomMetricIds(val id: Int) {
        VIDEO_START(1),
        VIDEO_PLAYTIME(2),
        VIDEO_COMPLETE(3),
        VIDEO_BUCKET10(4),
        VIDEO_BUCKET25(5),
        VIDEO_BUCKET50(6),
        VIDEO_BUCKET75(7),
        VIDEO_BUCKET90(8),
        VIDEO_BUCKET100(9),
        VIDEO_SEEK(10),
        VIDEO_SKIP_RECAP_DISPLAYED(11),
        VIDEO_SKIP_RECAP_CLICKED(12),
        VIDEO_SKIP_INTRO_DISPLAYED(13),
        VIDEO_SKIP_INTRO_CLICKED(14),
        VIDEO_LOAD(15),
        VIDEO_LOADTIME(16),
        START_OVER_CLICKED(17),
        QUICK_SEEK_TAPPED(18),
        RECAP_AUTO_SKIP(19),
    }
}
