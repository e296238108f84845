/*
 * Shows a summary card for order messages and one for platform messages, each with an unread badge
 * and the newest title and time. getMessageType fetches both summaries in one request and fills
 * the cards. It runs once on view setup when the user is logged in, and again whenever the refresh
 * key arrives on EventBus, which MessageListActivity posts. Tapping a card opens
 * MessageListActivity with type "2" for orders or "1" for platform messages.
 */
package com.ixvera.buildingmaterialsmall.ui.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.buildingmaterialsmall.LoginRequestApi;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.BaseFragment;
import com.ixvera.buildingmaterialsmall.base.FusionType;
import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.ui.message.activity.MessageListActivity;
import com.ixvera.buildingmaterialsmall.ui.message.bean.MessageTypeBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content_1)
    TextView tv_content_1;
    @BindView(R.id.tv_system_counts)
    TextView tv_system_counts;
    @BindView(R.id.tv_time_order)
    TextView tv_time_order;
    @BindView(R.id.tv_content_2)
    TextView tv_content_2;
    @BindView(R.id.tv_order_counts)
    TextView tv_order_counts;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_message;
    }

    @Override
    public void lazyInit(View mRootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View mRootView, Bundle savedInstanceState) {
        // When checkLogin reports no login, no request is made and the cards keep their layout
        // defaults.
        if(!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())){
            return;
        }

        getMessageType();
    }

    @OnClick({R.id.content_frame, R.id.content_frame_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content_frame://平台消息
                Intent noticeIntent = new Intent(getContext(), MessageListActivity.class);
                // Type "1" makes the list screen load system messages and lets rows open details.
                noticeIntent.putExtra("type", "1");
                getActivity().startActivity(noticeIntent);
                break;
            case R.id.content_frame_order://订单消息
                Intent orderIntent = new Intent(getContext(), MessageListActivity.class);
                // Type "2" selects the order endpoint in the list screen.
                orderIntent.putExtra("type", "2");
                getActivity().startActivity(orderIntent);
                break;
        }
    }

    private void getMessageType(){
        ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl(RequestApi.URL_MESSAGE_TYPE))
                .build().postAsync(new ICallback<MyBaseResponse<MessageTypeBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<MessageTypeBean> data) {
                // A response without data changes neither card.
                if (data.data!=null){
                    //订单消息
                    List<MessageTypeBean.MessageInfo> mOrderList=data.data.getMessage();

                    // Only the first entry of the message list is read. It must exist and carry at
                    // least one newest message, otherwise the order card falls back to no badge, a
                    // blank time and the placeholder text.
                    if (mOrderList !=null && !mOrderList.isEmpty()
                            && mOrderList.get(0).getNewMsg()!=null && mOrderList.get(0).getNewMsg().size()>0){


                        // The count arrives as text: exactly "0" hides the badge, and any other
                        // value, such as "3", is shown as it is.
                        if ("0".equals(mOrderList.get(0).getNum())){
                            tv_order_counts.setVisibility(View.GONE);
                        }else{
                            tv_order_counts.setVisibility(View.VISIBLE);
                            tv_order_counts.setText(mOrderList.get(0).getNum());
                        }

                        tv_content_2.setText(mOrderList.get(0).getNewMsg().get(0).getTitle());
                        tv_time_order.setText(mOrderList.get(0).getNewMsg().get(0).getCreateTime());

                    } else {
                        tv_order_counts.setVisibility(View.GONE);
                        tv_time_order.setText("");
                        tv_content_2.setText("暂无消息");
                    }

                    //系统消息
                    MessageTypeBean.ArticleInfo mInfo=data.data.getArticle();

                    // Platform messages come from a single article object rather than a list,
                    // under the same rule: it needs at least one newest message to be shown.
                    if (mInfo!=null && mInfo.getNewMsg()!=null && mInfo.getNewMsg().size()>0){
                        if ("0".equals(mInfo.getNum())){
                            tv_system_counts.setVisibility(View.GONE);
                        }else{
                            tv_system_counts.setVisibility(View.VISIBLE);
                            tv_system_counts.setText(mInfo.getNum());
                        }
                        tv_content_1.setText(mInfo.getNewMsg().get(0).getTitle());
                        tv_time.setText(mInfo.getNewMsg().get(0).getCreateTime());
                    }else{
                        // Every field is reset so that a reload after all messages are gone clears
                        // the earlier preview.
                        tv_system_counts.setVisibility(View.GONE);
                        tv_time.setText("");
                        tv_content_1.setText("暂无消息");
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the cards keep whatever they last showed.
                toast(msg);
            }
        });

    }


    /**
     * No thread mode is given, so the handler runs on the posting thread; MessageListActivity
     * posts from UI callbacks.
     */
    @Subscribe
    @Override
    public void onEventMainThread(String event) {
        // Any posted string ending with the refresh key triggers a reload of both cards.
        if (event.endsWith(FusionType.EBKey.EB_REFRESH_MESSAGE_LIST)){
            getMessageType();
        }
    }


}
