package com.syraren.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The system property syraren.base_url points the app at another server, such as the backend
     * stand-in in stubs/backend.
     */
    public static final String BASE_URL = System.getProperty("syraren.base_url", "https://backend.example/dev/ikidney/");

    public static final String Gallery_BASE_URL = BASE_URL + "images/galleries/";
    public static final String IMAGE_BASE_URL = BASE_URL + "images/newsletters/";
    private static Retrofit retrofit = null;


    /**
     * Builds the Retrofit instance on first call and returns that same instance on later calls.
     * Endpoint paths are resolved against BASE_URL, which must end in "/" for Retrofit.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
