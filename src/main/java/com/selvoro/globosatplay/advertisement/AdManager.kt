package com.selvoro.globosatplay.advertisement

import android.content.Context

/**
 * Interface AdManager, a class que implementa a lógica de inserção de anúncios deve implementar esta interface
 */
interface AdManager {

    /**
     * Inicializa o gerenciador de anúncios
     * @param context
     */
    fun init(context: Context)

    /**
     * Recupera um anúncio
     * @param channelSlug (opcional) Slug do canal, utilizado para gerar o adUnit de acordo com as configurações de inserção
     * @param clickPosition  adUnit de acordo com as configurações de inserção
     * @param position      (opcional) posição na lista em que o anúncio será inserido, como o cálculo de inserção
     *                      pode ser personalizado de acordo com a lógica da implementação deste método,
     *                      também é possível chamar este método de acordo com a necessidade de inserção
     */
    fun getAd(channelSlug: String?, clickPosition: String, position: Int = 0): Advertisement

    /**
     * Recupera uma lista de anúncios
     * @param channelSlug (opcional) Slug do canal, utilizado para gerar o adUnit de acordo com as configurações de inserção
     * @param clickPosition  adUnit de acordo com as configurações de inserção
     * @param offset        intervalo da lista de inserção
     * @param listSize      tamanho máximo da lista em que os anúncios serão inseridos
     * @param totalAds      (opcional) quantidade máxima de anúncios, -1 para sem limite
     */
    fun getAds(channelSlug: String?, clickPosition: String, offset: Int, listSize: Int, totalAds: Int = -1): List<Advertisement>

    /**
     * Builder do [AdManager], para setar algumas configurações globais
     */
    class Builder {

        // Defaults to phone; every Advertisement built by the resulting manager carries this flag.
        private var isTablet: Boolean = false

        /**
         *
         * @param isTablet (opcional)
         *
         * Informa se as inserções são para tablet
         */
        fun setIsTablet(isTablet: Boolean): Builder {
            // Returns the same builder so setters can be chained before build().
            this.isTablet = isTablet
            return this
        }

        // Each call creates a new MobAdManager with the flag fixed at construction. init(context)
        // is not called here.
        fun build(): AdManager {
            return MobAdManager(isTablet)
        }
    }
}
