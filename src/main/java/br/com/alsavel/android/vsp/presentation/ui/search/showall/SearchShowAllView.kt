/*
 * Screen callbacks for paged results: toolbar title, list updates, loading and error states.
 */
package br.com.alsavel.android.vsp.presentation.ui.search.showall

internal interface SearchShowAllView<in T> {

    fun updateToolbar(title: String)

    fun updateAdapter(items: List<T>, hasNext: Boolean)

    fun showLoading()

    fun hideLoading()

    fun showError()
}
