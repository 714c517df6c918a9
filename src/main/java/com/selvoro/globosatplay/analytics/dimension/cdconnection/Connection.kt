/*
 * Connection categories, from NONE and WIFI through the mobile generations to OTHER.
 */
package com.selvoro.globosatplay.analytics.dimension.cdconnection

enum class Connection {
    NONE,
    WIFI,
    _2G,
    _3G,
    _4G,
    OTHER
}
