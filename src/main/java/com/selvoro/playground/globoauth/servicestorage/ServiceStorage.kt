package com.selvoro.playground.globoauth.servicestorage

import com.selvoro.playground.globoauth.ServiceType

/**
 * Interface para interagir com a camada de serviço armazenado seja através de SharedPreferences,
 * repositórios em nuvem, etc e propagar a informação
 */
interface ServiceStorage {
    /**
     * Método para realizar a leitura do serviço armazenado no SharedPreferences, repositório em nuvem, etc
     */
    fun get(): ServiceType?

    /**
     * Método para salvar o tipo de serviço obtido pelo globoauth lib
     */
    fun save(serviceType: ServiceType)

    /**
     * Método para realizar a limpeza do que está armazenado no SharedPreferences, repositório em nuvem, etc
     */
    fun clean()
}
