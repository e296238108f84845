/*
 * Holds the signed-in user as Gson reads it, with the snake_case JSON keys mapped through
 * SerializedName. AccountManger stores the whole object as JSON and reads it back, so the token
 * kept here is the one sent as the request header.
 */
package com.ixvera.buildingmaterialsmall.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user. isStatus is the real-name status: "1" verified.
 */
public class UserInfo {

    public String id;
    @SerializedName("head_img")
    public String headImg;
    @SerializedName("user_nickname")
    public String userNickname;
    @SerializedName("is_status")
    public String isStatus;
    public String mobile;
    public String token;

    public String getId() {
        return id;
    }

    public String getIsStatus() {
        return isStatus;
    }

    public void setIsStatus(String isStatus) {
        this.isStatus = isStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
