package com.selvoro.globoid.connect.operation.authorize

/** The server refused the authorization; the status tells the caller why. */
class AuthorizeServiceErrorException(val authorizeStatus: AuthorizeStatus) : Exception(authorizeStatus.name)
