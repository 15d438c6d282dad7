/*
 * Declares the Retrofit endpoints as form posts: fetchApi and favoriteApi post to api, and
 * fetchDeviceApi posts to api/device. Retrofit rejects a null key or value in any field map.
 */
package cn.bradanix.krakentv.data.network;

import cn.bradanix.krakentv.data.network.model.CustomError;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiConfig {
    @FormUrlEncoded
    @POST("api")
    Call<String> fetchApi(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/device")
    Call<String> fetchDeviceApi(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Call<CustomError> favoriteApi(@FieldMap Map<String, String> params);
}
