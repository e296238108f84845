/*
 * Full-screen popup that collects a close reason, an optional remark and optional images, then
 * reports them through OnCarInfoCallback. Submit requires a non-blank reason. If images are
 * selected, they are uploaded first, and the returned image ids, joined with commas, become the
 * images argument. Otherwise confirm gets an empty string at once. After confirm the popup
 * dismisses itself.
 */
package com.ixvera.buildingmaterialsmall.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.UserRequestApi;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.user.bean.ImageBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.picture.selectgvimage.CustomSelectImageView;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarInfoPop extends PopupWindow {

    private View view;
    private Activity mContext;
    private String mType;
    /**
     * Replaced on each submit by the picker's current list of selected images.
     */
    private List<String> mSelectList = new ArrayList<>();
    /**
     * May be null; every call site checks it before calling confirm.
     */
    private OnCarInfoCallback callback;

    public CarInfoPop(Activity context, OnCarInfoCallback callback) {
        super(context);
        this.mContext = context;
        this.callback = callback;
        init();
    }

    /**
     * Inflates the layout with no parent, binds the views and configures the window. The
     * constructor calls it last, so context and callback are already set.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.pop_close_order, null);
        // Must come before the picker and button setup below, since the @BindView fields are null
        // until bound.
        ButterKnife.bind(this, view);
        setContentView(view);
        setClippingEnabled(true);
        setAnimationStyle(R.style.AppTheme);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Adds the status bar height to the screen height so the popup can extend over the whole
        // display.
        setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusBarHeight(mContext));
        // Focusable lets the two EditTexts take keyboard input.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Camera capture is turned off, and picker results are fed back into ivSelect so it shows
        // the chosen images.
        ivSelect.setCamera(false);
        ivSelect.setOnResultCallbackListener(new OnResultCallbackListener() {
            @Override
            public void onResult(List result) {
                ivSelect.onActivityResult(result);
            }

            @Override
            public void onCancel() {

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reason that is empty or only whitespace stops the submit with a toast, and
                // nothing else happens.
                if (StringUtils.isEmpty(editReason.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入关闭原因");
                    return;
                }
                mSelectList.clear();
                mSelectList = ivSelect.getSelectsImageList();
                // A null or empty list takes the else branch, so no request is made.
                if (mSelectList != null && mSelectList.size() > 0) {
                    Map<String, List<String>> params = new HashMap<>();
                    params.put("file[]", mSelectList);
                    // Uploads every selected path under the "file[]" key with module=user while
                    // showing a loading indicator. The reply carries a list of ImageBean.
                    ProRequest.get(mContext)
                            .setUrl(UserRequestApi.getUrl("/api/v1/5d5fa8984f0c2"))
                            .upLoadImages(params)
                            .addParam("module","user")
                            .setLoading(true)
                            .build()
                            .uploadFiles(new ICallback<MyBaseResponse<List<ImageBean>>>() {
                                @Override
                                public void onSuccess(MyBaseResponse<List<ImageBean>> data) {
                                    // If the response or its list is null, nothing happens and the
                                    // popup stays open.
                                    if (null != data && data.data != null) {
                                        // Example: ids 12 and 15 build "12,15,", and the substring
                                        // below drops the trailing comma to give "12,15".
                                        String ids = "";
                                        for (int i = 0; i < data.data.size(); i++) {
                                            ids += data.data.get(i).getId() + ",";
                                        }
                                        String imageIds = ids.substring(0, ids.length() - 1);
                                        if (callback != null) {
                                            // Reason and remark are read again when the response
                                            // arrives, so confirm gets the field contents at that
                                            // moment.
                                            callback.confirm(editReason.getText().toString().trim(), editRemark.getText().toString().trim(), imageIds);
                                        }
                                        dismiss();
                                    }
                                }

                                @Override
                                public void onFail(int errorCode, String msg) {
                                    // On failure only the server message is shown. The callback is
                                    // not invoked and the popup stays open, so the rider can submit
                                    // again.
                                    ToastUtils.show(mContext, msg);
                                }
                            });
                } else {
                    if (callback != null) {
                        // Without images the images argument is "".
                        callback.confirm(editReason.getText().toString().trim(), editRemark.getText().toString().trim(), "");
                    }
                    dismiss();
                }
            }
        });
    }

    @BindView(R.id.edit_reason)
    EditText editReason;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.iv_select)
    CustomSelectImageView ivSelect;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * images is either a comma-separated list of uploaded image ids or "".
     */
    public interface OnCarInfoCallback {
        void confirm(String reason, String remark, String images);
    }


}
