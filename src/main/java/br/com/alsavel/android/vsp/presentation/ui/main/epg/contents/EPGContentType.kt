/*
 * Timing of a programme against now; chooses the row layout, clickability and alpha.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.contents

enum class EPGContentType {
    FUTURE,
    CURRENT,
    PAST
}
