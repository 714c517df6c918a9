/*
 * Adds a title to or removes it from my list through Apollo GraphQL mutations, each built from the
 * title id and awaited in a coroutine. Both methods return the boolean field from the mutation's
 * data, pass cancellation through, and rewrap every other failure as a plain Exception.
 */
package com.selvoro.globosatplay.jarvis.modules.title.mylist.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.selvoro.globosatplay.jarvis.modules.mylist.mutation.RemoveTitleMyListMutation
import com.selvoro.globosatplay.jarvis.modules.mylist.mutation.SaveTitleMyListMutation
import java.util.concurrent.CancellationException

class MyListMutationClient(private val client: ApolloClient) {

    @Throws(Exception::class)
    suspend fun saveTitle(id: String): Boolean {
        try {
            // A null data object or a null result field throws NullPointerException, which the
            // generic catch turns into an Exception keeping only the message text.
            return client.mutate(buildSaveTitleQuery(id)).await().data!!.addTitleToMyList()!!
        } catch (e: CancellationException) {
            // Rethrown first so that coroutine cancellation is not reported as an ordinary
            // failure.
            throw e
        } catch (e: Exception) {
            throw Exception(e.message.toString())
        }
    }

    @Throws(Exception::class)
    suspend fun removeTitle(id: String): Boolean {
        try {
            return client.mutate(buildRemoveTitleQuery(id)).await().data!!.deleteTitleFromMyList()!!
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw Exception(e.message.toString())
        }
    }

    private fun buildSaveTitleQuery(id: String): SaveTitleMyListMutation {
        return SaveTitleMyListMutation.builder()
                .id(id)
                .build()
    }

    private fun buildRemoveTitleQuery(id: String): RemoveTitleMyListMutation {
        return RemoveTitleMyListMutation.builder().id(id).build()
    }
}
