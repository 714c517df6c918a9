/*
 * The account's user as read from JSON: its ids, name and email, plus nested GloboID and Profile
 * objects from globo_id and profile.
 */
package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user of the account.
 */
public class User implements Serializable {

    @SerializedName("uid")
    public String uid;
    @SerializedName("ueid")
    public String ueid;
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("globo_id")
    public GloboID globoID;
    @SerializedName("profile")
    public Profile profile;
}
