/*
 * The two component values that CdComponentTypeImpl can record.
 */
package com.selvoro.globosatplay.analytics.dimension.cdcomponenttype

enum class Component {
    CHANNEL_NAVIGATION,
    EPG
}
