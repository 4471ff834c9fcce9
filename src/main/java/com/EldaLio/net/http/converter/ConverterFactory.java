/*
 * Returns Retrofit's standard Gson converter factory with default Gson settings.
 */
package com.EldaLio.net.http.converter;

import retrofit2.converter.gson.GsonConverterFactory;

public class ConverterFactory {

    public static GsonConverterFactory create() {
        return GsonConverterFactory.create();
    }
}
