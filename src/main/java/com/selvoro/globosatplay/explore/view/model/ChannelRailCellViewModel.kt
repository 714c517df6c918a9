/*
 * Holds one channel entry of a rail, with its logo images, color, component type and paging
 * values. It defines value equality, so two cells built from the same data compare equal and hash
 * alike.
 */
package com.selvoro.globosatplay.explore.view.model

import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel

import java.io.Serializable

/**
 * Model responsible to define a element as channel logo.
 */
class ChannelRailCellViewModel(
    val id: String,
    val name: String?,
    val slug: String?,
    val color: String?,
    val logo: String?,
    val trimmedLogo: String?,
    val componentType: PageComponentTypeViewModel,
    val page: Int?,
    val nextPage: Int?
) : RailCellViewModel(), Serializable {

    /**
     * Every field takes part in the comparison. The nullable strings are compared
     * case-sensitively, with null equal only to null, so two cells whose names are both null still
     * match.
     */
    override fun equals(other: Any?): Boolean {
        val objectOther: ChannelRailCellViewModel = other as? ChannelRailCellViewModel ?: return false
        return id == objectOther.id &&
                name.equals(objectOther.name, false) &&
                slug.equals(objectOther.slug, false) &&
                color.equals(objectOther.color, false) &&
                logo.equals(objectOther.logo, false) &&
                trimmedLogo.equals(objectOther.trimmedLogo, false) &&
                componentType == objectOther.componentType &&
                page == objectOther.page &&
                nextPage == objectOther.nextPage
    }

    /**
     * Folds the same fields as equals with the usual 31 multiplier, and a null field contributes
     * 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + slug.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + trimmedLogo.hashCode()
        result = 31 * result + componentType.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + nextPage.hashCode()
        return result
    }
}
