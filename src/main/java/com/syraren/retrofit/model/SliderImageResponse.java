/*
 * Gson reads the sliders reply into a status and a list of plain address strings, which
 * HomeFragment loads without any prefix.
 */
package com.syraren.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply from sliders.php: the full address of each slider picture.
 */
public class SliderImageResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Stays null when the reply has no "sliders" key, so check it before iterating.
     */
    @SerializedName("sliders")
    @Expose
    private List<String> sliders = null;

    /**
     * Returns null for a reply without "sliders", which HomeFragment treats as a failure.
     */
    public List<String> getSliders() {
        return sliders;
    }
}
