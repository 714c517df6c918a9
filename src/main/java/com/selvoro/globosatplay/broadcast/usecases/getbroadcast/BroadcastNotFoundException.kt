/*
 * Thrown by fetcher lookups when a requested broadcast or its details are not found.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcast

class BroadcastNotFoundException : Throwable()
