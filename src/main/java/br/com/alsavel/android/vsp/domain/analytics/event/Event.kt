/*
 * Immutable analytics record of category, action and label, sent through EventRepository.
 */
package br.com.alsavel.android.vsp.domain.analytics.event

data class Event constructor(
    val category: String,
    val action: String,
    val label: String
)
