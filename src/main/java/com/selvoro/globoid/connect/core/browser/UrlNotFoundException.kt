package com.selvoro.globoid.connect.core.browser

/** The browser session was started without a URL to open. */
class UrlNotFoundException : Exception("Url not found")
