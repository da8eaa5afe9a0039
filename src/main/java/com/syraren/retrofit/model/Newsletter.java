/*
 * Holds one newsletter entry parsed by Gson, with the JSON keys imagename and imagethumb mapped to
 * string fields. A key missing from the response leaves its field null.
 */
package com.syraren.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Newsletter {
    @SerializedName("imagename")
    @Expose
    private String imagename;
    @SerializedName("imagethumb")
    @Expose
    private String imagethumb;

    public String getImagethumb() {
        return imagethumb;
    }

    public void setImagethumb(String imagethumb) {
        this.imagethumb = imagethumb;
    }
    public String getImagename() {
        return imagename;
    }
    public void setImagename(String imagename) {
        this.imagename = imagename;
    }



}
