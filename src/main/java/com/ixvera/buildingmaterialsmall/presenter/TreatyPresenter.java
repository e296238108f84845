/*
 * Fetches agreement content of a given type with an asynchronous GET request and hands the parsed
 * TreatyBean to the caller's IAgreementView. Only a response that is non-null and carries non-null
 * data reaches the view.
 */
package com.ixvera.buildingmaterialsmall.presenter;

import android.app.Activity;

import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.bean.TreatyBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

public class TreatyPresenter {
    private Activity mActivity;

    public TreatyPresenter(Activity activity) {
        mActivity = activity;
    }

    /**
     * 获取资料
     */
    public void getConfig(int type, IAgreementView mView) {
        // The type argument is sent as the "type" parameter. The view is captured by the callback
        // rather than stored, so each call can target a different view, and a null view is checked
        // before use.
        ProRequest.get(mActivity)
                .setUrl(RequestApi.getUrl(RequestApi.URL_AGREEMENT_REGISTER))
                .addParam("type", type)
                .build()
                .getAsync(new ICallback<MyBaseResponse<TreatyBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<TreatyBean> data) {
                        if (null != data && null != data.data) {
                            if (mView != null) {
                                mView.agreementCallBack(data.data);
                            }
                        }
                    }


                    @Override
                    public void onFail(int code, String msg) {
                    }
                });

    }
}
