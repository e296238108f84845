/*
 * Shows one platform message: the id arrives as an intent extra, initViewsAndEvents sets the title
 * bar and requests the message, and the success callback fills the title and time views and
 * renders the body as HTML in the WebView. The views come from MessageDetailActivity_ViewBinding,
 * so they must be bound before the response arrives. getIntentData must run before
 * initViewsAndEvents, because the request reads mId.
 */
package com.ixvera.buildingmaterialsmall.ui.message.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.buildingmaterialsmall.LoginRequestApi;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.ui.message.bean.MessageDetailBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

public class MessageDetailActivity extends BaseActivity {
    /**
     * Message id sent as the request parameter; null if the launching intent carried no "id"
     * extra.
     */
    private String mId;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.web_views)
    WebView web_views;

    @Override
    protected void getIntentData(Intent intent) {
        mId =intent.getStringExtra("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("详情");
        getMessageDetail();
    }

    private void getMessageDetail(){
        ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl(RequestApi.URL_MESSAGE_SYSTEM_DETAIL))
                .addParam("id",mId)
                .build().postAsync(new ICallback<MyBaseResponse<MessageDetailBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<MessageDetailBean> data) {
                // A response without data leaves the screen as laid out, with no message shown.
                if (data.data!=null){
                    MessageDetailBean mData=data.data;
                    tv_title.setText(mData.getTitle());
                    tv_time.setText(mData.getCreateTime());
                    web_views.loadDataWithBaseURL(null,mData.getBody(),"text/html","utf-8",null);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure is reported only as a toast of the server message, and the views stay
                // empty.
                toast(msg);
            }
        });
    }


}
