package com.selvoro.playground.globoauth.signup

import com.selvoro.playground.globoauth.User
import com.selvoro.playground.globoauth.exception.GloboAuthException

/**
 * Interface para interagir com a camada de realização de sign up
 */
interface SignUp {

    /**
     * Método para inicializar a interação com o GloboID
     */
    fun execute(callback: Callback)

    /**
     * Callback de retorno do sign up
     */
    interface Callback {
        /**
         * Evento para notificar que o sign up foi realizado
         *
         * @param user usuário logado no serviço
         */
        fun onCompleted(user: User)

        /**
         * @param globoAuthException excecão a ser identificada no projeto cliente para verificar o que ocorreu de errado
         */
        fun onFailure(globoAuthException: GloboAuthException)
    }

    /**
     * Callers obtain SignUp instances through this factory.
     */
    interface Factory {
        fun make(): SignUp
    }
}
