/*
 * Holds string keys, exposed through value, for internal event data. A value often differs from
 * its constant name; for example, HINT_SIZE is "drawer_hint_size".
 */
package com.selvoro.video.player.base

enum class InternalEventData(val value: String) {
    CURRENT_LIVE_PROGRAM("current_program"),
    PLUGIN_NAME("plugin_name"),
    FAST_FORWARD_REWIND_SPEED("fast_forward_rewind_speed"),
    FAST_FORWARD_REWIND_DIRECTION("fast_forward_rewind_direction"),
    CURRENT_TIME("current_time"),
    GA_EVENT_NAME("event_name"),
    HINT_SIZE("drawer_hint_size"),
    PERCENTAGE("percentage"),
    QUICK_SEEK_DIRECTION("quick_seek_direction"),
    ANIMATE_MEDIA_CONTROL_BOTTOM_GUIDELINE("animate_bottom_guideline")
}
