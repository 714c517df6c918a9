/*
 * Abstracts creating a typed service interface bound to a base URL.
 */
package com.selvoro.globosatplay.core.service

interface ServiceFactory {
    fun <T> make(baseURL: String, serviceClass: Class<T>): T
}
