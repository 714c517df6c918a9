/*
 * Holds the scope string requested for each config area; CONTACT_US requests "feedback".
 */
package com.selvoro.globosatplay.remoteconfig.get

internal enum class RemoteConfigScope(val scope: String) {
    LIVE(scope = "live"),
    CHANNELS(scope = "channels"),
    WHATSNEW(scope = "whats-new"),
    CONTACT_US(scope = "feedback"),
    RATINGS(scope = "ratings");
}
