/*
 * Drives device activation end to end under Robolectric. It sets up Firebase, the Horizon client
 * and the connect SDK, binds the shared token service inside the test process, stores tokens for a
 * signed-in user and adds a TV to `Search`. The screen that `presentActivateDevices` starts must
 * list that TV. Tapping its row must start the external user agent session with the TV's user code
 * and the caller's extras in the query. The second test drives NsdManager's shadow listeners by
 * hand and checks that a lost service leaves the device list.
 */
package com.selvoro.globoid.connect.mobile.autoactivatedevices

import android.content.ComponentName
import android.content.Intent
import android.content.pm.Signature
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Base64
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.samsung.multiscreen.Search
import com.samsung.multiscreen.Service
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.account.storage.SharedGloboIdConnectInfoService
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.model.GloboIdProductSettings
import com.selvoro.globoid.connect.externaluseragentauth.session.ExternalUserAgentSessionActivity
import com.selvoro.globoid.connect.mobile.GloboIDConnect
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.account.storage.AccountManagerRepositoryImpl
import com.selvoro.globoid.network.services.discovery.NetworkDiscoveryServiceImpl
import com.selvoro.globoid.network.services.discovery.NetworkDiscoveryServiceListener
import com.selvoro.globoid.network.services.discovery.contracts.model.Device
import com.selvoro.globoid.network.services.discovery.nsd.model.NSDConfiguration
import com.selvoro.globoid.network.services.discovery.smartview.model.SmartViewConfiguration
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.horizonclient.config.HorizonEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class AutoActivateDevicesTest {

    @Test
    fun `a TV found on the network is activated with its code`() {
        val app = RuntimeEnvironment.getApplication()
        // one Firebase app per process: another test may have made it already
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setProjectId("test").setApiKey("key").build())
        }
        // The client is configured before `initialize`, because `initialize` takes the instance
        // that `HorizonClient.get(app)` returns.
        HorizonClient.useSettings(app, "signin", HorizonEnvironment.PROD)
        GloboIDConnect.initialize(HorizonClient.get(app), GloboIdConnectSettings(
            "app", GloboIdProductSettings("Play"), 1, "client", Uri.parse("app://signin")))
        // the token store binds only services of packages signed like this one
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a"))
        // The service's binder is made directly and handed to the shadow application, so a
        // `bindService` to that component connects to it inside the test process.
        val binder = Robolectric.setupService(SharedGloboIdConnectInfoService::class.java).onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SharedGloboIdConnectInfoService::class.java), binder)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val claims = """{"globo_id":"u1","name":"Ana Lima","email":"ana@mail.example"}"""
        // The token has three dot-separated parts, and only the middle one holds the claims. It is
        // encoded as URL-safe Base64 without padding or line breaks, as JWT payloads are; the
        // first and last parts are fixed strings.
        val idToken = "e30." + Base64.encodeToString(claims.toByteArray(),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".sig"
        // The expiry is one hour (3,600,000 ms) after the current time.
        AccountManagerRepositoryImpl().addGloboTokens(host, GloboIdConnectTokens(
            idToken, "access", "refresh", System.currentTimeMillis() + 3_600_000, null))
        ShadowLooper.idleMainLooper() // the token store's service gets bound
        // This is set after `initialize`, on the object that `configuration()` returns.
        GloboIDConnect.configuration().smartViewConfiguration = SmartViewConfiguration("tvapp", "channel", "device")
        Search.add(Service("tv-1", "Living room TV", mapOf("userCode" to "ABC123")))

        var error: Throwable? = null
        // The callback keeps whatever error is reported, so the later assertion can require that
        // there is none.
        GloboIDConnect.presentActivateDevices(host, hashMapOf("from page" to "tv & home")) { error = it }
        // Running the looper lets the posted work start the screen. Robolectric does not launch
        // started activities itself, so the screen is built from the intent the host's shadow
        // recorded.
        ShadowLooper.idleMainLooper()
        val screen = Robolectric.buildActivity(AutoActivateDevicesActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        val list = screen.findViewById<RecyclerView>(R.id.devices_list)
        // A RecyclerView makes its rows only during layout, so it is measured and laid out in a
        // 1000×1000 box before its first child is read.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.getChildAt(0) as TextView
        assertEquals(null, error)
        assertEquals("Living room TV", row.text.toString())
        row.performClick()
        val session = shadowOf(screen).nextStartedActivity
        assertEquals(ExternalUserAgentSessionActivity::class.java.name, session.component?.className)
        // The extra's key and value hold a space and an ampersand. The expected query shows them
        // percent-encoded (`%20`, `%26`) after the code, so they cannot be read as separators.
        assertTrue(session.getStringExtra("externalUserAgentSession")!!.contains("&code=ABC123&from%20page=tv%20%26%20home"))
    }

    @Test
    fun `a TV that leaves the network leaves the list of TVs found over NSD`() {
        val app = RuntimeEnvironment.getApplication()
        val nsdManager = app.getSystemService(NsdManager::class.java)
        var devices: List<Device> = emptyList()
        // The listener keeps only the latest list it is given; each update replaces the previous
        // one.
        NetworkDiscoveryServiceImpl(app, nsdManager, object : NetworkDiscoveryServiceListener {
            override fun onNSDDiscoveryFailed() = Unit
            override fun onDeviceListUpdated(deviceList: List<Device>) {
                devices = deviceList
            }
        }).startNSDDiscovery(NSDConfiguration("_tvapp._tcp"))
        // `single()` fails unless discovery registered exactly one listener for this service type.
        val discovery = shadowOf(nsdManager).getDiscoveryListeners("_tvapp._tcp")!!.single()
        val tv = NsdServiceInfo().apply {
            serviceName = "Living room TV"
            serviceType = "_tvapp._tcp"
        }

        discovery.onServiceFound(tv)
        // The host and port are set only as the service is handed to the resolve listener
        // registered for it, so the list is checked after a full resolve.
        shadowOf(nsdManager).getResolveListeners(tv)!!.single().onServiceResolved(tv.apply {
            host = InetAddress.getByName("192.168.0.20")
            port = 8001
        })
        // Here a device's id is the service name.
        assertEquals(listOf("Living room TV"), devices.map { it.id })
        // The lost service is a new object with the same name and type, so the test expects
        // removal to match on those fields and not on the instance.
        discovery.onServiceLost(NsdServiceInfo().apply {
            serviceName = "Living room TV"
            serviceType = "_tvapp._tcp"
        })
        assertEquals(emptyList<String>(), devices.map { it.id })
    }
}
