/*
 * Describes an analytics screen as a name, a list of dimensions and a display class label,
 * assembled through a chained Builder. Each preset setter on the builder takes a name and a class
 * label from the companion constants. Where the screen needs it, the preset also fills a
 * placeholder with a channel slug, program id or position. Dimensions are added separately, and
 * build joins all three into a Screen. Setters can be chained in any order, and the last preset
 * called decides the name and class label.
 */
package com.selvoro.globosatplay.analytics.screen

import com.selvoro.globosatplay.analytics.dimension.Dimension

/**
 * As a data class, two Screens are equal when name, dimensions and className all match; className
 * is nullable with a null default, but Screens made by Builder always carry a string.
 */
data class Screen(val name: String, val dimensions: List<Dimension>, val className: String? = null) {

    companion object {
        /**
         * Placeholder tokens are swapped with String.replace, which replaces every occurrence;
         * POSITION has no closing percent sign and matches "%position" as it ends
         * CHANNEL_NAVIGATION_ACTION.
         */
        private const val CHANNEL_NAME = "%channel_name%"
        private const val POSITION = "%position"
        private const val PROGRAM_ID = "%program_id%"
        private const val SPLASH = "splash"
        /**
         * CONNECTION_LESS, GEOBLOCK and GEOFENCE share the name "erro", so only their class labels
         * tell these three screens apart.
         */
        private const val CONNECTION_LESS = "erro"
        private const val GEOBLOCK = "erro"
        private const val GEOFENCE = "erro"
        private const val LIVE = "agora"
        private const val CHANNEL_LIST = "channel_list"
        private const val EXPLORE = "explore"
        private const val EPG = "epg"
        /**
         * setEpgDetail("gnt", "42") yields "epg_detalhe.gnt.42".
         */
        private const val EPG_DETAIL = "epg_detalhe.%channel_name%.%program_id%"
        /**
         * With slug "gnt" and position 3 this becomes "troca_de_canais.gnt.3".
         */
        private const val CHANNEL_NAVIGATION_ACTION = "troca_de_canais.%channel_name%.%position"
        private const val SEARCH = "busca"
        private const val MY_LIST = "minha_lista"
        private const val SEE_ALL_TITLES = "ver_todos"
        private const val ACCOUNT = "perfil"
        /**
         * The channel home name is the slug alone, so setChannelHome("gnt") gives the name "gnt".
         */
        private const val CHANNEL_HOME = "%channel_name%"
        private const val CONFIGURATION = "configuracoes"
        private const val HELP = "ajuda"
        private const val HELP_CENTRAL = "central_ajuda"
        private const val CONTACT_US = "fale_conosco"
        private const val ABOUT = "sobre"
        private const val VERSION = "versao"
        private const val LICENSE = "licencas"
        private const val PRIVACY_POLICY = "politica_privacidade"
        private const val TERMS_OF_USE = "termos_uso"
        private const val LOGIN = "login"
        /**
         * Only the token inside the braces is replaced, so setTitle("123") gives "titulo.{123}"
         * and setVOD("9") gives "video.{9}", with the braces kept.
         */
        private const val TITLE = "titulo.{%program_id%}"
        private const val VOD = "video.{%program_id%}"
        private const val VIDEO_QUALITY = "qualidade_video"

        /**
         * Human-readable labels stored as className, paired with the names above by the builder
         * presets.
         */
        private const val SPLASH_SCREEN_CLASS = "Splash"
        private const val CONNECTION_LESS_SCREEN_CLASS = "Sem conexão"
        private const val GEOBLOCK_SCREEN_CLASS = "Geoblock"
        private const val GEOFENCE_SCREEN_CLASS = "Geofence"
        private const val LIVE_SCREEN_CLASS = "Agora"
        private const val CHANNEL_LIST_SCREEN_CLASS = "Lista de canais"
        private const val EXPLORE_SCREEN_CLASS = "Explore"
        private const val EPG_SCREEN_CLASS = "Epg"
        private const val EPG_DETAIL_SCREEN_CLASS = "Epg detalhes"
        private const val SEARCH_SCREEN_CLASS = "Busca"
        private const val CHANNEL_HOME_SCREEN_CLASS = "Home de canal"
        private const val MY_LIST_SCREEN_CLASS = "Minha lista"
        private const val SEE_ALL_TITLES_SCREEN_CLASS = "Ver todos"
        private const val ACCOUNT_SCREEN_CLASS = "Conta"
        private const val CONFIGURATION_SCREEN_CLASS = "Configurações"
        private const val HELP_SCREEN_CLASS = "Ajuda"
        private const val HELP_CENTRAL_SCREEN_CLASS = "Central de ajuda"
        private const val CONTACT_US_SCREEN_CLASS = "Fale Conosco"
        private const val ABOUT_SCREEN_CLASS = "Sobre"
        private const val VERSION_SCREEN_CLASS = "Versão"
        private const val LICENSE_SCREEN_CLASS = "Licenças"
        private const val PRIVACY_POLICY_SCREEN_CLASS = "Politica de privacidade"
        private const val TERMS_OF_USE_SCREEN_CLASS = "Termos de uso"
        private const val LOGIN_SCREEN_CLASS = "Login"
        private const val TITLE_SCREEN_CLASS = "Titulo"
        private const val VOD_SCREEN_CLASS = "Video"
        private const val VIDEO_QUALITY_SCREEN_CLASS = "Qualidade de video"

    }

