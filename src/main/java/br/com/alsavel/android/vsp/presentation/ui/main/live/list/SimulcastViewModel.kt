/*
 * Immutable, display-ready row state built by SimulcastViewModelMapper, keeping the raw start date
 * and duration next to the formatted time text.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live.list

import java.util.Date

data class SimulcastViewModel(
        val id: Int,
        val startDate: Date?,
        val durationInMilli: Int?,
        val title: String,
        val time: String,
        val channelLogoURL: String,
        val channelLogoBackgroundURL: String,
        val backgroundURL: String,
        val calabashId: String,
        val isFeatured: Boolean,
        val isLive: Boolean
)
