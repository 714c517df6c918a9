/*
 * Turns a numeric error code into the title, message and button labels of a player error dialog.
 * Each method builds a new ErrorViewModel with fixed Portuguese text and appends the given code to
 * the message as "(Erro code)". The caller picks the method that matches the error and passes in
 * the code, which is not checked. Several methods return identical text, and a null button2 marks
 * a dialog with a single button.
 */
package com.selvoro.globosatplay.player.error

class ErrorPresenter {

    /**
     * Returns the same text as getUnauthorizedDevice: both ask the viewer to log in again and
     * offer a log-in button and a cancel button.
     */
    fun getAuthenticationRequired(code: Int): ErrorViewModel {
        return ErrorViewModel(
            code = code,
            title = "Login Expirado",
            message = "Por favor, entre novamente. (Erro $code)",
            button1 = "Entrar",
            button2 = "Cancelar"
        )
    }

    fun getUnauthorizedDevice(code: Int): ErrorViewModel {
        return ErrorViewModel(
            code = code,
            title = "Login Expirado",
            message = "Por favor, entre novamente. (Erro $code)",
            button1 = "Entrar",
            button2 = "Cancelar"
        )
    }

    /**
     * Builds a one-button dialog with button2 set to null; for example, code 1002 makes the
     * message end with (Erro 1002).
     */
    fun getGeoblocked(code: Int): ErrorViewModel {
        return ErrorViewModel(
            code = code,
            title = "Você está fora do Brasil?",
            message = "Desculpe, mas os vídeos deste aplicativo só podem ser exibidos em " +
                    "território brasileiro. (Erro $code)",
            button1 = "OK",
            button2 = null
        )
    }

    /**
     * Offers a retry button, unlike getGeoblocked, even though both dialogs concern the viewer's
     * location.
     */
    fun getGeofenced(code: Int): ErrorViewModel {
        return ErrorViewModel(
            code = code,
            title = "Vídeo indisponível",
            message = "Desculpe, este vídeo não está disponível para a sua localização. " +
                    "(Erro $code)",
            button1 = "Tentar novamente",
            button2 = "Cancelar"
        )
    }

    /**
     * getUnavailableLocation, getExoplayerError and getUnknowError return the same title, message
     * and buttons, and differ only in the code passed in.
     */
    fun getUnavailableLocation(code: Int): ErrorViewModel {
        return ErrorViewModel(
            code = code,
            title = "Desculpe",
            message = "Não foi possível carregar o vídeo. Por favor, tente novamente. (Erro $code)",
            button1 = "Tentar novamente",
            button2 = "Cancelar"
        )
    }

    fun getSimultaneousAccess(code: Int): ErrorViewModel {
        return ErrorViewModel(
            code = code,
            title = "Acesso simultâneo",
            message = "Existem muitos aparelhos tentando assistir ao mesmo tempo." +
                    " Por favor, pare de assistir em algum deles e tente novamente. (Erro $code)",
            button1 = "Tentar novamente",
            button2 = "Cancelar"
        )
    }

    /**
     * The title and message speak of overloaded servers and too many viewers on the channel, not
     * of a missing video.
     */
    fun getVideoNotFound(code: Int): ErrorViewModel {
        return ErrorViewModel(
            code = code,
            title = "Servidores sobrecarregados",
            message = "Parece que tem muita gente tentando assistir esse canal no momento. " +
                    "(Erro $code)",
            button1 = "Tentar novamente",
            button2 = "Cancelar"
        )
    }

    /**
     * Builds a one-button dialog like getGeoblocked, so any view must handle button2 being null.
     */
    fun getRestrictedContent(code: Int): ErrorViewModel {
        return ErrorViewModel(
            code = code,
            title = "Conteúdo adulto",
            message = "Desculpe, não temos permissão para mostrar este vídeo. (Erro $code)",
            button1 = "OK",
            button2 = null
        )
    }

    fun getExoplayerError(code: Int): ErrorViewModel {
        return ErrorViewModel(
            code = code,
            title = "Desculpe",
            message = "Não foi possível carregar o vídeo. Por favor, tente novamente. (Erro $code)",
            button1 = "Tentar novamente",
            button2 = "Cancelar"
        )
    }

    fun getUnknowError(code: Int): ErrorViewModel {
        return ErrorViewModel(
            code = code,
            title = "Desculpe",
            message = "Não foi possível carregar o vídeo. Por favor, tente novamente. (Erro $code)",
            button1 = "Tentar novamente",
            button2 = "Cancelar"
        )
    }

    /**
     * Asks the viewer to check the internet connection and offers a retry button.
     */
    fun getConnectionError(code: Int): ErrorViewModel {
        return ErrorViewModel(
            code = code,
            title = "Sem internet",
            message = "Você precisa estar conectado à internet. Por favor, verifique sua conexão " +
                    "e tente novamente. (Erro $code)",
            button1 = "Tentar novamente",
            button2 = "Cancelar"
        )
    }
}
