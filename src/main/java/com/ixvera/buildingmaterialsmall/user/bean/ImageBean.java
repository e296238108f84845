/*
 * Gson model of one uploaded file in the reply; each field stays null when its key is absent.
 */
package com.ixvera.buildingmaterialsmall.user.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the upload reply: the stored file id (sent back in later requests) and its URL.
 */
public class ImageBean {

    @SerializedName("id")
    private String id;
    @SerializedName("path")
    private String path;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
