/*
 * Describes a team as Gson reads it; SerializedName maps snake_case JSON keys such as cor_primaria
 * and escudo_grande onto camelCase properties. The image fields may be null, while the colors,
 * names, id, sigla and the placeholder flag may not.
 */
package br.com.quasara.android.subscriber_club_lib.core.domain.model

import br.com.quasara.android.subscriber_club_lib.core.utils.Constants
import com.google.gson.annotations.SerializedName

data class Team (
        var bandeira: String?,
        @SerializedName("cor_primaria")
        var corPrimaria: String,
        @SerializedName("cor_secundaria")
        var corSecundaria: String,
        var escudo: String?,
        @SerializedName("escudo_alternativo_208x208")
        var escudoAlt208x208: String?,
        @SerializedName("escudo_alternativo_316x316")
        var escudoAlt316x316: String?,
        @SerializedName("escudo_grande")
        var escudoGrande: String?,
        @SerializedName("escudo_medio")
        var escudoMedio: String?,
        @SerializedName("escudo_pequeno")
        var escudoPequeno: String?,
        @SerializedName("escudo_svg")
        var escudoSVG: String?,
        var id: Int,
        var nome: String,
        @SerializedName("nome_globovideos")
        var nomeGlobovideos: String,
        var placeholder: Boolean,
        var sigla: String
) {
    companion object {
        fun createEmptyTeam(): Team {
            // Arguments follow constructor order. The eleventh is id, set to Constants.EMPTY_VOTE,
            // and the twelfth is nome, which contains a line break. Every other string is empty
            // and placeholder is false, so reordering the constructor parameters would silently
            // shift these values.
            return Team("","","", "","","",
                    "","","","",Constants.EMPTY_VOTE,"Outros/\nNão se aplica"
                    ,"",false,"")
        }
    }
}
