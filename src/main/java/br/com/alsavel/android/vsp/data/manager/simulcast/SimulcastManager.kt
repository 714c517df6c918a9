/*
 * Supplies the simulcast list from a remote service or from a JSON copy in
 * SimulcastSharedPreferences. A successful fetch overwrites that copy, which getSimulcastFromDB
 * parses back with Gson. A failure in either path deletes the copy before rethrowing.
 */
package br.com.alsavel.android.vsp.data.manager.simulcast

import br.com.alsavel.android.vsp.data.api.ServiceFactory
import br.com.alsavel.android.vsp.data.api.simulcast.SimulcastService
import br.com.alsavel.android.vsp.data.db.simulcast.SimulcastSharedPreferences
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.domain.simulcast.show.SimulcastRepository

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.IOException

@Instrumented
class SimulcastManager(
    private val sharedPreferences: SimulcastSharedPreferences,
    private val product: String,
    private val authorizationToken: String
): SimulcastRepository {

    /**
     * The base URL comes from the system property older.simulcast.url when it is set, otherwise
     * from the companion constant.
     */
    private val service = ServiceFactory.make(
        baseURL = System.getProperty("older.simulcast.url", SIMULCAST_BASE_URL),
        serviceClass = SimulcastService::class.java)

    @Throws(JsonSyntaxException::class)
    override fun getSimulcastFromDB(): List<Simulcast>? {
        return try {
            val simulcastDB = sharedPreferences.simulcasts
            // An empty stored string means nothing is cached, and this is reported as null rather
            // than as an empty list.
            if (simulcastDB.isEmpty()) return null
            // TypeToken keeps the ArrayList<Simulcast> element type that Gson needs despite
            // generic erasure.
            val type = object : TypeToken<ArrayList<Simulcast>>() {}.type
            Gson().fromJson(simulcastDB, type)
        } catch (exception: JsonSyntaxException) {
            // Unparseable JSON is removed so the next call finds no cache, and the error still
            // reaches the caller.
            if (sharedPreferences.hasLocal())
                sharedPreferences.deleteSimulcast()
            throw exception
        }
    }

    @Throws(IOException::class)
    override fun getSimulcastFromAPI(latitude: Double?, longitude: Double?): List<Simulcast> {
        try {
            val lat = latitude?.toString()
            val lon = longitude?.toString()
            val response = service.getSimulcasts(
                version = VERSION,
                product = product,
                authorization = authorizationToken,
                latitude = lat,
                longitude = lon) .execute()
            if (response.isSuccessful) {
                val simulcast = response.body()?.map {
                    SimulcastEntityMapper.from(it)
                }
                if (simulcast != null) {
                    val gson = Gson()
                    sharedPreferences.putSimulcast(gson.toJson(simulcast))
                    return simulcast
                }
            }
            // A non-success code or a null body reaches this point and becomes an IOException such
            // as "Code 500". The catch below handles it too, so the cache is cleared on every
            // failure.
            val message = "Code ${response.code()}"
            val exception = IOException(message)
            exception.printStackTrace()
            throw exception
        } catch (e: IOException) {
            e.printStackTrace()
            if (sharedPreferences.hasLocal())
                sharedPreferences.deleteSimulcast()

            throw e
        }
    }

    override fun hasLocal(): Boolean {
        return sharedPreferences.hasLocal()
    }

    companion object {
        private const val VERSION = "v1"
        private const val SIMULCAST_BASE_URL = "https://api-simulcast.example/"
    }
}
