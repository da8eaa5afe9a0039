/*
 * Holds one entry of the video list; VideoFragment shows getTitle as the row text and opens getUrl
 * on a tap.
 */
package com.syraren.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One video entry. Gson fills it from the JSON keys "title" and "url", the video's full address.
 */
public class Videodetail {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;

    public String getTitle() {
        return title;
    }
    public String getUrl() {
        return url;
    }
}
