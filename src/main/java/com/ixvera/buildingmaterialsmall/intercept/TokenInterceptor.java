/*
 * Inspects each raw network response body and logs the account out through AccountManger when its
 * parsed code is -201 or -202.
 */
package com.ixvera.buildingmaterialsmall.intercept;

import com.ixvera.base.utils.JSONUtils;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.network.noHttp.bean.BaseResponse;
import com.ixvera.network.noHttp.core.NetworkInterceptor;

public class TokenInterceptor implements NetworkInterceptor {
    @Override
    public void interceptor(String data) {
        BaseResponse base = JSONUtils.parseObject(data,BaseResponse.class);
        // A null parse result is ignored.
        if(base!=null){
            if(base.code == -201 ||base.code == -202){
                AccountManger.getInstance().logout();
            }
        }
    }
}
