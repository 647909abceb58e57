/*
 * Retrofit turns the single method into a GET of config.json, resolved against the base URL.
 */
package com.fenrero.setjiobits.musicplayerpro;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The config request, relative to the server's base URL.
 */
public interface ConfigService {
    @GET("config.json")
    Call<ConfigResult> getdatafromserver();
}
