/*
 * Reads id and type from the intent and lets the user pick pictures with the camera turned off. On
 * submit it runs two requests in order: the upload, whose returned image ids are joined with
 * commas, and then the finish or refund call that carries those ids. When the second request
 * succeeds, it posts EB_REFRESH_ORDER_LIST on EventBus and closes the screen. Any failure shows
 * the message and leaves the selection in place.
 */
package com.ixvera.buildingmaterialsmall.ui.order.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.FusionType;
import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.user.bean.ImageBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.picture.selectgvimage.CustomSelectImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proof pictures for a step: type "1" finishes the delivery of order "id" (its aid), type "2"
 * agrees to refund "id". The pictures are uploaded first, then their ids go with the request.
 */
public class UploadCertificateActivity extends BaseActivity {

    private CustomSelectImageView ivSelect;
    /**
     * initViewsAndEvents reads mType for the title, so getIntentData must have run first.
     */
    private String mId;
    /**
     * Any type other than "1", including null, is treated as the refund case.
     */
    private String mType;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_upload_certificate;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mId = intent.getStringExtra("id");
        mType = intent.getStringExtra("type");
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("1".equals(mType) ? "上传送达凭证" : "上传退款凭证");
        ivSelect = findViewById(R.id.iv_select);
        ivSelect.setCamera(false);
        // Picked pictures are handed back to the view itself, which keeps the selection. onCancel
        // leaves the selection unchanged.
        ivSelect.setOnResultCallbackListener(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                ivSelect.onActivityResult(result);
            }

            @Override
            public void onCancel() {

            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> uploadImages());
    }

    private void uploadImages() {
        List<String> selectList = ivSelect.getSelectsImageList();
        // A null or empty selection stops here with a prompt, so no upload is sent.
        if (selectList == null || selectList.isEmpty()) {
            toast("请上传凭证图片");
            return;
        }
        Map<String, List<String>> params = new HashMap<>();
        // All pictures go under the single key file[] in one request.
        params.put("file[]", selectList);
        ProRequest.get(mActivity)
                .setUrl(RequestApi.getUrl("/api/v1/5d5fa8984f0c2"))
                .upLoadImages(params)
                .setLoading(true)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<List<ImageBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<ImageBean>> data) {
                        // The ids keep the order of data.data; for example, ids 12 and 15 become
                        // "12,15".
                        List<String> ids = new ArrayList<>();
                        for (ImageBean bean : data.data) {
                            ids.add(bean.getId());
                        }
                        submit(TextUtils.join(",", ids));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * images is the comma-separated list of uploaded picture ids.
     */
    private void submit(String images) {
        // Chooses the URL and the parameter names together. Type "1" sends aid and finish_image to
        // URL_ORDER_FINISH; any other type sends id and rider_refund_picture to URL_AGREE_REFUND.
        boolean isFinish = "1".equals(mType);
        ProRequest.get(mActivity)
                .setUrl(RequestApi.getUrl(isFinish ? RequestApi.URL_ORDER_FINISH : RequestApi.URL_AGREE_REFUND))
                .addParam(isFinish ? "aid" : "id", mId)
                .addParam(isFinish ? "finish_image" : "rider_refund_picture", images)
                .build()
                .postAsync(new ICallback<MyBaseResponse<Object>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<Object> data) {
                        toast(isFinish ? "订单已完成" : "已同意退款");
                        // Posted before finish so the order lists reload while this screen closes.
                        EventBus.getDefault().post(FusionType.EBKey.EB_REFRESH_ORDER_LIST);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }
}
