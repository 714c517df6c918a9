/*
 * Builds a SearchServiceManager from two string resources read through the Context, the
 * authorization token and the product, in that constructor order.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.search

import android.content.Context

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.search.SearchServiceManager

object SearchManagerFactory {

    fun create(context: Context): SearchServiceManager {
        val authToken = context.getString(R.string.authorization)
        val product = context.getString(R.string.product)
        return SearchServiceManager(authToken, product)
    }
}
