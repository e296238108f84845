/*
 * Gson maps the profile fields straight from the response, with rider as a nested object that
 * holds only the order-taking flag. Getters return values as received, so a missing key gives
 * null.
 */
package com.ixvera.buildingmaterialsmall.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile with the rider's order-taking setting.
 */
public class UserDetailInfoBean {

    @SerializedName("mobile")
    private String mobile;
    @SerializedName("user_nickname")
    private String userNickname;
    @SerializedName("head_img")
    private String headImg;
    @SerializedName("address")
    private String address;
    @SerializedName("rider")
    private Rider rider;

    public String getMobile() {
        return mobile;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Null when the response has no rider object, so check it before calling getSetOrderStatus.
     */
    public Rider getRider() {
        return rider;
    }

    public static class Rider {
        /**
         * "1" takes orders, "0" resting.
         */
        @SerializedName("set_order_status")
        private String setOrderStatus;

        /**
         * Returned as sent; a value other than "1" or "0" is passed through unchanged.
         */
        public String getSetOrderStatus() {
            return setOrderStatus;
        }
    }
}
