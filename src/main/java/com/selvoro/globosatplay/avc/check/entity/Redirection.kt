package com.selvoro.globosatplay.avc.check.entity

import java.io.Serializable

/**
 * Class to indicate where the user need to be redirect for update.
 */
data class Redirection(val type: RedirectionType, val path: String, val productName: String) : Serializable
