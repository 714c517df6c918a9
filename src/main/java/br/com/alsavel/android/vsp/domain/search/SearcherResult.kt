/*
 * One page of results: the items, whether another page follows, and a count.
 */
package br.com.alsavel.android.vsp.domain.search

class SearcherResult<T>(
	val items: List<T>,
	val hasNext: Boolean,
	val count: Int
) {

}
