/*
 * JSON wrapper of the premiums answer: the list under the premiums key.
 */
package br.com.alsavel.android.auth.data.premium.premium;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PremiumResponse {
    @SerializedName("premiums")
    public List<Premium> premiums;
}
