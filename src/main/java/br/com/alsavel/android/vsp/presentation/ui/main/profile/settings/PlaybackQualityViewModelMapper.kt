/*
 * Turns a PlaybackQuality into the Portuguese label shown in settings. The when is an expression
 * with no else, so it must cover every PlaybackQuality value; a new value needs a branch added
 * here.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.settings

import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQuality

class PlaybackQualityViewModelMapper {

    companion object {
        fun from(playbackQuality: PlaybackQuality) = when (playbackQuality) {
            PlaybackQuality.AUTO -> "Automática"
            PlaybackQuality._360P -> "Baixa"
            PlaybackQuality._480P -> "Média"
            PlaybackQuality._720P -> "Alta"
        }
    }

}
