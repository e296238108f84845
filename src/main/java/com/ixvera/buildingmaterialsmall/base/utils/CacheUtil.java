/*
 * Stores the agreement answer as an int in preferences; getUserStatus returns -1 until
 * saveUserStatus has run once.
 */
package com.ixvera.buildingmaterialsmall.base.utils;

import com.blankj.utilcode.util.Utils;
import com.ixvera.base.utils.SPUtils;

/**
 * Whether the user agreement was accepted: -1 never, 1 accepted.
 */
public class CacheUtil {

    private static final String KEY_USER_STATUS = "user_status";

    public int getUserStatus() {
        // The cast to Integer expects the stored value to be an int, which is how saveUserStatus
        // writes it.
        return (Integer) SPUtils.getInstance().get(Utils.getApp(), KEY_USER_STATUS, -1);
    }

    public void saveUserStatus(int status) {
        SPUtils.getInstance().put(Utils.getApp(), KEY_USER_STATUS, status);
    }
}
