/*
 * Holds a current and a next value of the same type.
 */
package com.selvoro.globosatplay.video.get

data class Result<T>(
  val current: T,
  val next: T
)
