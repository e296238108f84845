/*
 * Shows the result of an account cancellation request, using the "describe" string extra to choose
 * the status text, icon and description. "0" and "2" select two named states. Any other value,
 * including a missing extra, falls to the submitted-successfully state. The back row only finishes
 * the activity.
 */
package com.ixvera.dome.settings;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.buildingmaterialsmall.base.BaseActivity;

public class SubmitAccountActivity extends BaseActivity {

    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_submit_account;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitle("注销账号");

        String describe = getIntent().getStringExtra("describe");
        // Calling equals on the literal keeps a null extra from throwing; null simply reaches the
        // last branch.
        if ("0".equals(describe)) {//审核中
            tvStatus.setText("处理中");
            ivStatus.setImageResource(R.mipmap.ic_result_waiting);
            tvDescribe.setText("我们工作人员将会对您的账号进行审核，审核通\n过后，账号将会被注销，请知悉");
        } else if ("2".equals(describe)) {//被拒绝
            tvStatus.setText("已拒绝");
            ivStatus.setImageResource(R.mipmap.icon_review_sucss);
            tvDescribe.setText("");
        } else {//提交成功
            tvStatus.setText("注销申请提交成功！");
            ivStatus.setImageResource(R.mipmap.icon_review_sucss);
            tvDescribe.setText("我们工作人员将会对您的账号进行审核，审核通\n过后，账号将会被注销，请知悉");
        }

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
