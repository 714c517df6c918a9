/*
 * Runs MyListClient and MyListMutationClient against one ContentStandInClient server, so each
 * mutation shows in the next list read. A saved title is added after the existing one, and a
 * removed one drops out.
 */
package com.selvoro.globosatplay.jarvis.modules.mylist.client

import com.selvoro.globosatplay.jarvis.ContentStandInClient
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.modules.title.mylist.client.MyListMutationClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyListClientTest {
    private val content = ContentStandInClient()

    @After
    fun stop() = content.standIn.stop()

    @Test
    fun aSavedTitleJoinsMyListAndARemovedOneLeavesIt() = runBlocking {
        val myList = MyListClient(content.apollo, Scale.XHDPI)
        val mutations = MyListMutationClient(content.apollo)
        // Page 1 of size 24. The catalog's list starts with the single series.
        assertEquals(listOf("t-serie"), myList.getMyList(1, 24).resources()!!.map { it.titleId() })

        mutations.saveTitle("t-movie")
        // The saved title comes last, after the one already there.
        assertEquals(listOf("t-serie", "t-movie"), myList.getMyList(1, 24).resources()!!.map { it.titleId() })

        mutations.removeTitle("t-serie")
        assertEquals(listOf("t-movie"), myList.getMyList(1, 24).resources()!!.map { it.titleId() })
    }
}
