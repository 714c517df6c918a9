package com.selvoro.globoid.connect.core.browser

/** The browser found does not offer custom tabs. */
class BrowserNotSupportedException : Exception("Browser not supported")
