/*
 * Gson reads the newsletter reply's status and newsletter entries here; MediaCoverageFragment
 * reads only the list, through getNewsletters.
 */
package com.syraren.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply from newsletter.php.
 */
public class MediaResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Stays null when the reply has no "newsletters" key, so check it before iterating.
     */
    @SerializedName("newsletters")
    @Expose
    private List<Newsletter> newsletters = null;

    /**
     * Returns null when the reply lacked the "newsletters" key, a case MediaCoverageFragment
     * routes to its failure toast.
     */
    public List<Newsletter> getNewsletters() {
        return newsletters;
    }
}
