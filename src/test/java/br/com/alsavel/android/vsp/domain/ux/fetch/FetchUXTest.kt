/*
 * Runs FetchUX against a local OlderApiServer, reached through the older.ux.url property, then
 * checks the Room history table. The sync and every DAO read are submitted to one worker thread.
 * Latches counted down by onFetchUX tell the test the callbacks have come. Each wait is bounded at
 * 10 seconds, and its result is not checked.
 */
package br.com.alsavel.android.vsp.domain.ux.fetch

import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.domain.ux.History
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.older.OlderApiServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FetchUXTest {

    /**
     * Started when each test instance is made, one instance per test method under JUnit, and
     * stopped in stop.
     */
    private val server = OlderApiServer.start(OlderApiServer.DEFAULT_ACCOUNTS)
    private val worker = Executors.newSingleThreadExecutor()

    @After
    fun stop() {
        System.clearProperty("older.ux.url")
        server.stop()
        worker.shutdown()
    }

    @Test
    fun theWatchHistoryOfTheAccountIsSyncedIntoTheDatabase() {
        System.setProperty("older.ux.url", server.url())
        val app = RuntimeEnvironment.getApplication()
        RoomDB.init(app)
        // The same manager is passed as all three of FetchUX's dependencies.
        val manager = UXManagerFactory.create(app)
        val done = CountDownLatch(1)

        // Room refuses the main thread, so the sync starts where the app's use-case runner would.
        worker.submit { FetchUX(manager, manager, manager).with("token-ana", object : FetchUXCallback {
            override fun onFetchUX() = done.countDown()
        }).execute() }
        done.await(10, TimeUnit.SECONDS)

        val dao = RoomDB.getInstance().historyRoomDAO()
        val stored = worker.submit<List<Any?>> { listOf(dao.get(101)?.progressInSeconds, dao.get(102)) }.get()
        // The sync stores id 101 with 1200 seconds of progress and leaves no row for id 102.
        assertEquals(1200, stored[0])
        assertNull(stored[1])
    }

    @Test
    fun aSyncWhoseRequestsFailKeepsTheStoredHistory() {
        System.setProperty("older.ux.url", server.url())
        val app = RuntimeEnvironment.getApplication()
        RoomDB.init(app)
        val manager = UXManagerFactory.create(app)
        // The wait ends once onFetchUX has been called three times, or after 10 seconds.
        val failed = CountDownLatch(3)

        // The server knows no such account, so each of the three requests fails.
        worker.submit {
            manager.insertLocalHistory(History(101, 50, 600, "2020-01-01"))
            FetchUX(manager, manager, manager).with("token-unknown", object : FetchUXCallback {
                override fun onFetchUX() = failed.countDown()
            }).execute()
        }
        failed.await(10, TimeUnit.SECONDS)

        val dao = RoomDB.getInstance().historyRoomDAO()
        // The row inserted before the sync keeps its 600 seconds of progress.
        assertEquals(600, worker.submit<Int?> { dao.get(101)?.progressInSeconds }.get())
    }
}
