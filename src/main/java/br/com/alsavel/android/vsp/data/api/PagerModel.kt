/*
 * Holds a list response's paging fields, read by Gson from snake_case keys, and tells from them
 * whether another page follows; a missing field makes that answer false.
 */
package br.com.alsavel.android.vsp.data.api

import com.google.gson.annotations.SerializedName

data class PagerModel(
	@SerializedName("next_page") val nextPage: Int? = null,
	@SerializedName("current_page") val currentPage: Int? = null,
	@SerializedName("previous_page") val previousPage: Int? = null,
	@SerializedName("per_page") val perPage: Int? = null,
	@SerializedName("total_entries") val totalEntries: Int? = null,
	@SerializedName("total_pages") val totalPages: Int? = null,
	@SerializedName("offset") val offset: Int? = null) {

	fun hasNextPage(): Boolean {
		try {
			val currPage = currentPage ?: throw nullPagerException
			val entryCount = totalEntries ?: throw nullPagerException
			val pageSize = perPage ?: throw nullPagerException

			// E.g. current page 2, 10 per page, 25 entries: 20 < 25, so true; on page 3, 30 is not
			// less than 25, so false.
			return currPage * pageSize < entryCount
		}
		catch (e: NullPointerException) {
			e.printStackTrace()
		}
		return false
	}

	private val nullPagerException: NullPointerException
		get() {
			return NullPointerException("null pager")
		}
}
