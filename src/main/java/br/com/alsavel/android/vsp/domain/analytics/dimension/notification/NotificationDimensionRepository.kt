/*
 * Mutable, nullable slot holding the current notification dimension.
 */
package br.com.alsavel.android.vsp.domain.analytics.dimension.notification

interface NotificationDimensionRepository {
    var dimension: NotificationDimension?
}
