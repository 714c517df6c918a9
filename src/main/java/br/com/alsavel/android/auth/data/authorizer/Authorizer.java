package br.com.alsavel.android.auth.data.authorizer;

import com.google.gson.annotations.SerializedName;

/**
 * A TV provider that can authorize a sign-in for the client.
 */
public class Authorizer {
    @SerializedName("name")
    public String name;
    @SerializedName("slug")
    public String slug;
}
