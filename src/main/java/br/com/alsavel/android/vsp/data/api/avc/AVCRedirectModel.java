/*
 * Gson maps the redirect object from the update-check reply onto this class. The no-argument
 * constructor lets the parser build an empty instance and fill it. Every field stays null when its
 * key is absent.
 */
package br.com.alsavel.android.vsp.data.api.avc;

import com.google.gson.annotations.SerializedName;

public class AVCRedirectModel {
    @SerializedName("url")
    public String url;

    /**
     * The JSON key is store, but its value lands in androidPackage.
     */
    @SerializedName("store")
    public String androidPackage;

    @SerializedName("product_name")
    public String productName;

    public AVCRedirectModel(String url, String androidPackage, String productName) {
        this.url = url;
        this.androidPackage = androidPackage;
        this.productName = productName;
    }

    public AVCRedirectModel(){}

    @Override
    public String toString() {
        return "AVCRedirectModel{" +
                "url='" + url + '\'' +
                ", androidPackage='" + androidPackage + '\'' +
                ", productName='" + productName + '\'' +
                '}';
    }
}
