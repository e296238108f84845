/*
 * Feedback form: checks the text on the client, posts it as the content parameter through
 * ProRequest, and reports the outcome with a toast.
 */
package com.ixvera.dome.settings;

import android.widget.EditText;

import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.dome.SettingsRequestApi;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

/**
 * 意见反馈: sends the typed text and closes on success.
 */
public class FeedBackActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("意见反馈");
        EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            // trim() runs first, so input made only of spaces or line breaks counts as empty and
            // nothing is sent.
            if (content.isEmpty()) {
                toast("请输入反馈内容");
                return;
            }
            // No loading dialog is requested, so the screen stays interactive while the post is in
            // flight.
            ProRequest.get(mActivity)
                    .setUrl(SettingsRequestApi.getUrl("/api/v1/5cc45274d6be9"))
                    .addParam("content", content)
                    .build()
                    .postAsync(new ICallback<MyBaseResponse<Object>>() {
                        @Override
                        public void onSuccess(MyBaseResponse<Object> data) {
                            toast("提交成功");
                            finish();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // msg is the server's message, or CallServer's own text for a network
                            // failure (-1) or an unreadable reply (-2).
                            toast(msg);
                        }
                    });
        });
    }
}
