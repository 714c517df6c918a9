/*
 * Models one analytics dimension as an immutable key and value pair, produced through a Builder
 * that holds exactly one pending slot and value. Each Builder setter overwrites both fields and
 * returns the same Builder, so in a chain only the last setter's pair reaches build. The named
 * setters use the companion's KEY_NAME constants, while the setCd and setCm setters write fixed
 * literal slot strings. Enum and Boolean inputs are mapped to fixed strings, and String inputs
 * pass through unchanged.
 */
package com.selvoro.globosatplay.analytics.dimension

import com.selvoro.globosatplay.analytics.dimension.cdchannelpermission.PermissionType
import com.selvoro.globosatplay.analytics.dimension.cdcomponenttype.Component
import com.selvoro.globosatplay.analytics.dimension.cdconnection.Connection
import com.selvoro.globosatplay.analytics.dimension.cdepgdetailwatchbutton.Action
import com.selvoro.globosatplay.analytics.dimension.cdepgrelativetime.EpgRelativeTime
import com.selvoro.globosatplay.analytics.dimension.cdsignature.Signature
import com.selvoro.globosatplay.analytics.dimension.cdvideo.VideoCollection

/**
 * Equality, hashCode and copy come from the data class and cover both fields, so two dimensions
 * with the same key but different values are distinct.
 */
