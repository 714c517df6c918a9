/*
 * The user's profile as read from JSON; nameFormated comes from name_formated and avatarURL from
 * avatar_url. isPrincipal is a Boolean object, so an absent key leaves it null, not false.
 */
package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The profile of the user in use.
 */
public class Profile implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("name_formated")
    public String nameFormated;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("is_principal")
    public Boolean isPrincipal;
    @SerializedName("peid")
    public String peid;
    @SerializedName("email")
    public String email;
    @SerializedName("avatar_url")
    public String avatarURL;
}
