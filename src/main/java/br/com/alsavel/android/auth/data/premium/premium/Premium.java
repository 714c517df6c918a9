package br.com.alsavel.android.auth.data.premium.premium;

import com.google.gson.annotations.SerializedName;

/**
 * A premium channel; color is a hex string such as "#FF0000".
 */
public class Premium {
    @SerializedName("title")
    public String title;
    @SerializedName("white_logo_url")
    public String whiteLogoUrl;
    @SerializedName("slug")
    public String slug;
    @SerializedName("color")
    public String color;
}
