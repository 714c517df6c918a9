/*
 * Creates a Searcher for a context and attaches the search manager as its repository.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.search

import android.content.Context
import br.com.alsavel.android.vsp.domain.search.Searcher
import br.com.alsavel.android.vsp.presentation.factory.data.manager.search.SearchManagerFactory

object SearcherFactory {

    fun make(context: Context): Searcher {
        val repository = SearchManagerFactory.create(context)
        // Searcher is built without arguments, and make returns the value that setRepository
        // returns.
        return Searcher().setRepository(repository)
    }

}
