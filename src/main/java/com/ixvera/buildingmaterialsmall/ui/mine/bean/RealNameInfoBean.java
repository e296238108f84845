/*
 * Holds one rider's real-name verification record as Gson fills it from the JSON keys named in
 * each SerializedName annotation. Every value is kept as a String, including the status code and
 * the times. MineFragment reads getStatus after its auth-status request and matches it against
 * "0", "1" and "2" to pick a dialog or run the guarded action. The getters and setters only read
 * and write the fields, with no checks, so any key missing from the response simply stays null.
 */
package com.ixvera.buildingmaterialsmall.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Plain data holder with no constructor logic, built by Gson through reflection into the private
 * fields.
 */
public class RealNameInfoBean {
    /**
     * status: 0：提交审核中 1：认证成功 2：认证失败
     */

    @SerializedName("aid")
    private String aid;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("true_name")
    private String trueName;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("ident")
    private String ident;
    @SerializedName("ident_img")
    private String identImg;
    @SerializedName("ident_img_font")
    private String identImgFont;
    @SerializedName("ident_img_head")
    private String identImgHead;
    @SerializedName("driver_license_img")
    private String driverLicenseImg;
    @SerializedName("create_time")
    private String createTime;
    /**
     * The status is a String, so callers compare it with string literals such as
     * "1".equals(status) and never as a number. A null or unlisted value matches none of the
     * branches in MineFragment.getAuthStatus, so neither a dialog nor the guarded action follows.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("content")
    private String content;
    @SerializedName("check_time")
    private String checkTime;

    /**
     * Each *_url key is a separate JSON key from the image key of the same stem, and Gson fills
     * them independently, so one can be present while the other is null.
     */
    @SerializedName("ident_img_url")
    private String identImgUrl;
    @SerializedName("ident_img_font_url")
    private String identImgFontUrl;
    @SerializedName("ident_img_head_url")
    private String identImgHeadUrl;
    @SerializedName("driver_license_img_url")
    private String driverLicenseImgUrl;


    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getIdentImg() {
        return identImg;
    }

    public void setIdentImg(String identImg) {
        this.identImg = identImg;
    }

    public String getIdentImgFont() {
        return identImgFont;
    }

    public void setIdentImgFont(String identImgFont) {
        this.identImgFont = identImgFont;
    }

    public String getIdentImgHead() {
        return identImgHead;
    }

    public void setIdentImgHead(String identImgHead) {
        this.identImgHead = identImgHead;
    }

    public String getDriverLicenseImg() {
        return driverLicenseImg;
    }

    public void setDriverLicenseImg(String driverLicenseImg) {
        this.driverLicenseImg = driverLicenseImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * MineFragment.getAuthStatus calls this both to update the cached UserInfo and to choose its
     * branch. It returns null when the response had no status key.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getIdentImgUrl() {
        return identImgUrl;
    }

    public void setIdentImgUrl(String identImgUrl) {
        this.identImgUrl = identImgUrl;
    }

    public String getIdentImgFontUrl() {
        return identImgFontUrl;
    }

    public void setIdentImgFontUrl(String identImgFontUrl) {
        this.identImgFontUrl = identImgFontUrl;
    }

    public String getIdentImgHeadUrl() {
        return identImgHeadUrl;
    }

    public void setIdentImgHeadUrl(String identImgHeadUrl) {
        this.identImgHeadUrl = identImgHeadUrl;
    }

    public String getDriverLicenseImgUrl() {
        return driverLicenseImgUrl;
    }

    public void setDriverLicenseImgUrl(String driverLicenseImgUrl) {
        this.driverLicenseImgUrl = driverLicenseImgUrl;
    }
}
