/*
 * Gson fills status and message from the reply; both stay null when their keys are missing.
 */
package com.syraren.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply from register.php. A status of 200 means the registration was stored.
 */
public class SignUpResponse {

    /**
     * Boxed, so an absent key leaves null; callers compare with equals, as QuestionFragment does,
     * rather than unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
}
