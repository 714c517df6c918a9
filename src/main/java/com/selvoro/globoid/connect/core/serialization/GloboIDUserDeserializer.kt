/*
 * Builds a GloboIDUser from one flat JSON object, reading each field by the key names held in the
 * key enums. Birthdate text becomes a Date and the photo URL becomes a Uri. The nested address
 * object is mapped with a plain Gson, while email and phone are wrapped together with verified
 * flags taken from top-level keys. Every top-level key not named by the four key enums is copied
 * into an additional-properties map, so known fields do not appear twice.
 */
package com.selvoro.globoid.connect.core.serialization

import android.net.Uri
import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.model.GloboIDUserAddress
import com.selvoro.globoid.connect.core.model.GloboIDUserAddressKeys
import com.selvoro.globoid.connect.core.model.GloboIDUserEmail
import com.selvoro.globoid.connect.core.model.GloboIDUserEmailKeys
import com.selvoro.globoid.connect.core.model.GloboIDUserKeys
import com.selvoro.globoid.connect.core.model.GloboIDUserPhoneNumber
import com.selvoro.globoid.connect.core.model.GloboIDUserPhoneNumberKeys
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Deserializes a GloboID user data.
 */
class GloboIDUserDeserializer : JsonDeserializer<GloboIDUser> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GloboIDUser {

        // A null element raises JsonParseException. A non-object element makes asJsonObject throw
        // instead.
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("Failed to deserialize")
        // No safe call is used here, so the GLOBO_ID key is required: if it is absent, get returns
        // null and the call fails. FULL_NAME below works the same way.
        val globoId = jsonObject.get(GloboIDUserKeys.GLOBO_ID.value).asString
        val firstName = jsonObject.get(GloboIDUserKeys.FIRST_NAME.value)?.asString
        val lastName = jsonObject.get(GloboIDUserKeys.LAST_NAME.value)?.asString
        val fullName = jsonObject.get(GloboIDUserKeys.FULL_NAME.value).asString
        val gender = jsonObject.get(GloboIDUserKeys.GENDER.value)?.asString
        val birthdate =
            jsonObject.get(GloboIDUserKeys.BIRTHDATE.value)?.asString?.let {
                // A new formatter is created on each call. For example, "1990-05-17" parses to
                // midnight of that day in the default time zone, and text in another format throws
                // ParseException.
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                formatter.parse(it)
            }
        val photoUrl =
            jsonObject.get(GloboIDUserKeys.PHOTO_URL.value)?.asString?.let { Uri.parse(it) }
        val address = jsonObject.getAsJsonObject(GloboIDUserKeys.ADDRESS.value)?.let {
            // A fresh Gson is used, so adapters registered on the caller's Gson do not apply to
            // the address.
            return@let Gson().fromJson(
                it.toString(),
                GloboIDUserAddress::class.java
            )
        }
        val email = jsonObject.get(GloboIDUserKeys.EMAIL.value)?.let {
            // The verified flag is read from the top-level object, not from inside the email
            // value. If the key is absent, the flag is false.
            val isEmailVerified =
                jsonObject.get(GloboIDUserEmailKeys.IS_VERIFIED.value)?.asBoolean ?: false
            return@let GloboIDUserEmail(
                email = it.asString,
                isEmailVerified = isEmailVerified
            )
        }
        val phoneNumber = jsonObject.get(GloboIDUserKeys.PHONE_NUMBER.value)?.let {
            val isPhoneNumberVerified =
                jsonObject.get(GloboIDUserPhoneNumberKeys.IS_VERIFIED.value)?.asBoolean ?: false
            return@let GloboIDUserPhoneNumber(
                value = it.asString,
                isPhoneNumberVerified = isPhoneNumberVerified
            )
        }
        // A TypeToken keeps the generic Map type at runtime. With Gson's default handling of
        // Object values, JSON numbers become Double and nested objects become maps.
        val mapType = object : TypeToken<Map<String?, Any?>?>() {}.type
        val gson = Gson()
        val ignoredKeys = getAdditionalPropertiesIgnoredKeys()
        val additionalProperties = gson.fromJson<Map<String, Any>>(jsonObject.toString(), mapType)
            .filterKeys { !ignoredKeys.contains(it) }
        return GloboIDUser(
            globoId,
            firstName,
            lastName,
            fullName,
            gender,
            birthdate,
            photoUrl,
            address,
            email,
            phoneNumber,
            additionalProperties
        )
    }

    private fun getAdditionalPropertiesIgnoredKeys(): Set<String> {

        val userKeys = GloboIDUserKeys.values().map { it.value }
        val addressKeys = GloboIDUserAddressKeys.values().map { it.value }
        val emailKeys = GloboIDUserEmailKeys.values().map { it.value }
        val phoneKeys = GloboIDUserPhoneNumberKeys.values().map { it.value }
        // Using a set makes the contains lookups in the filter above cheap, and it collapses keys
        // shared between enums.
        return userKeys.union(addressKeys).union(emailKeys).union(phoneKeys)
    }
}
