/*
 * Defines the numeric player error codes and maps each one to two strings: a short internal tag
 * and a user-facing Portuguese message. Both lookups are plain when-expressions over the same
 * constants, so a code added here needs a branch in each, or it falls to that lookup's default.
 */
package com.selvoro.video.player.base

object ErrorCode {
    const val AUTHENTICATION: Int = 1000
    const val DEVICE_UNAUTHORIZED: Int = 1001
    const val GEOBLOCK: Int = 1002
    const val SIMULTANEOUS_ACCESS: Int = 1003
    const val VIDEO_NOT_FOUND: Int = 1004
    const val LOCATION_UNAVAILABLE: Int = 1005
    const val GEOFENCING: Int = 1006
    const val RESTRICTED_CONTENT: Int = 1007
    /**
     * Codes are not contiguous: no constant uses 1008, so 1008 gets only the default strings in
     * both lookups.
     */
    const val TIMESTAMP_ERROR: Int = 1009
    /**
     * RESOURCE_LOAD_ERROR has its own message in messageFor but no branch in
     * errorInternalDescription, so its internal tag is the default "load-error".
     */
    const val RESOURCE_LOAD_ERROR: Int = 1010
    const val NETWORK_ERROR: Int = 1011
    const val SERVICE_UNAVAILABLE_ERROR: Int = 1012
    const val FORBIDDEN_ERROR: Int = 1013

    /**
     * Returns a short tag. For example, 1012 gives "http-503", while any unlisted code such as
     * 1010 or 999 gives "load-error".
     */
    internal fun errorInternalDescription(code: Int): String = when (code) {
        AUTHENTICATION -> "AUT"
        DEVICE_UNAUTHORIZED -> "DEV"
        GEOBLOCK -> "GB"
        SIMULTANEOUS_ACCESS -> "simultaneous-access"
        VIDEO_NOT_FOUND -> "NF"
        LOCATION_UNAVAILABLE -> "location-unavailable"
        GEOFENCING -> "geofencing"
        RESTRICTED_CONTENT -> "restricted-content-error"
        TIMESTAMP_ERROR -> "TER"
        NETWORK_ERROR -> "network-error"
        SERVICE_UNAVAILABLE_ERROR -> "http-503"
        FORBIDDEN_ERROR -> "http-403"
        else -> "load-error"
    }

    /**
     * Any code outside the listed constants, including negatives or 1008, returns the generic
     * message.
     */
    fun messageFor(errorCode: Int) : String {
        return when (errorCode) {
            AUTHENTICATION -> "Conteúdo disponível apenas para assinantes"
            DEVICE_UNAUTHORIZED -> "Conteúdo disponível apenas para dispositivos cadastrados"
            GEOBLOCK -> "O vídeo não pode ser exibido nesta região"
            VIDEO_NOT_FOUND -> "Vídeo não encontrado"
            LOCATION_UNAVAILABLE -> "Conteúdo disponível apenas com informação de localização"
            RESTRICTED_CONTENT -> "Este vídeo possui restrições de exibição"
            SIMULTANEOUS_ACCESS -> "Existem muitas sessões ativas utilizando esta conta. Por favor, pare de assistir em algum dispositivo para continuar."
            GEOFENCING -> "O vídeo não esta disponível nesta localidade"
            TIMESTAMP_ERROR -> "O dispositivo está com o horário diferente do servidor"
            NETWORK_ERROR -> "Não há conexão com a internet, conecte-se à internet e tente novamente."
            FORBIDDEN_ERROR -> "Você não tem permissão para acessar este conteúdo."
            SERVICE_UNAVAILABLE_ERROR -> "Serviço temporariamente indisponível. Por favor, tente mais tarde."
            RESOURCE_LOAD_ERROR -> "Recurso não disponível"
            else -> "Não foi possível exibir o vídeo"
        }
    }
}
