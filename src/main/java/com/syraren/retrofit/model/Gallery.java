/*
 * Holds one gallery entry as Gson reads it from JSON: the images and thumbs keys fill two string
 * fields by reflection, and the accessors expose them.
 */
package com.syraren.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gallery {

    @SerializedName("images")
    @Expose
    private String images;
    @SerializedName("thumbs")
    @Expose
    private String thumbs;

    public String getThumbs() {
        return thumbs;
    }
    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }
    public String getImages() {
        return images;
    }
    public void setImages(String images) {
        this.images = images;
    }
}
