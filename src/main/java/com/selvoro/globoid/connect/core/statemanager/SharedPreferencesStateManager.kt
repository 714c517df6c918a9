package com.selvoro.globoid.connect.core.statemanager

import android.content.Context
import android.net.Uri
import com.selvoro.globoid.connect.core.serialization.ConvertibleDeserializer
import com.selvoro.globoid.connect.core.serialization.UriDeserializer
import com.selvoro.globoid.connect.core.serialization.UriSerializer
import com.google.gson.GsonBuilder

/**
 * Implementation of the SDK StateManager using SharedPrerences to store values
 */
class SharedPreferencesStateManager(context: Context?): StateManager {

    /**
     * The GsonBuilder
     */
    private val gsonBuilder = GsonBuilder()
        .registerTypeAdapter(Uri::class.java, UriSerializer())
        .registerTypeAdapter(Uri::class.java, UriDeserializer())

    /**
     * SharedPrerences instancce
     */
    private val sharedPreferences =
        context!!.getSharedPreferences(KEY, Context.MODE_PRIVATE)


    /**
     * Retrieval of the immplementationn of a generic interface from the storage.
     * @param type the instance of the interface that you want to retrieve
     * @return an instance of the provided type. Null if there is no implementation
     * in the storage
     */
    override fun <T> getInterface(type: Class<T>): T? {
        val deserializer = ConvertibleDeserializer<T>()
        // registerTypeAdapter changes the shared gsonBuilder and returns it, so this adapter stays
        // registered for later get and put calls as well.
        val customizedBuilder = gsonBuilder.registerTypeAdapter(type, deserializer)
        val gson = customizedBuilder.create()
        // Values are keyed by the class simple name, so two types with the same simple name in
        // different packages share one entry.
        val savedValue = sharedPreferences.getString(type.simpleName, null)
        return savedValue?.let { gson.fromJson(it, type) }
    }


    /**
     * Retrieval of a generic value from the storage.
     *
     * @param type the instance of the value that you want to get
     * @param defaultValue value of type `T` returned in case there is no
     * value serialiazed in the storage. Default is `null`.
     * @return value the generic value. Null if there is none in storage
     */
    override fun <T> get(type: Class<T>, defaultValue: T?): T? {
        // When nothing is stored, defaultValue is returned as it is, without parsing.
        val savedValue = sharedPreferences.getString(
            type.simpleName, null
        ) ?: return defaultValue
        return savedValue?.let { gsonBuilder.create().fromJson(it, type) }
    }


    /**
     * Stores a value for the passed key in SharedPreferences
     */
    override fun <T> put(value: T, type: Class<T>) {
        val editor = sharedPreferences.edit()
        // Writing overwrites any earlier value stored under the same simple name.
        val valueAsString = gsonBuilder.create().toJson(value)
        editor.putString(type.simpleName, valueAsString)
        // apply() writes to disk in the background. Reads through this instance see the new value
        // at once.
        editor.apply()
    }


    /**
     * Removes values from storage, if it is in storage.
     */
    override fun clear() {
        with(sharedPreferences.edit()) {
            // Removes every entry in the "GloboID" preferences file, not only the entries written
            // through put.
            clear()
            apply()
        }
    }

    /**
     * KEY is the name of the preferences file and is not an entry key.
     */
    companion object {
        /**
         * Value used to create the SharedPrerences for the SDK.
         */
        private const val KEY = "GloboID"
    }
}
