/*
 * Value holder for a notification campaign, which defaults to an empty string.
 */
package br.com.alsavel.android.vsp.domain.analytics.dimension.notification

data class NotificationDimension(val campaing: String = "")
