/*
 * Tab kinds that TabAdapter maps to DetailsFragment, SceneFragment or VideosFragment.
 */
package com.selvoro.globosatplay.title.view.tab

enum class Type {
    DETAIL,
    SCENE,
    VIDEO
}
