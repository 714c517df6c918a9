/*
 * Abstracts persistence of a list of OTT service id strings.
 */
package com.selvoro.playground.globoauth.ott.repository

interface OttServiceIdRepository {
    fun save(ottServiceId: String)
    fun get(): List<String>
    fun clean()
}
