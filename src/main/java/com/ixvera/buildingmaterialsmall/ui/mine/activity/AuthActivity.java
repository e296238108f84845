/*
 * An Android screen that collects a name, a phone number and three images (ID card front, ID card
 * back, driver licence) and submits them for identity verification. The same screen can also show
 * an existing record. The `status` extra picks the layout in `initViewsAndEvents`, and every
 * status except "-1" loads the stored record through `getAuthStatus`. Tapping an image slot does
 * one of two things. It either enlarges the stored image, or it records the slot in `type` and
 * opens a picker; the picked files are uploaded and the returned id is stored in the slot's field.
 * Confirm checks every field and posts them, then reopens this route with status "0".
 */
package com.ixvera.buildingmaterialsmall.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvera.base.BaseGoto;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.buildingmaterialsmall.LoginRequestApi;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.RoutePathCommon;
import com.ixvera.buildingmaterialsmall.base.bean.UserInfo;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.dialog.SelectPicturePop;
import com.ixvera.buildingmaterialsmall.login.LoginActivity;
import com.ixvera.buildingmaterialsmall.ui.mine.bean.RealNameInfoBean;
import com.ixvera.buildingmaterialsmall.user.bean.ImageBean;
import com.ixvera.buildingmaterialsmall.util.PhotoSelectUtils;
import com.ixvera.dome.SettingsRequestApi;
import com.ixvera.dome.settings.EnlargePhotoActivity;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.base.utils.ProgressUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = RoutePathCommon.ACTIVITY_AUTH)
public class AuthActivity extends BaseActivity {

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_status_bar)
    RelativeLayout rlStatusBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_label_1)
    TextView tvLabel1;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.iv_add_front)
    ImageView ivAddFront;
    @BindView(R.id.ll_add_front)
    LinearLayout llAddFront;
    @BindView(R.id.iv_add_opposite)
    ImageView ivAddOpposite;
    @BindView(R.id.ll_add_opposite)
    LinearLayout llAddOpposite;
    @BindView(R.id.iv_example_front)
    ImageView ivExampleFront;
    @BindView(R.id.iv_example_opposite)
    ImageView ivExampleOpposite;
    @BindView(R.id.tvStatus2)
    TextView tvStatus2;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.rl_status_error)
    RelativeLayout rlStatusError;
    @BindView(R.id.iv_add_driver)
    ImageView ivAddDriver;
    @BindView(R.id.ll_add_driver)
    LinearLayout llAddDriver;
    @BindView(R.id.tv_confrim)
    TextView tvConfrim;
    @BindView(R.id.sl_real_name)
    NestedScrollView slRealName;
    @BindView(R.id.img_agree)
    ImageView imgAgree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.llyt_agree)
    LinearLayout llytAgree;


    /**
     * Which image slot the pending pick is for: "1" is the ID front, "2" the ID back, "3" the
     * driver licence. It is set just before `chosePhoto` and read in the upload callback. While it
     * is still empty, an upload result fills no slot.
     */
    private String type = "";
    /**
     * Comes from the intent extra and may be null. Besides choosing the layout, `onClick` reads it
     * to decide whether an image tap enlarges or picks. The comparisons are written as
     * `"x".equals(status)`, so a null value simply matches nothing.
     */
    private String status = "";//审核状态（0：审核中；1：审核成功）

    /**
     * These three hold server image ids, taken from `ImageBean.getId` or from the record's
     * `getIdentImg*`/`getDriverLicenseImg`, not display URLs. They are what `submitAuth` sends,
     * and `handheldUrl` carries the driver licence image.
     */
    private String frontUrl;
    private String reverseUrl;
    private String handheldUrl;

    /**
     * Assigned only when `getAuthStatus` returns data. Until then it is null, and the enlarge
     * branches in `onClick` return without doing anything.
     */
    private RealNameInfoBean realNameInfoBean;
    /**
     * Starts false on every launch, so a resubmission with status "2" also needs the box ticked
     * again before confirm passes.
     */
    private boolean isCheck = false;//是否点击协议

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_auth;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // Null when the caller passed no "status" extra; `initViewsAndEvents` then treats the
        // screen as a blank, editable form.
        status = intent.getStringExtra("status");
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("信息认证");

        // A null or unrecognised status, for example "3", falls through every branch. The form
        // stays empty and editable and no record is fetched.
        if (!StringUtils.isEmpty(status)) {
            // "-1" only reveals `tvStatus`. No record is loaded, so every field starts empty and
            // the image slots open the picker.
            if (status.equals("-1")) {

                tvStatus.setVisibility(View.VISIBLE);
            } else if (status.equals("0")) {//审核中
                tvStatus2.setVisibility(View.VISIBLE);
                tvStatus2.setText("信息审核中");
                tvConfrim.setVisibility(View.GONE);
                llytAgree.setVisibility(View.GONE);

                // This only stops the text fields from taking input. Clicks on the image slots
                // still reach `onClick`, which is why that method checks `status` itself.
                etName.setFocusable(false);
                etPhone.setFocusable(false);
                llAddFront.setFocusable(false);
                llAddOpposite.setFocusable(false);
                llAddDriver.setFocusable(false);

                getAuthStatus();
            } else if (status.equals("1")) {//审核成功
                tvStatus2.setVisibility(View.VISIBLE);
                tvStatus2.setText("信息审核通过");
                // The confirm button stays visible here. The first check in the `tv_confrim` case
                // sends it to the login screen instead of submitting.
                tvConfrim.setText("去登录");
                llytAgree.setVisibility(View.GONE);

                etName.setFocusable(false);
                etPhone.setFocusable(false);
                llAddFront.setFocusable(false);
                llAddOpposite.setFocusable(false);
                llAddDriver.setFocusable(false);

                getAuthStatus();
            } else if (status.equals("2")) {
                // The fields stay editable and `getAuthStatus` pre-fills them, including the
                // reason text in `tvRefuseReason`. The stored image ids therefore already pass the
                // upload checks, and the user only needs to replace what changed.
                rlStatusError.setVisibility(View.VISIBLE);
                tvConfrim.setText("更改认证信息");
                llytAgree.setVisibility(View.VISIBLE);

                getAuthStatus();
            }
        }

    }

    /**
     * The back key shows the leave confirmation instead of closing the screen. Other keys keep
     * their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Choosing the right-hand button clears the account session and opens `LoginActivity`. The
     * left-hand button just closes the dialog and keeps the user on this form.
     */
    private void goBackPage() {
        showTwoDialog("温馨提示", "您还没有完善资料，无法进行接单，确认返回吗？",
                "取消", "确认", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        AccountManger.getInstance().logout();
                        openActivity(LoginActivity.class);
                    }

                    @Override
                    public void leftClick() {
                        dismissQuickDialog();
                    }
                }
        );
    }

    /**
     * ButterKnife routes all seven views to this single handler, and the view id picks the branch.
     */
    @OnClick({R.id.ll_add_front, R.id.ll_add_opposite, R.id.tv_confrim, R.id.rl_back, R.id.ll_add_driver, R.id.tv_agree, R.id.img_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_agree:
                // Flips the agreement flag and swaps the checkbox icon to match, so the icon
                // always reflects `isCheck`.
                isCheck = !isCheck;
                if (isCheck) {
                    imgAgree.setImageResource(R.mipmap.icon_address_checkbox_checked);
                } else {
                    imgAgree.setImageResource(R.mipmap.icon_address_checkbox_normal);
                }
                break;
            case R.id.tv_agree:
                BaseGoto.toWebView(mActivity, "认证协议", "http://app.example/operation/page/view/id/3", R.color.white, R.mipmap.ic_back_black, true);
                break;
            case R.id.rl_back:
                goBackPage();
                break;
            case R.id.tv_confrim:
                // Approved: the button reads "去登录" and leads to the login screen.
                if ("1".equals(status)) {
                    AccountManger.getInstance().logout();
                    openActivity(LoginActivity.class);
                    return;
                }
                // The checks run in a fixed order, and the first failure shows a toast and stops.
                // For example, a filled name with an empty phone shows only the phone message.
                // They test for emptiness only, with no format check on the phone number.
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    toast("请输入姓名");
                    return;
                }
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                // In the status "2" flow these ids are already set from the loaded record, so they
                // pass without a new upload.
                if (StringUtils.isEmpty(frontUrl)) {
                    toast("请上传身份证人像面");
                    return;
                }
                if (StringUtils.isEmpty(reverseUrl)) {
                    toast("请上传身份证国徽面");
                    return;
                }
                if (StringUtils.isEmpty(handheldUrl)) {
                    toast("请上传驾驶证");
                    return;
                }
                if (!isCheck) {
                    toast("请阅读并同意《用户认证隐私协议》");
                    return;
                }
                // This is reached only when every field is present and the agreement is ticked.
                submitAuth();


                break;
            case R.id.ll_add_front:
                // While the record is under review ("0") or approved ("1"), a tap shows the stored
                // image full-screen. Otherwise it closes the soft keyboard, marks slot "1" and
                // opens the picker.
                if ("0".equals(status) || "1".equals(status)) {
                    // Nothing to enlarge until the record has loaded.
                    if (realNameInfoBean == null) {
                        return;
                    }
                    ArrayList<String> pathlist = new ArrayList<>();
                    // The enlarge view gets a one-item list holding the record's display URL, with
                    // the start index set to 0 for that single image.
                    pathlist.add(realNameInfoBean.getIdentImgUrl());
                    Intent intent = new Intent(mActivity, EnlargePhotoActivity.class);
                    intent.putExtra(EnlargePhotoActivity.EXTRA_ENLARGE_INDEX, 0);
                    intent.putStringArrayListExtra(EnlargePhotoActivity.EXTRA_ENLARGE_PHOTO, pathlist);
                    // `FLAG_ACTIVITY_NEW_TASK` is added to the enlarge intent before it starts.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    KeyboardUtils.hideSoftInput(ivAddFront);
                    type = "1";
                    chosePhoto();
                }
                break;
            case R.id.ll_add_opposite:
                // Same pattern as the front slot, using the record's ID-back URL or slot "2".
                if ("0".equals(status) || "1".equals(status)) {
                    if (realNameInfoBean == null) {
                        return;
                    }
                    ArrayList<String> pathlist = new ArrayList<>();
                    pathlist.add(realNameInfoBean.getIdentImgFontUrl());
                    Intent intent = new Intent(mActivity, EnlargePhotoActivity.class);
                    intent.putExtra(EnlargePhotoActivity.EXTRA_ENLARGE_INDEX, 0);
                    intent.putStringArrayListExtra(EnlargePhotoActivity.EXTRA_ENLARGE_PHOTO, pathlist);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    KeyboardUtils.hideSoftInput(ivAddOpposite);
                    type = "2";
                    chosePhoto();
                }
                break;
            case R.id.ll_add_driver:
                // Same pattern for the driver licence, using its URL or slot "3".
                if ("0".equals(status) || "1".equals(status)) {
                    if (realNameInfoBean == null) {
                        return;
                    }
                    ArrayList<String> pathlist = new ArrayList<>();
                    pathlist.add(realNameInfoBean.getDriverLicenseImgUrl());
                    Intent intent = new Intent(mActivity, EnlargePhotoActivity.class);
                    intent.putExtra(EnlargePhotoActivity.EXTRA_ENLARGE_INDEX, 0);
                    intent.putStringArrayListExtra(EnlargePhotoActivity.EXTRA_ENLARGE_PHOTO, pathlist);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    KeyboardUtils.hideSoftInput(ivAddDriver);
                    type = "3";
                    chosePhoto();
                }
                break;
        }
    }

    /**
     * 提交认证
     */
    private void submitAuth() {
        // Posts the phone, name and the three image ids. On success it sets the cached user's
        // status to "0" and saves it back through `AccountManger`. It then opens a new instance of
        // this route with status "0", which shows the read-only layout and loads the record, and
        // finishes the current screen. On failure only the message is shown and the form keeps its
        // input.
        ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl(RequestApi.URL_SUBMIT_AUTH))
                .addParam("mobile", etPhone.getText().toString())
                .addParam("true_name", etName.getText().toString())
                .addParam("ident_img", frontUrl)
                .addParam("ident_img_font", reverseUrl)
                .addParam("driver_license_img", handheldUrl)
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        toast(data.msg);
                        UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                        userInfo.setIsStatus("0");
                        AccountManger.getInstance().setUserInfo(userInfo);
                        Bundle bundle = new Bundle();
                        bundle.putString("status", "0");
                        routeActivity(RoutePathCommon.ACTIVITY_AUTH, bundle);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });

    }

    /**
     * Loads the stored verification record and fills the form. When the response has no data,
     * nothing changes and `realNameInfoBean` stays null.
     */
    private void getAuthStatus() {
        ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl(RequestApi.URL_AUTH_STATUS))
                .build().postAsync(new ICallback<MyBaseResponse<RealNameInfoBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<RealNameInfoBean> data) {
                        if (data.data != null) {
                            realNameInfoBean = data.data;
                            tvRefuseReason.setText(realNameInfoBean.getContent());
                            etName.setText(realNameInfoBean.getTrueName());
                            etPhone.setText(realNameInfoBean.getMobile());
                            // The ids go into the fields that `submitAuth` sends, while the `*Url`
                            // getters below are used only to display the images.
                            frontUrl = realNameInfoBean.getIdentImg();
                            reverseUrl = realNameInfoBean.getIdentImgFont();
                            handheldUrl = realNameInfoBean.getDriverLicenseImg();

                            ImageLoader.loadNetImage(mActivity, realNameInfoBean.getIdentImgUrl(), ivAddFront);
                            ImageLoader.loadNetImage(mActivity, realNameInfoBean.getIdentImgFontUrl(), ivAddOpposite);
                            ImageLoader.loadNetImage(mActivity, realNameInfoBean.getDriverLicenseImgUrl(), ivAddDriver);

                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });


    }

    /**
     * 选择照片或拍照
     */
    private void chosePhoto() {
        // Shows a two-choice popup. Gallery and camera both return through `onActivityResult`
        // under `PictureSelector`'s request codes.
        SelectPicturePop pop = new SelectPicturePop(this, "选择照片");
        pop.dialog();
        pop.setOnAlertListener(new SelectPicturePop.AlertListener() {
            @Override
            public void picture() {
                PhotoSelectUtils.selectPhoto(mActivity);
            }

            @Override
            public void camer() {
                PhotoSelectUtils.cameraPhoto(mActivity);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a code other than `RESULT_OK`, so it shows no progress dialog
        // and uploads nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    // The upload callbacks in `imageUplad` close this progress dialog.
                    ProgressUtils.showDialog(mActivity, "上传中...");
                    ArrayList<String> pathlist = new ArrayList<>();

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // Every selected file's real path is collected and uploaded in one request.
                    for (int i = 0; i < selectList.size(); i++) {
                        pathlist.add(selectList.get(i).getRealPath());
                    }

                    imageUplad(pathlist);

                    break;
            }
        }
    }

    /**
     * 多图上传
     */
    private void imageUplad(List<String> pathlist) {
        // The whole path list is sent under the single multipart key "file[]".
        HashMap<String, List<String>> params = new HashMap<>();
        params.put("file[]", pathlist);

        ProRequest.get(this)
                .setUrl(SettingsRequestApi.getUrl("/api/v1/5d5fa8984f0c2"))
                .upLoadImages(params)
                .setLoading(true).build().uploadFiles(new ICallback<MyBaseResponse<List<ImageBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<ImageBean>> data) {
                        if (data.data != null) {
                            // `type` decides which slot receives the first returned image. For
                            // example, with `type` "2` the first result's id goes to `reverseUrl`
                            // and its path is shown in `ivAddOpposite`. Any further results are
                            // ignored.
                            if ("1".equals(type)) {
                                frontUrl = data.data.get(0).getId();
                                ImageLoader.loadNetImage(mActivity, data.data.get(0).getPath(), ivAddFront);
                            } else if ("2".equals(type)) {
                                reverseUrl = data.data.get(0).getId();
                                ImageLoader.loadNetImage(mActivity, data.data.get(0).getPath(), ivAddOpposite);
                            } else if ("3".equals(type)) {
                                handheldUrl = data.data.get(0).getId();
                                ImageLoader.loadNetImage(mActivity, data.data.get(0).getPath(), ivAddDriver);
                            }
                            ProgressUtils.dissDialog();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the slot keeps its previous id and image, so an earlier
                        // successful upload still counts for submission.
                        toast(msg);
                        ProgressUtils.dissDialog();
                    }
                });
    }
}
