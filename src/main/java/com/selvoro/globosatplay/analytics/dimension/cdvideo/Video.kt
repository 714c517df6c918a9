/*
 * Holds the video details that CdVideo records as strings, Booleans and a VideoCollection. The
 * nested Builder starts every field at a fallback value. Each setter overwrites that value, but
 * most setters keep the fallback when given zero, null or empty input, so build() fills every
 * field without nulls.
 */
package com.selvoro.globosatplay.analytics.dimension.cdvideo

data class Video(
    val id: String,
    val isLive: Boolean,
    val videoCollection: VideoCollection,
    val isOpen: Boolean,
    val episodeName: String,
    val category: String,
    val channelId: String,
    val channelName: String,
    val titleId: String,
    val programName: String
) {
    class Builder {
        private var isLive: Boolean = false
        private var isOpen: Boolean = false
        /**
         * Stays ACERVO unless isLive() is called.
         */
        private var videoCollection: VideoCollection = VideoCollection.ACERVO
        private var id: String = "none"
        private var episodeName: String = "none"
        private var channelId: String = "none"
        private var channelName: String = "none"
        private var titleId: String = "none"
        private var programName: String = "none"
        /**
         * Category falls back to its own literal instead of "none".
         */
        private var category: String = "sem-categoria"

        /**
         * A zero id keeps "none": setMediaId(0) leaves id as "none", while setMediaId(42) stores
         * "42".
         */
        fun setMediaId(id: Int): Builder {
            if (id != 0) {
                this.id = id.toString()
            }
            return this
        }

        fun isOpen(): Builder {
            this.isOpen = true
            return this
        }

        /**
         * Also switches the collection to GRADE. No setter switches it back, so a live build is
         * always GRADE whatever the call order.
         */
        fun isLive(): Builder {
            this.isLive = true
            this.videoCollection = VideoCollection.GRADE
            return this
        }

        fun setEpisodeName(name: String?): Builder {
            if (name != null && name.isNotEmpty()) {
                this.episodeName = name
            }
            return this
        }

        /**
         * Unlike setMediaId, zero is not filtered, so setChannelId(0) stores "0".
         */
        fun setChannelId(id: Int): Builder {
            this.channelId = id.toString()
            return this
        }

        fun setChannelName(name: String): Builder {
            this.channelName = name
            return this
        }

        /**
         * Only null is skipped here, so an empty string replaces "none", unlike setEpisodeName and
         * setProgramName.
         */
        fun setTitleId(id: String?): Builder {
            if (id != null) {
                this.titleId = id
            }
            return this
        }

        fun setProgramName(name: String?): Builder {
            if (name != null && name.isNotEmpty()) {
                this.programName = name
            }
            return this
        }

        fun setCategory(category: String): Builder {
            this.category = category
            return this
        }


        fun build(): Video {
            return Video(
                id,
                isLive,
                videoCollection,
                isOpen,
                episodeName,
                category,
                channelId,
                channelName,
                titleId,
                programName
            )
        }
    }
}
