/*
 * Search suggestion wrapping a single text value.
 */
package br.com.alsavel.android.vsp.domain.search

data class Suggest(val text: String)
