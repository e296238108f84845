/*
 * Keeps the signed-in user and the rider's order-taking setting in SharedPreferences through
 * SPUtils, and mirrors the token into the network layer's default headers. Every read parses the
 * stored JSON again, so no in-memory copy can go stale. Within this class, only setUserInfo and
 * logout change the header. isLogin, getUserId and getUserToken all derive from getUserInfo, and
 * each treats an empty store as signed out.
 */
package com.ixvera.buildingmaterialsmall.base.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.ixvera.base.bean.MessageEvent;
import com.ixvera.base.utils.SPUtils;
import com.ixvera.buildingmaterialsmall.base.bean.UserInfo;
import com.ixvera.network.ProRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in account, kept as JSON in SharedPreferences. Its token is sent with every request
 * as the "token" header.
 */
public class AccountManger {

    public static final String TOKEN_HEADER = "token";
    private static final String KEY_USER = "account_user";
    private static final String KEY_ORDER_STATUS = "account_order_status";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AccountManger instance = new AccountManger();

    private final Gson gson = new Gson();

    public static AccountManger getInstance() {
        return instance;
    }

    public boolean isLogin() {
        // Signed in means a non-empty token; a stored user whose token is empty or null counts as
        // signed out.
        return !TextUtils.isEmpty(getUserToken());
    }

    /**
     * A fresh copy each call; null when signed out. Changes are kept through setUserInfo.
     */
    public UserInfo getUserInfo() {
        // An empty stored string makes Gson return null, which is how the signed-out state reads
        // back.
        return gson.fromJson((String) SPUtils.getInstance().get(Utils.getApp(), KEY_USER, ""), UserInfo.class);
    }

    public void setUserInfo(UserInfo userInfo) {
        SPUtils.getInstance().put(Utils.getApp(), KEY_USER, gson.toJson(userInfo));
        // The header is updated here so requests made right after sign-in carry the token without
        // a restart.
        ProRequest.setHeader(TOKEN_HEADER, userInfo.token);
    }

    public String getUserId() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.id;
    }

    public String getUserToken() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.token;
    }

    /**
     * Forgets the user, its token and its order-taking setting.
     */
    public void logout() {
        SPUtils.getInstance().put(Utils.getApp(), KEY_USER, "");
        SPUtils.getInstance().put(Utils.getApp(), KEY_ORDER_STATUS, "");
        ProRequest.setHeader(TOKEN_HEADER, null);
    }

    /**
     * False when signed out; then posts MessageEvent type 3 so the main screen asks to sign in.
     */
    public boolean checkLogin(Activity activity) {
        if (isLogin()) {
            return true;
        }
        EventBus.getDefault().post(new MessageEvent(3));
        return false;
    }

    /**
     * The rider's order-taking setting: "1" taking orders.
     */
    public String getOrderStatus() {
        return (String) SPUtils.getInstance().get(Utils.getApp(), KEY_ORDER_STATUS, "");
    }

    public void setOrderStatus(String status) {
        SPUtils.getInstance().put(Utils.getApp(), KEY_ORDER_STATUS, status);
    }
}
