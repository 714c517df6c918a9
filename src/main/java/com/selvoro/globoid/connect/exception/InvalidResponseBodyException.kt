package com.selvoro.globoid.connect.exception

/**
 * A response body that is empty or cannot be read as the expected JSON.
 */
class InvalidResponseBodyException : Exception("Invalid response body")
