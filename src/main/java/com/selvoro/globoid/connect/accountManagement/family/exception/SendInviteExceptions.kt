package com.selvoro.globoid.connect.accountManagement.family.exception

/** The server refused the invite with a code and a message to show. */
class SendInviteErrorException(val error: SendInviteError) : Exception(error.message)

data class SendInviteError(
    val code: String,
    val message: String
)

/** The invited address may not join a family. */
class ForbiddenSendInviteException : Exception()
