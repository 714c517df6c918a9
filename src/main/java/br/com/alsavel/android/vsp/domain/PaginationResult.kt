/*
 * Holds one page of items together with whether another page can be fetched.
 */
package br.com.alsavel.android.vsp.domain

data class PaginationResult<out T>(
        val items: List<T>,
        val hasNextPage: Boolean)
