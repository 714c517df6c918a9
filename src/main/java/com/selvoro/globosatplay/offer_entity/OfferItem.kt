/*
 * Open base type that list items such as Offer extend; it holds no state.
 */
package com.selvoro.globosatplay.offer_entity

open class OfferItem