    class Builder {
        /**
         * Stays empty when no preset is called, so build then returns a Screen whose name and
         * className are both empty.
         */
        private var name: String = ""
        private var className: String = ""
        /**
         * Accumulates dimensions across every setDimensions call on this builder.
         */
        private val dimensions = ArrayList<Dimension>()

        /**
         * Appends rather than replaces: calling it with [a] and then with [b, a] leaves [a, b, a],
         * with duplicates kept in order.
         */
        fun setDimensions(dimensions: List<Dimension>): Builder {
            this.dimensions.addAll(dimensions)
            return this
        }

        fun setSplash(): Builder {
            this.name = SPLASH
            this.className = SPLASH_SCREEN_CLASS
            return this
        }

        fun setConnectionless(): Builder {
            this.name = CONNECTION_LESS
            this.className = CONNECTION_LESS_SCREEN_CLASS
            return this
        }

        fun setLive(): Builder {
            this.name = LIVE
            this.className = LIVE_SCREEN_CLASS
            return this
        }

        fun setVideoQuality(): Builder {
            this.name = VIDEO_QUALITY
            this.className = VIDEO_QUALITY_SCREEN_CLASS
            return this
        }

        fun setEpg(): Builder {
            this.name = EPG
            this.className = EPG_SCREEN_CLASS
            return this
        }

        fun setEpgDetail(channelSlug: String, programId: String): Builder {
            // The channel token is replaced before the program token, so a slug that itself
            // contains "%program_id%" is also rewritten by the second replace.
            this.name = EPG_DETAIL.replace(CHANNEL_NAME, channelSlug)
                    .replace(PROGRAM_ID, programId)
            this.className = EPG_DETAIL_SCREEN_CLASS
            return this
        }

        /**
         * position is written with Int.toString, so a position of -1 appears as "-1" in the name.
         */
        fun setChannelNavigationAction(channelSlug: String, position: Int): Builder {
            this.name = CHANNEL_NAVIGATION_ACTION.replace(CHANNEL_NAME, channelSlug)
                    .replace(POSITION, position.toString())

            this.className = LIVE
            return this
        }

        fun setExplore(): Builder {
            this.name = EXPLORE
            this.className = EXPLORE_SCREEN_CLASS
            return this
        }

        fun setChannelList(): Builder {
            this.name = CHANNEL_LIST
            this.className = CHANNEL_LIST_SCREEN_CLASS
            return this
        }

        fun setSearch(): Builder {
            this.name = SEARCH
            this.className = SEARCH_SCREEN_CLASS
            return this
        }

        fun setAccount(): Builder {
            this.name = ACCOUNT
            this.className = ACCOUNT_SCREEN_CLASS
            return this
        }

        fun setChannelHome(channelSlug: String): Builder {
            this.name = CHANNEL_HOME.replace(CHANNEL_NAME, channelSlug)
            this.className = CHANNEL_HOME_SCREEN_CLASS
            return this
        }

        fun setConfiguration(): Builder {
            this.name = CONFIGURATION
            this.className = CONFIGURATION_SCREEN_CLASS
            return this
        }

        fun setLogin(): Builder {
            this.name = LOGIN
            this.className = LOGIN_SCREEN_CLASS
            return this
        }

        fun setTitle(titleId: String): Builder {
            this.name = TITLE.replace(PROGRAM_ID, titleId)
            this.className = TITLE_SCREEN_CLASS
            return this
        }

        fun setVOD(videoId: String): Builder {
            this.name = VOD.replace(PROGRAM_ID, videoId)
            this.className = VOD_SCREEN_CLASS
            return this
        }

        fun setHelp(): Builder {
            this.name = HELP
            this.className = HELP_SCREEN_CLASS
            return this
        }

        fun setHelpCentral(): Builder {
            this.name = HELP_CENTRAL
            this.className = HELP_CENTRAL_SCREEN_CLASS
            return this
        }

        fun setContactUs(): Builder {
            this.name = CONTACT_US
            this.className = CONTACT_US_SCREEN_CLASS
            return this
        }

        fun setAbout(): Builder {
            this.name = ABOUT
            this.className = ABOUT_SCREEN_CLASS
            return this
        }

        fun setVersion(): Builder {
            this.name = VERSION
            this.className = VERSION_SCREEN_CLASS
            return this
        }

        fun setLicense(): Builder {
            this.name = LICENSE
            this.className = LICENSE_SCREEN_CLASS
            return this
        }

        fun setPrivacyPolicy(): Builder {
            this.name = PRIVACY_POLICY
            this.className = PRIVACY_POLICY_SCREEN_CLASS
            return this
        }

        fun setTermsOfUse(): Builder {
            this.name = TERMS_OF_USE
            this.className = TERMS_OF_USE_SCREEN_CLASS
            return this
        }

        fun setGeoblock(): Builder {
            this.name = GEOBLOCK
            this.className = GEOBLOCK_SCREEN_CLASS
            return this
        }

        fun setGeofence(): Builder {
            this.name = GEOFENCE
            this.className = GEOFENCE_SCREEN_CLASS
            return this
        }

        fun setSeeAllTitles(): Builder {
            this.name = SEE_ALL_TITLES
            this.className = SEE_ALL_TITLES_SCREEN_CLASS
            return this
        }

        fun setMyList(): Builder {
            this.name = MY_LIST
            this.className = MY_LIST_SCREEN_CLASS
            return this
        }

        /**
         * Passes the builder's own dimensions list, so a later setDimensions on this same builder
         * also changes the dimensions of Screens already built from it.
         */
        fun build(): Screen {
            return Screen(name, dimensions, className)
        }

    }

}
