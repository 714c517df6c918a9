/*
 * Holds the address text that Gson reads from the ip key of the lookup service's reply.
 */
package br.com.alsavel.android.vsp.data.api.ip;

import com.google.gson.annotations.SerializedName;

public class IpResponse {
    public IpResponse(String ip) {
        this.ip = ip;
    }

    @SerializedName("ip")
    public String ip;

    @Override
    public String toString() {
        return "IpResponse{" +
                "ip=" + ip +
                '}';
    }
}