data class Dimension(
        val key: String,
        val value: String
) {
    /**
     * build does not reset slot or value, so building twice without another setter call returns
     * two equal Dimensions.
     */
    class Builder {
        /**
         * Both fields start empty and only setters replace them, so calling build first returns
         * these initial strings.
         */
        private var slot: String = ""
        private var value: String = ""

        /**
         * Reads the pair at call time, so later setter calls on this Builder do not change
         * Dimensions already built.
         */
        fun build(): Dimension = Dimension(slot, value)

        fun setApplication(): Builder {
            slot = KEY_NAME_GP_APPLICATION
            value = "app"
            return this
        }

        /**
         * The when is an expression over an enum, so it must be exhaustive, as is every enum when
         * in this Builder; adding a Signature constant stops compilation here and in
         * setCdSignature and setCdSignatureHit, which repeat this mapping under other slots.
         */
        fun setUserTier(signature: Signature): Builder {
            slot = KEY_NAME_GP_USER_TIER
            value = when (signature) {
                Signature.SUBSCRIBER -> "assinante"
                Signature.NOT_SUBSCRIBER -> "nao_assinante"
                Signature.UNKNOWN -> "desconhecido"
            }

            return this
        }

        /**
         * The same Boolean mapping is repeated in setProviderHit, setCdProvider and
         * setCdProviderBackup, each under its own key.
         */
        fun setProvider(isLogged: Boolean): Builder {
            slot = KEY_NAME_GP_PROVIDER
            value = if (isLogged) "cadun" else "anonymous"

            return this
        }

        fun setProviderHit(isLogged: Boolean): Builder {
            slot = KEY_NAME_GP_PROVIDER_HIT
            value = if (isLogged) "cadun" else "anonymous"

            return this
        }

        /**
         * Stores the argument verbatim with no trimming or empty check, as every String-taking
         * setter in this Builder does.
         */
        fun setUserId(userId: String) : Builder {
            slot = KEY_NAME_GP_USER_ID
            value = userId

            return this
        }

        /**
         * setCdPlatform and setCdPlatformHit repeat this mapping under their own slots.
         */
        fun setPlatform(isTablet: Boolean) : Builder {
            slot = KEY_NAME_GP_PLATFORM
            value = if (isTablet) "tablet" else "mobile"

            return this
        }

        fun setTenantJarvis() : Builder {
            slot = KEY_NAME_GP_TENANT_JARVIS
            value = "alsavel-play"

            return this
        }

        /**
         * Accepts any text; the OFFER_ constants in the companion share the prefix, but nothing
         * here restricts offer to them, and the same holds for area and destination.
         */
        fun setFlowDimensionOffer(offer: String): Builder {
            slot = KEY_NAME_GP_OFFER
            value = offer

            return this
        }

        fun setFlowDimensionArea(area: String): Builder {
            slot = KEY_NAME_GP_AREA
            value = area

            return this
        }

        fun setFlowDimensionDestination(destination: String): Builder {
            slot = KEY_NAME_GP_DESTINATION
            value = destination

            return this
        }

        /**
         * Writes the same value as setApplication but to a different slot, so the two produce
         * different Dimensions.
         */
        fun setCdEnviroment(): Builder {
            slot = "1"
            value = "app"

            return this
        }

        fun setCdAppVersion(version: String) : Builder {
            slot = "14"
            value = version

            return this
        }

        fun setCdSignature(signature: Signature) : Builder {
            slot = "19"
            value = when (signature) {
                Signature.SUBSCRIBER -> "assinante"
                Signature.NOT_SUBSCRIBER -> "nao_assinante"
                Signature.UNKNOWN -> "desconhecido"
            }

            return this
        }

        fun setCdPlatform(isTablet: Boolean) : Builder {
            slot = "36"
            value = if (isTablet) "tablet" else "mobile"

            return this
        }

        fun setCdPlatformHit(isTablet: Boolean) : Builder {
            slot = "40"
            value = if (isTablet) "tablet" else "mobile"

            return this
        }

        /**
         * A new Connection constant needs its own label here before the code compiles.
         */
        fun setCdConnection(connection: Connection) : Builder {
            slot = "90"
            value = when (connection) {
                Connection.NONE -> "sem-conexao"
                Connection.WIFI -> "wifi"
                Connection._2G -> "2g"
                Connection._3G -> "3g"
                Connection._4G -> "4g"
                Connection.OTHER -> "outro"
            }

            return this
        }

        fun setCdClientId(clientId: String) : Builder {
            slot = "94"
            value = clientId

            return this
        }

        fun setCdSignatureHit(signature: Signature) : Builder {
            slot = "95"
            value = when (signature) {
                Signature.SUBSCRIBER -> "assinante"
                Signature.NOT_SUBSCRIBER -> "nao_assinante"
                Signature.UNKNOWN -> "desconhecido"
            }

            return this
        }

        fun setCdProvider(isLogged: Boolean) : Builder {
            slot = "96"
            value = if (isLogged) "cadun" else "anonymous"

            return this
        }

        fun setCdProviderUserCode(id: String) : Builder {
            slot = "97"
            value = id

            return this
        }

        fun setCdProviderBackup(isLogged: Boolean) : Builder {
            slot = "98"
            value = if (isLogged) "cadun" else "anonymous"

            return this
        }

        /**
         * Passes id through like setCdProviderUserCode, differing only in slot.
         */
        fun setCdProviderUserCodeBackup(id: String) : Builder {
            slot = "99"
            value = id

            return this
        }

        /**
         * Only ACERVO is tested, so every other VideoCollection constant, including any added
         * later, falls to the else branch and yields "grade".
         */
        fun setCdVideoCollection(collection: VideoCollection) : Builder {
            slot = "100"
            value = if (collection == VideoCollection.ACERVO) {
                "acervo"
            } else {
                "grade"
            }

            return this
        }

        fun setCdVideoAccess(isOpen: Boolean) : Builder {
            slot = "101"
            value = if (isOpen) {
                "aberto"
            } else {
                "fechado"
            }

            return this
        }

        fun setCdVideoId(id: String) : Builder {
            slot = "102"
            value = id

            return this
        }

        fun setCdVideoChannel(channelName: String) : Builder {
            slot = "103"
            value = channelName

            return this
        }

        fun setCdVideoProgram(programName: String) : Builder {
            slot = "104"
            value = programName

            return this
        }

        fun setCdVideoEpisode(episodeName: String) : Builder {
            slot = "105"
            value = episodeName

            return this
        }

        fun setCdVideoType(isLive: Boolean) : Builder {
            slot = "107"
            value = if (isLive) "live" else "vod"

            return this
        }

        fun setCdVideoCategory(category: String) : Builder {
            slot = "108"
            value = category

            return this
        }

        fun setCdVideoChannelId(channelId: String) : Builder {
            slot = "112"
            value = channelId

            return this
        }

        fun setCdVideoProgramId(programId: String) : Builder {
            slot = "113"
            value = programId

            return this
        }

        fun setCdComponentType(component: Component): Builder {
            slot = "160"
            value = when(component) {
                Component.CHANNEL_NAVIGATION -> "channel_navigation"
                Component.EPG -> "epg"
            }

            return this
        }

        /**
         * HAS_PERMISSION is written as the literal "true" and NOT_SUBSCRIBER's value contains a
         * space; anything matching on these strings must use them exactly.
         */
        fun setCdChannelPermission(permissionType: PermissionType): Builder {
            slot = "161"
            value = when(permissionType) {
                PermissionType.HAS_PERMISSION -> "true"
                PermissionType.GEOBLOCK -> "geoblock"
                PermissionType.NOT_SUBSCRIBER -> "not subscriber"
            }

            return this
        }

        /**
         * Adds one before formatting, so position 0 is sent as "1" and 4 as "5"; Int addition
         * wraps, so Int.MAX_VALUE would give the text of Int.MIN_VALUE.
         */
        fun setCdChannelPosition(position: Int): Builder {
            slot = "162"
            value = (position+1).toString()

            return this
        }

        fun setCdEpgRelativeTime(relativeTime: EpgRelativeTime): Builder {
            slot = "163"
            value = when(relativeTime) {
                EpgRelativeTime.PAST -> "passado"
                EpgRelativeTime.PRESENT -> "agora"
                EpgRelativeTime.FUTURE -> "futuro"
            }

            return this
        }

        fun setCdWatchNowButton(action: Action): Builder {
            slot = "164"
            value = when(action) {
                Action.HIDE -> "nao exibiu"
                Action.SHOW -> "exibiu"
                Action.CLICK -> "clicou"
            }

            return this
        }

        fun setCdChromecast(isConnected: Boolean): Builder {
            slot = "199"
            value = if (isConnected) "conectado" else "desconectado"

            return this
        }

        fun setCdGloboId(globoId: String): Builder {
            slot = "200"
            value = globoId

            return this
        }

        /**
         * "160-m" is a different key string from the "160" written by setCdComponentType, so the
         * two yield different Dimensions despite the shared prefix.
         */
        fun setCmChannelCount(count: Int): Builder {
            slot = "160-m"
            value = count.toString()

            return this
        }
    }

    companion object {

        /**
         * Preset strings grouped by prefix for setFlowDimensionOffer, setFlowDimensionArea and
         * setFlowDimensionDestination.
         */
        const val OFFER_CONTINUE_WATCHING = "continuar_assistindo"
        const val OFFER_CHANNEL_RAILS = "trilho_de_canais"
        const val OFFER_MENU_ITEM = "item_de_menu"
        const val OFFER_PREMIUM_HIGHLIGHT = "destaque_premium"
        const val OFFER_OFFERS_RAILS = "trilho_de_ofertas"
        const val OFFER_VIDEO_RAILS = "trilho_de_videos"
        const val OFFER_RAILS_HIGHLIGHT = "destaque_entre_trilhos"

        const val AREA_CHANNEL_HOME = "home_de_canal"
        const val AREA_MENU = "menu"
        /**
         * Same text as DESTINATION_EXPLORE; only the key set by the chosen setter tells them
         * apart.
         */
        const val AREA_EXPLORE = "explore"

        const val DESTINATION_EXPLORE = "explore"
        const val DESTINATION_VIDEO_PAGE = "pagina_de_video"
        const val DESTINATION_TITLE_PAGE = "pagina_de_titulo"
        const val DESTINATION_CHANNEL_PAGE = "pagina_de_canais"
        const val DESTINATION_SIMULCAST_PAGE = "pagina_de_simulcast"
        const val DESTINATION_PROGRAM_GRID = "pagina_da_grade_de_programacao"
        const val DESTINATION_SEARCH_PAGE = "pagina_de_busca"

        const val KEY_NAME_GP_APPLICATION = "gp_application"
        const val KEY_NAME_GP_USER_TIER = "gp_user_tier"
        const val KEY_NAME_GP_PROVIDER = "gp_provider"
        const val KEY_NAME_GP_TENANT_JARVIS = "gp_tenant_jarvis"
        const val KEY_NAME_GP_PLATFORM = "gp_platform"
        const val KEY_NAME_GP_PROVIDER_HIT = "gp_provider_hit"
        const val KEY_NAME_GP_USER_ID = "gp_userid"
        const val KEY_NAME_GP_OFFER = "gp_offer"
        const val KEY_NAME_GP_AREA = "gp_area"
        const val KEY_NAME_GP_DESTINATION = "gp_destination"

        /**
         * Lists all ten KEY_NAME constants and none of the literal slots used by the setCd and
         * setCm setters.
         */
        val requiredDimensions = listOf(
                KEY_NAME_GP_APPLICATION,
                KEY_NAME_GP_USER_TIER,
                KEY_NAME_GP_PROVIDER,
                KEY_NAME_GP_TENANT_JARVIS,
                KEY_NAME_GP_PLATFORM,
                KEY_NAME_GP_PROVIDER_HIT,
                KEY_NAME_GP_USER_ID,
                KEY_NAME_GP_OFFER,
                KEY_NAME_GP_AREA,
                KEY_NAME_GP_DESTINATION
        )

    }
}
