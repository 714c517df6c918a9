package br.com.alsavel.android.auth.data.premium.product;

import com.google.gson.annotations.SerializedName;

/**
 * What the product page of a premium channel shows: its app package and its site.
 */
public class PremiumProduct {
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("android_package")
    public String androidPackage;
    @SerializedName("url")
    public String url;
    @SerializedName("slug")
    public String slug;
}
