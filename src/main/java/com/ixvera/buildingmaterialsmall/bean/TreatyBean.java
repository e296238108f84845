/*
 * Gson fills title and value from the JSON keys of the same names. The class has only getters, so
 * it cannot be changed once parsed.
 */
package com.ixvera.buildingmaterialsmall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One agreement page: its title and the address of its text.
 */
public class TreatyBean {

    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
