/*
 * Gson fills data from the response's "data" array, and getData returns it as is, null when
 * absent.
 */
package com.ixvera.buildingmaterialsmall.ui.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of an order list.
 */
public class HomeOrderListBean {

    @SerializedName("data")
    private List<HomeOrderBean> data;

    public List<HomeOrderBean> getData() {
        return data;
    }
}
