/*
 * Holds identity fields read from JSON: @SerializedName maps snake_case and camelCase keys onto
 * public, mutable fields, and the class implements Serializable.
 */
package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class GloboID implements Serializable {

    @SerializedName("facebook_id")
    public String facebookID;
    @SerializedName("glbid_expires_at")
    public Date glbIDExpiresAt;
    @SerializedName("glbid")
    public String glbID;
    @SerializedName("id")
    public String id;
    @SerializedName("globoId")
    public String globoId;

    public GloboID(String facebookID,
                   Date glbIDExpiresAt,
                   String glbID,
                   String id,
                   String globoId) {
        this.facebookID = facebookID;
        this.glbIDExpiresAt = glbIDExpiresAt;
        this.glbID = glbID;
        this.id = id;
        this.globoId = globoId;
    }

    /**
     * Prints every field value in full, including glbID and both ids, so logging an instance
     * writes those values out.
     */
    @Override
    public String toString() {
        return "GloboID{" +
                "facebookID='" + facebookID + '\'' +
                ", glbIDExpiresAt=" + glbIDExpiresAt +
                ", glbID='" + glbID + '\'' +
                ", id='" + id + '\'' +
                ", globoId='" + globoId + '\'' +
                '}';
    }
}
