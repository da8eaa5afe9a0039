/*
 * Gson fills this from the upload reply; filename stays null when the reply has no "filename" key.
 */
package com.syraren.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply from fileupload.php: the name the server stored the uploaded file under.
 */
public class FileUploadResponse {

    @SerializedName("filename")
    @Expose
    private String filename;

    public String getFilename() {
        return filename;
    }
}
