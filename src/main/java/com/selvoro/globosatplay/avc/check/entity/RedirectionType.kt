package com.selvoro.globosatplay.avc.check.entity

import java.io.Serializable

/**
 * Enum to indicate where the user need to be redirect for update.
 */
enum class RedirectionType : Serializable { APP, SITE }
