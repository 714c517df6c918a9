/*
 * Generic callback that receives the clicked search item of type T.
 */
package br.com.alsavel.android.vsp.presentation.ui.search.search;

public interface SearchClickListener<T> {
    void onClickSearch(T item);
}
