/*
 * Gson target whose data holds the user; code and msg come from BaseResponse.
 */
package com.ixvera.buildingmaterialsmall.user.bean;

import com.ixvera.buildingmaterialsmall.base.bean.UserInfo;
import com.ixvera.network.noHttp.bean.BaseResponse;

/**
 * User detail reply.
 */
public class UserInfoBean extends BaseResponse {
    public UserInfo data;
}
