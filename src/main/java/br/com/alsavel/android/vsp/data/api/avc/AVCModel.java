/*
 * Gson maps the update-check reply onto this class. The JSON keys atualizado, mensagem, level and
 * redirect fill isUpdated, message, levelNumber and redirect. Any key missing from the reply
 * leaves its field at the Java default.
 */
package br.com.alsavel.android.vsp.data.api.avc;

import com.google.gson.annotations.SerializedName;

public class AVCModel {

    public AVCModel() {
    }

    public AVCModel(String status, boolean isUpdated, String message, int levelNumber) {
        this.isUpdated = isUpdated;
        this.message = message;
        this.levelNumber = levelNumber;
    }

    @SerializedName("atualizado")
    public boolean isUpdated;

    @SerializedName("mensagem")
    public String message;

    @SerializedName("level")
    public int levelNumber;

    /**
     * The nested redirect object is null when the reply has no redirect key. The four-argument
     * constructor never sets it.
     */
    @SerializedName("redirect")
    public AVCRedirectModel redirect;

    @Override
    public String toString() {
        return "AvcModel{" +
                ", isUpdated=" + isUpdated +
                ", message='" + message + '\'' +
                ", levelNumber=" + levelNumber +
                '}';
    }
}
