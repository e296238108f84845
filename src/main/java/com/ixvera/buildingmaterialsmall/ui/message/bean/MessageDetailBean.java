/*
 * Adds the HTML body to DataInfo's fields, so one object holds title, time and full text.
 */
package com.ixvera.buildingmaterialsmall.ui.message.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A platform message with its HTML body.
 */
public class MessageDetailBean extends MessageBean.DataInfo {

    @SerializedName("body")
    private String body;

    public String getBody() {
        return body;
    }
}
