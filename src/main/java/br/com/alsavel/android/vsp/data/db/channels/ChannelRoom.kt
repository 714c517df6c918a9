/*
 * Room entity for one channel row, holding its display data: title, color, three logo URLs, slug,
 * live thumbnail URL and a geofence flag. Channels form a two-level hierarchy through the nullable
 * master id, and relevance gives the order that the DAO's list queries sort by.
 */
package br.com.alsavel.android.vsp.data.db.channels

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey

@Entity(
        tableName = ChannelRoom.TABLE_NAME,
        indices = arrayOf(Index(value = arrayOf(ChannelRoom.COLUMN_ID), unique = true)))
data class ChannelRoom(
        @ColumnInfo(name = ChannelRoom.COLUMN_ID)
        @PrimaryKey
        val id: Int,
        @ColumnInfo(name = ChannelRoom.COLUMN_TITLE)
        val title: String,
        @ColumnInfo(name = ChannelRoom.COLUMN_COLOR)
        val color: Int,
        @ColumnInfo(name = ChannelRoom.COLUMN_LOGO_DEFAULT_URL)
        val logoDefaultURL: String,
        @ColumnInfo(name = ChannelRoom.COLUMN_LOGO_WHITE_URL)
        val logoWhiteURL: String,
        @ColumnInfo(name = ChannelRoom.COLUMN_LOGO_COLORED_URL)
        val logoColoredURL: String,
        @ColumnInfo(name = ChannelRoom.COLUMN_SLUG)
        val slug: String,
        @ColumnInfo(name = ChannelRoom.COLUMN_MASTER_ID)
        val masterID: Int?,
        @ColumnInfo(name = ChannelRoom.COLUMN_LIVE_THUMB_URL)
        val liveThumbURL: String,
        @ColumnInfo(name = ChannelRoom.COLUMN_GEOFENCEABLE)
        val geofenceable: Boolean,
        @ColumnInfo(name = ChannelRoom.COLUMN_RELEVANCE)
        val relevance: Int
) {
    // Table and column names are constants shared by the annotations here. The DAO's queries spell
    // the same names out literally, so renaming one here also means changing the matching query
    // text.
    companion object {
        const val TABLE_NAME = "channel_table"
        const val COLUMN_ID = "id"
        const val COLUMN_TITLE = "title"
        const val COLUMN_COLOR = "color"
        const val COLUMN_LOGO_DEFAULT_URL = "logo_default_url"
        const val COLUMN_LOGO_WHITE_URL = "logo_white_url"
        const val COLUMN_LOGO_COLORED_URL = "logo_colored_url"
        const val COLUMN_SLUG = "slug"
        /**
         * Null marks a master channel. Otherwise the column holds the id of the master this
         * channel belongs to.
         */
        const val COLUMN_MASTER_ID = "master_id"
        const val COLUMN_LIVE_THUMB_URL = "live_thumb_url"
        const val COLUMN_GEOFENCEABLE = "geofenceable"
        const val COLUMN_RELEVANCE = "relevance"
    }
}
