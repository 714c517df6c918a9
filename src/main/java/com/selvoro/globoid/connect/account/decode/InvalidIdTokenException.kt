package com.selvoro.globoid.connect.account.decode

/** The id token cannot be read as a user. */
class InvalidIdTokenException : Exception("Invalid id token")
