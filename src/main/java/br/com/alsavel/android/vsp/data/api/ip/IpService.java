/*
 * A Retrofit interface that requests the service root with a format query. For example,
 * getIp("json") requests /?format=json.
 */
package br.com.alsavel.android.vsp.data.api.ip;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IpService {
    @GET("/")
    Call<IpResponse> getIp(@Query("format") String format);
}
