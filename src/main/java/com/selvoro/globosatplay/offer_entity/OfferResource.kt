/*
 * Open base type with no state that the broadcast and channel resources extend.
 */
package com.selvoro.globosatplay.offer_entity

open class OfferResource
