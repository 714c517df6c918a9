/*
 * The two sort directions EpisodeListOrder chooses between for a program's episodes.
 */
package br.com.alsavel.android.vsp.domain.episode

enum class Order {
    ASCENDING,
    DESCENDING
}
