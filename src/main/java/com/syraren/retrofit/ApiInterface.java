/*
 * Declares the server endpoints as a Retrofit service. Each method maps to a path resolved
 * relative to the client's base URL and returns a Call, which is run once through execute or
 * enqueue. Gson converts request and response bodies to and from the model classes.
 */
package com.syraren.retrofit;

import com.syraren.retrofit.model.FileUploadResponse;
import com.syraren.retrofit.model.GalleryResponse;
import com.syraren.retrofit.model.MediaResponse;
import com.syraren.retrofit.model.Register;
import com.syraren.retrofit.model.SendMessageResponse;
import com.syraren.retrofit.model.SignUpResponse;
import com.syraren.retrofit.model.SliderImageResponse;
import com.syraren.retrofit.model.VideoResponce;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {
    @Multipart
    @POST("fileupload.php")
    Call<FileUploadResponse> upload(@Part MultipartBody.Part file);
    @POST("register.php")
    Call<SignUpResponse> getRegisterResponse(@Body Register data);

    @GET("newsletter.php")
    Call<MediaResponse>  getMediaImagesResponse();

    @GET("sliders.php")
    Call<SliderImageResponse>  getSliderImagesResponse();

    @GET("videos.php")
    Call<VideoResponce>  getVideoResponse();

    @GET("galleries.php")
    Call<GalleryResponse>  getGalleryImagesResponse();

    /**
     * Sent as name, phone and message form fields, and Retrofit leaves out any field whose value
     * is null.
     */
    @FormUrlEncoded
    @POST("sendmessage.php")
    Call<SendMessageResponse> getMessageResponse(
                            @Field("name") String name,
                            @Field("phone") String phone,
                            @Field("message") String message);


}
