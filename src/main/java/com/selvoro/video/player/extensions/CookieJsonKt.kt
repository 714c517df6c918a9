/*
 * Turns a java.net.HttpCookie into a JSON string and back, with the private key constants below
 * shared by both directions so the two stay in step. A cookie written by toJson can be read back
 * by cookieFromJson, and fields missing from the JSON get fixed defaults on the way in.
 */
package com.selvoro.video.player.extensions

import org.json.JSONObject
import java.net.HttpCookie

/**
 * Fields that are null, such as an unset comment or path, end up absent from the output because
 * org.json's put removes the key for a null value.
 */
fun HttpCookie.toJson(): String {
    val cookie = this
    val cookieJson = JSONObject()
    cookieJson.put(COOKIE_NAME, cookie.name)
    cookieJson.put(COOKIE_VALUE, cookie.value)
    cookieJson.put(COOKIE_COMMENT, cookie.comment)
    cookieJson.put(COOKIE_COMMENT_URL, cookie.commentURL)
    cookieJson.put(COOKIE_TO_DISCARD, cookie.discard)
    cookieJson.put(COOKIE_DOMAIN, cookie.domain)
    cookieJson.put(COOKIE_MAX_AGE, cookie.maxAge)
    cookieJson.put(COOKIE_PATH, cookie.path)
    cookieJson.put(COOKIE_SECURE, cookie.secure)
    cookieJson.put(COOKIE_VERSION, cookie.version)

    return cookieJson.toString()
}

/**
 * Each field is read only if its key exists, otherwise a default is used: null for text, false for
 * discard and secure, -1 for maxAge and 1 for version. A value of the wrong JSON type throws
 * ClassCastException.
 */
fun cookieFromJson(json: String): HttpCookie {
    val cookieJson = JSONObject(json)
    val cookie = HttpCookie(
            if (cookieJson.has(COOKIE_NAME)) cookieJson.get(COOKIE_NAME) as String else null,
            if (cookieJson.has(COOKIE_VALUE)) cookieJson.get(COOKIE_VALUE) as String else null
    )
    cookie.comment = if (cookieJson.has(COOKIE_COMMENT)) cookieJson.get(COOKIE_COMMENT) as String else null
    cookie.commentURL = if (cookieJson.has(COOKIE_COMMENT_URL)) cookieJson.get(COOKIE_COMMENT_URL) as String else null
    cookie.discard = if (cookieJson.has(COOKIE_TO_DISCARD)) cookieJson.get(COOKIE_TO_DISCARD) as Boolean else false
    cookie.domain = if (cookieJson.has(COOKIE_DOMAIN)) cookieJson.get(COOKIE_DOMAIN) as String else null
    // Read as Number because the parser may return a small maxAge such as 3600 as an Int rather
    // than a Long.
    cookie.maxAge = if (cookieJson.has(COOKIE_MAX_AGE)) (cookieJson.get(COOKIE_MAX_AGE) as Number).toLong() else -1L
    cookie.path = if (cookieJson.has(COOKIE_PATH)) (cookieJson.get(COOKIE_PATH) as String) else null
    cookie.secure = if (cookieJson.has(COOKIE_SECURE)) (cookieJson.get(COOKIE_SECURE) as Boolean) else false
    cookie.version = if (cookieJson.has(COOKIE_VERSION)) (cookieJson.get(COOKIE_VERSION) as Int) else 1
    return cookie
}

private const val COOKIE_NAME = "name"
private const val COOKIE_VALUE = "value"
private const val COOKIE_COMMENT = "comment"
private const val COOKIE_COMMENT_URL = "commentURL"
private const val COOKIE_TO_DISCARD = "toDiscard"
private const val COOKIE_DOMAIN = "domain"
private const val COOKIE_MAX_AGE = "maxAge"
private const val COOKIE_PATH = "path"
private const val COOKIE_SECURE = "secure"
private const val COOKIE_VERSION = "version"
