package com.selvoro.globosatplay.avc.check.service

import com.google.gson.annotations.SerializedName

/**
 * The type of the response coming from the service to check if the product needs to be updated
 *
 * @param redirection the site to where the user is redirect
 * @param level the level of urgency of the update
 * @param isUpToDate indicates if it's up to date
 * @param message sent by the service response.
 */
class ResponseModel(
    @SerializedName("redirect") var redirection: RedirectionModel? = null,
    @SerializedName("level") var level: Int? = null,
    @SerializedName("atualizado") var isUpToDate: Boolean? = null,
    @SerializedName("mensagem") var message: String? = null
)
