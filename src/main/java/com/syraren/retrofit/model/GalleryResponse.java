/*
 * Gson reads the gallery reply's status and gallery list into this object; callers reach only the
 * list, through getGalleries.
 */
package com.syraren.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply from galleries.php.
 */
public class GalleryResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Stays null when the reply has no "galleries" key, so check it before iterating.
     */
    @SerializedName("galleries")
    @Expose
    private List<Gallery> galleries = null;

    /**
     * Returns the list Gson built, or null when the key was missing, which GalleryFragment treats
     * as a failure.
     */
    public List<Gallery> getGalleries() {
        return galleries;
    }
}
