/*
 * Open base with no members that PageOffer and PageHighlight extend, so both can be handled as one
 * type.
 */
package com.selvoro.globosatplay.offer_entity

open class PageOfferItem
