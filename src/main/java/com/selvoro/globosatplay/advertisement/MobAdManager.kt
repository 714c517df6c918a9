package com.selvoro.globosatplay.advertisement

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Classe concreta para realizar inserções de anúncios do Google Mobile Ads
 */
class MobAdManager(private val isTablet: Boolean) : AdManager {

    override fun init(context: Context) {
        MobileAds.initialize(context)
    }

    /**
     * Recupera um anúncio
     * @param channelSlug (opcional) Slug do canal, utilizado para gerar o adUnit de acordo com as configurações de inserção
     * @param clickPosition adUnit de acordo com as configurações de inserção
     * @param position      (opcional) posição na lista em que o anúncio será inserido, como o cálculo de inserção
     *                      pode ser personalizado de acordo com a lógica da implementação deste método,
     *                      também é possível chamar este método de acordo com a necessidade de inserção
     */
    override fun getAd(channelSlug: String?, clickPosition: String, position: Int): Advertisement {
        // These fields must be set before initializeADUnit, which reads them. clickPosition is
        // lateinit and would throw on the first call otherwise.
        this.channelSlug = channelSlug
        this.clickPosition = clickPosition
        initializeADUnit()
        return Advertisement(
                adUnit = adUnit,
                position = position,
                clickPosition = clickPosition,
                isTablet = isTablet
        )
    }


    /**
     * Recupera uma lista de anúncios
     * @param channelSlug (opcional) Slug do canal, utilizado para gerar o adUnit de acordo com as configurações de inserção
     * @param clickPosition  adUnit de acordo com as configurações de inserção
     * @param offset        intervalo da lista de inserção
     * @param listSize      tamanho máximo da lista em que os anúncios serão inseridos
     * @param totalAds      quantidade máxima de anúncios, -1 para sem limite
     */
    override fun getAds(channelSlug: String?, clickPosition: String, offset: Int, listSize: Int, totalAds: Int): List<Advertisement> {
        val ads = mutableListOf<Advertisement>()

        // i counts ads already added, so each position is shifted past earlier ads. Example:
        // offset 3 and listSize 7 give positions 3 and 7.
        var i = 0
        var j = 1
        while(j<=listSize) {
            // -1 means no limit. Once ads.size reaches totalAds the loop keeps running but adds
            // nothing. An offset of 0 makes j % offset throw ArithmeticException, and a listSize
            // below 1 returns an empty list.
            if(ads.size < totalAds || totalAds == -1)
            if (j % offset == 0) ads.add(getAd(channelSlug, clickPosition, (j + i++)))
            if (j == listSize) break
            else j++
        }

        return ads
    }

    //region attributes
    private var channelSlug: String? = null
    private lateinit var clickPosition: String
    private lateinit var adUnit: String

    private fun initializeADUnit() {
        channelSlug?.let {
            // Example: slug "x" and clickPosition "home" give "$BASE_ADUNIT.x-play/home". A null
            // slug falls back to "alsavel-play".
            adUnit = "$BASE_ADUNIT.$it-play/$clickPosition"
        } ?: run {

            adUnit = "$BASE_ADUNIT.alsavel-play/$clickPosition"
        }
    }

    companion object {
        const val BASE_ADUNIT = "/95377733/alsavel"
    }
    //endregion
}
