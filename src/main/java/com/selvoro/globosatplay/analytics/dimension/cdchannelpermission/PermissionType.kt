/*
 * Three permission outcomes passed to CdChannelPermission.set for the channel permission
 * dimension.
 */
package com.selvoro.globosatplay.analytics.dimension.cdchannelpermission

enum class PermissionType {
    HAS_PERMISSION,
    GEOBLOCK,
    NOT_SUBSCRIBER
}
