package com.selvoro.globoid.connect.attributes.exception

/** A failure of the attributes server; the cause tells which. */
class GetUserAttributesException(cause: Throwable) : Exception(cause.message, cause)
