package com.selvoro.globosatplay.jarvis.modules.title.mylist.client

import com.selvoro.globosatplay.jarvis.ContentStandInClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MyListMutationClientTest {
    private val content = ContentStandInClient()

    @After
    fun stop() = content.standIn.stop()

    @Test
    fun aTitleIsSavedToAndRemovedFromMyList() = runBlocking {
        val client = MyListMutationClient(content.apollo)
        assertTrue(client.saveTitle("t-movie"))
        assertTrue(client.removeTitle("t-movie"))
        assertFalse(client.removeTitle("t-movie"))
    }
}
