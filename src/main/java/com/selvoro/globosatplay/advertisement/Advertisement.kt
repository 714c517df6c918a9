package com.selvoro.globosatplay.advertisement

/**
 * Estruturação do anúncio DFP
 *
 * @param adUnit String que contém as configurações da inserção do anúncio
 * @param position posição na lista em que o anúncio será inserido
 * @param clickPositionKey (gsat_pos) string que contém as configurações de key para rastrear o click no anúncio
 * @param clickPosition string que contém as configurações de valor para rastrear o click no anúncio
 * @param isTablet      informa se a inserção é para tablet
 */
data class Advertisement (
        val adUnit: String,
        val position: Int = 0,
        val clickPositionKey: String = "gsat_pos",
        val clickPosition: String,
        val isTablet: Boolean
)
