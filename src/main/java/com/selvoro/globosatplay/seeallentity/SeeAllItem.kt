/*
 * Open base type letting SeeAllTitle and SeeAllVideo share one content list.
 */
package com.selvoro.globosatplay.seeallentity

open class SeeAllItem
