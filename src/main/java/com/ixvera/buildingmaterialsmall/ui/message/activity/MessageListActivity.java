/*
 * Lists messages of one kind with paging, chosen by the "type" extra: "1" for platform messages,
 * "2" for order messages. The list widget asks for a page on pull-to-refresh and on load-more, and
 * getMessageList posts that page number to the matching endpoint and hands the items back through
 * finishRefresh. Only platform items open MessageDetailActivity on tap. On start, and whenever the
 * user leaves through the back button or back key, the refresh key is posted on EventBus so that
 * MessageFragment reloads its summary cards.
 */
package com.ixvera.buildingmaterialsmall.ui.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.buildingmaterialsmall.LoginRequestApi;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.FusionType;
import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.ui.message.adapter.MessageAdapter;
import com.ixvera.buildingmaterialsmall.ui.message.bean.MessageBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.widget.customrecyclerview.BaseCustomRecyclerView;
import com.ixvera.widget.customrecyclerview.CustomRecyclerView;

import org.greenrobot.eventbus.EventBus;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.crv)
    CustomRecyclerView crv;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_status_bar)
    RelativeLayout rlStatusBar;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;

    /**
     * Message kind from the intent; it steers the title, the endpoint and whether taps open
     * details.
     */
    private String mType;
    MessageAdapter adapter;

    @Override
    protected void getIntentData(Intent intent) {
        mType=intent.getStringExtra("type");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_list;

    }

    @Override
    protected void initViewsAndEvents() {
        // Any value other than "1", including null, shows the order title.
        centerTitle.setText("1".equals(mType)?"平台消息":"订单消息");
        rlBack.setOnClickListener(view -> {
            // Posted before finish so the summary screen reloads as this screen closes.
            EventBus.getDefault().post(FusionType.EBKey.EB_REFRESH_MESSAGE_LIST);
            finish();
        });

        adapter=new MessageAdapter(mType);
        crv.setAdapter(adapter);
        crv.setEmPtyView(R.mipmap.ic_empty_view,"");
        // Refresh and load-more share one request; the page number supplied by the widget decides
        // which page is fetched.
        crv.setRefreshListener(new BaseCustomRecyclerView.RefreshListener() {
            @Override
            public void refresh(int page) {
                getMessageList(page);
            }

            @Override
            public void load(int page) {
                getMessageList(page);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            if ("1".equals(mType)){
                // Inside the lambda the parameter named adapter hides the field, so this.adapter
                // reaches the field; the cast assumes platform rows are MessageBean.DataInfo.
                MessageBean.DataInfo mInfo=(MessageBean.DataInfo) this.adapter.getData().get(position);
                Bundle bundle=new Bundle();
                bundle.putString("id",mInfo.getId());
                openActivity(MessageDetailActivity.class,bundle);
            }
        });

        EventBus.getDefault().post(FusionType.EBKey.EB_REFRESH_MESSAGE_LIST);
    }


    private void getMessageList(int mPage){
        // Only "2" selects the order endpoint; "1", null or any other value fetches system
        // messages.
        String mUrl="2".equals(mType)?
                RequestApi.URL_MESSAGE_ORDER_LIST:RequestApi.URL_MESSAGE_SYSTEM_LIST;

        ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl(mUrl))
                .addParam("page",mPage)
                .build().postAsync(new ICallback<MyBaseResponse<MessageBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<MessageBean> data) {
                // Hands the page's items (none when data is null) to the list to end the refresh
                // or load.
                crv.finishRefresh(data.data == null ? null : data.data.getData());
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the back key's press, posting the refresh key and returning true so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(FusionType.EBKey.EB_REFRESH_MESSAGE_LIST);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
