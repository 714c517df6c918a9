/*
 * Device forms for the device header; each one also carries a numeric value.
 */
package com.selvoro.globosatplay.jarvis.apollo

enum class Device(val value: Int) {
    TABLET(6542),
    MOBILE(3462),
    TV(4742);
}
