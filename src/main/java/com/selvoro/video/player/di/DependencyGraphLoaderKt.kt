/*
 * Locates the DependencyGraph implementation at runtime through Java's ServiceLoader.
 */
package com.selvoro.video.player.di

import io.meltaria.player.base.BaseObject
import java.util.ServiceLoader

fun getDependencyGraph(): DependencyGraph {
    return loadDependencyGraph()
}

private fun useApplicationClassLoader() {
    // ServiceLoader.load searches the thread context loader, which stays set to the application's
    // loader afterwards.
    Thread.currentThread().contextClassLoader = BaseObject.applicationContext.classLoader
}

// Uses the first DependencyGraph implementation registered as a service
private fun loadDependencyGraph(): DependencyGraph {
    useApplicationClassLoader()
    val loader = ServiceLoader.load(DependencyGraph::class.java)
    // Throws NoSuchElementException when no implementation is registered.
    return loader.first()
}
