/*
 * Provider entry nested in Account, read from JSON; imagemUrlWhite comes from image_url_white.
 */
package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The TV provider that authorizes the account.
 */
public class Authorizer implements Serializable {

    @SerializedName("name")
    public String name;
    @SerializedName("image_url_white")
    public String imagemUrlWhite;
    @SerializedName("slug")
    public String slug;
}
