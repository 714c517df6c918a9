/*
 * A channel entry shown in a rail. It carries the channel's id, branding strings and the page
 * component it belongs to, with value-based equality over all seven fields.
 */
package com.selvoro.globosatplay.channelhome.view.model

import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel

import java.io.Serializable

class ChannelRailCellViewModel(
    val id: String,
    val name: String?,
    val slug: String?,
    val color: String?,
    val logo: String?,
    val trimmedLogo: String?,
    private val componentType: PageComponentTypeViewModel,
) : RailCellViewModel(), Serializable {

    /**
     * componentType is private but still counts toward equality. Two cells for the same channel id
     * under different component types are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        val model = other as? ChannelRailCellViewModel ?: return false
        return id == model.id && name.equals(model.name) && slug.equals(model.slug) &&
                color.equals(model.color) && logo.equals(model.logo) &&
                trimmedLogo.equals(model.trimmedLogo) && componentType == model.componentType
    }

    override fun hashCode(): Int {
        // Null name, slug, color, logo or trimmedLogo each add 0 through Kotlin's nullable
        // hashCode, before the multiply by 31.
        var result = id.hashCode() * 31
        result = (result + name.hashCode()) * 31
        result = (result + slug.hashCode()) * 31
        result = (result + color.hashCode()) * 31
        result = (result + logo.hashCode()) * 31
        result = (result + trimmedLogo.hashCode()) * 31
        return result + componentType.hashCode()
    }

}
