package br.com.alsavel.android.auth.data.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in account as the sign-in service returns it; stored as JSON by AccountSharedPreferences.
 */
public class Account implements Serializable {

    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("user")
    public User user;
    @SerializedName("authorizer")
    public Authorizer authorizer;
    @SerializedName("packages")
    public List<Package> packages;
}
