/*
 * Lets the signed-in user edit their profile: it shows the current avatar, nickname and id, lets
 * them pick a new avatar, and saves the changes. headImg is the state shared by all these steps.
 * getUserInfo fills it with the server's avatar URL, a successful pick replaces it with a local
 * file path, and upUser uses its contents to choose a path. A value without "http" is uploaded
 * first, and the returned server path is then saved together with the nickname through
 * goEditUserInfo. A saved value is sent on directly. After a successful save the activity posts
 * "refresh_user" on the event bus and closes.
 */
package com.ixvera.buildingmaterialsmall.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.FileUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.UserRequestApi;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.RoutePathCommon;
import com.ixvera.buildingmaterialsmall.base.bean.UserInfo;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.login.bean.LoginResponse;
import com.ixvera.buildingmaterialsmall.user.bean.ImageBean;
import com.ixvera.buildingmaterialsmall.user.bean.UserInfoBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.picture.selectgvimage.GlideEngine;
import com.ixvera.picture.selectgvimage.UpdatePhotoInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = RoutePathCommon.ACTIVITY_USER)
public class PersonalActivity extends BaseActivity {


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
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.ll_info_header)
    LinearLayout llInfoHeader;
    @BindView(R.id.tv_ID)
    TextView tvID;
    @BindView(R.id.edt_nick_name)
    EditText edtNickName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private boolean isState = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal;
    }

    /**
     * Holds either a server URL or a local file path chosen in onActivityResult, and upUser tells
     * the two apart by looking for "http".
     */
    private String headImg;//头像
    /**
     * Sent unchanged with every save, since nothing in this class assigns it after it is
     * initialized.
     */
    private String sex ="";

    @Override
    protected void initViewsAndEvents() {
        initTitle("我的资料");
        // The form is filled in from the server as soon as the screen is set up.
        getUserInfo();
    }



    @OnClick({R.id.img_back, R.id.iv_header, R.id.right_title,R.id.tv_submit})
    public void onViewClicked(View view) {
        // The keyboard is hidden before any click is handled, including the back button.
        stInputMethodManager();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_header:
                showImgSelect();
                break;
            case R.id.right_title:
            // The title's right-hand action and the submit button both save the profile.
            case R.id.tv_submit:
                upUser();
                break;
            default:
        }
    }

    private void stInputMethodManager(){
        // The soft keyboard is hidden through the nickname field's window token, with no extra
        // flags.
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(edtNickName.getWindowToken(), 0);
    }


    private void upUser() {
        String nickName = edtNickName.getText().toString().trim();
        // A blank nickname is refused, and the field's own hint text is shown as the prompt.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(this.mActivity, edtNickName.getHint().toString());
            return;
        }
        // A value without "http" is treated as a file picked on this device, which must be
        // uploaded before the profile can point to it.
        if (TextUtils.isEmpty(headImg) || !headImg.contains("http")) {
            try {
                List<Object> filePaths = new ArrayList<>();
                filePaths.add(headImg);
                Map<String, List<Object>> fileMap = new HashMap<>();
                // Files are sent under the form key "file[]", together with the module parameter
                // "user".
                fileMap.put("file[]", filePaths);

                ProRequest.get(mActivity).setUrl(UserRequestApi.getUrl("/api/v1/5d5fa8984f0c2"))
                        .upLoadImages(fileMap)
                        .addParam("module", "user")
                        .setLoading(true)
                        .build().uploadFiles(new ICallback<MyBaseResponse<List<ImageBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<ImageBean>> data) {
                        // The first returned path replaces headImg. If the server returns an empty
                        // list, the local value is kept, and the save still goes ahead.
                        if (data != null && data.data != null) {
                            if (data.data.size() > 0) {
                                headImg = data.data.get(0).getPath();
                            }
                            goEditUserInfo(headImg, nickName);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(mActivity, msg);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The avatar already lives on the server, so only the profile fields are saved.
            goEditUserInfo(headImg, nickName);
        }
    }


    /**
     * 图片选择
     */
    private void showImgSelect() {
        // Opens a single-image picker with the camera allowed and compression on. The request code
        // 110 is the one onActivityResult checks for.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .isEnableCrop(false)// 是否裁剪
                .withAspectRatio(1, 1)// 裁剪比例，是否圆形
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .scaleEnabled(true)//裁剪是否允许缩放
                .rotateEnabled(true)//裁剪是否允许旋转
                .showCropGrid(false)// 是否显示裁剪矩阵网格
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .isGif(false)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .isPreviewEggs(true)// 预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .isCamera(true)// 是否显示拍照按钮
                .forResult(110);

    }

    private void getUserInfo() {
        // The user id comes from the account manager's cached user info.
        ProRequest.get(this).setUrl(UserRequestApi.getUrl(RequestApi.URL_USER_DETAIL_INFO)).addParam("user_id", AccountManger.getInstance().getUserInfo().id).build().postAsync(new ICallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (userInfoBean.data != null) {

                    UserInfo userInfo = userInfoBean.data;
                    // The app logo stands in while the avatar loads or if it fails.
                    ImageLoader.loadNetImage(PersonalActivity.this, userInfo.headImg, R.mipmap.ic_logo, ivHeader);
                    // headImg starts out as the server URL, so saving without picking a new image
                    // skips the upload.
                    headImg = userInfo.headImg;
                    // The field is set to null when the bindings are released, so a response that
                    // arrives late skips the nickname.
                    if (edtNickName != null) {
                        edtNickName.setText(userInfo.userNickname);
                    }
                    tvID.setText(userInfo.id);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * @param head ：头像
     * @param name ：昵称
     */
    public void goEditUserInfo(String head, String name) {
        // The request uses the activity currently on top as its context. Each profile field is
        // sent alongside the user id.
        ProRequest.get(ActivityUtils.getTopActivity()).setUrl(UserRequestApi.getUrl("/api/v1/5cb54af125f1c")).
                addParam("head_img", head).
                addParam("sex", sex).
                addParam("user_nickname", name).
                addParam("user_id", AccountManger.getInstance().getUserId()).
                build().postAsync(new ICallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Any non-null response counts as success. The other screens are told to reload
                // the user through the event bus, and this screen closes.
                if (response != null) {
                    ToastUtils.show(mActivity, "修改成功");
                    EventBus.getDefault().post("refresh_user");
                    finish();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(mActivity, msg);
            }
        });
    }

    @Override
    protected void getIntentData(Intent intent) {


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picks are processed. A cancelled picker leaves headImg as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 110:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    if (selectList == null || selectList.size() == 0) {
                        // An empty selection changes nothing.
                        return;
                    }
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        UpdatePhotoInfo photoInfo = new UpdatePhotoInfo();
                        // 是否压缩
                        if (media.isCompressed()) {
                            photoInfo.localPath = media.getCompressPath();
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                photoInfo.localPath = media.getRealPath();
                            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                if (!StringUtils.isEmpty(media.getAndroidQToPath())) {
                                    photoInfo.localPath = media.getAndroidQToPath();
                                } else {
                                    photoInfo.localPath = media.getRealPath();
                                }
                            } else {
                                photoInfo.localPath = media.getPath();
                            }
                        }
                        // The size is converted from bytes to whole kilobytes by integer division.
                        // For example, 2,500 bytes gives 2, while 800 bytes gives 0.
                        photoInfo.photoSize = (int) (FileUtil.getInstance().getFileSizeL(mActivity, photoInfo.localPath) / 1024L);
                        // A size of 0 KB is reported as a damaged image, and the method returns
                        // before headImg changes.
                        if (photoInfo.photoSize == 0) {
                            ToastUtils.show(mActivity, "所选图片已损坏");
                            return;
                        }
                        // headImg becomes the local path, so the next save uploads it before
                        // updating the profile.
                        headImg = photoInfo.localPath;
                        ImageLoader.displayCircle(this, ivHeader, photoInfo.localPath);
                    }
                    break;

            }
        }
    }

}
