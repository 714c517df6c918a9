/*
 * Passes each save, read and clean straight to the repository and adds no caching, checks or
 * transformation of its own.
 */
package com.selvoro.playground.globoauth.ott

import com.selvoro.playground.globoauth.ott.repository.OttServiceIdRepository

class OttServiceIdRetrieverImpl(
    private val ottServiceIdRepository: OttServiceIdRepository
) : OttServiceIdRetriever {
    override fun save(ottServiceId: String) = ottServiceIdRepository.save(ottServiceId)

    override fun get() = ottServiceIdRepository.get()

    override fun clean() = ottServiceIdRepository.clean()
}
