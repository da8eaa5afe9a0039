/*
 * Wraps the video listing response: Gson fills a numeric status and the videodetails list of
 * Videodetail items from the matching JSON keys.
 */
package com.syraren.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResponce {


    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Stays null when the response has no videodetails key, so callers must check it before
     * iterating.
     */
    @SerializedName("videodetails")
    @Expose
    private List<Videodetail> videodetails = null;

    public List<Videodetail> getVideodetails() {
        return videodetails;
    }
    public void setVideodetails(List<Videodetail> videodetails) {
        this.videodetails = videodetails;
    }
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
