package com.ixvera.buildingmaterialsmall.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.buildingmaterialsmall.AppTestBase;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.login.LoginActivity;
import com.ixvera.buildingmaterialsmall.ui.mine.activity.AuthActivity;
import com.ixvera.dome.settings.EnlargePhotoActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AuthActivityTest extends AppTestBase {

    private static AuthActivity open(String mobile, String status) {
        signIn(mobile);
        return launch(AuthActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra("status", status));
    }

    private static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view.isShown() ? view.getText().toString() : "<hidden>";
    }

    private static void submitSays(Activity screen, String toast) {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the click
        screen.findViewById(R.id.tv_confrim).performClick();
        waitForNetwork();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps a picture slot, takes this choice in the picture dialog and returns a picked file. */
    private static void pick(AuthActivity screen, int slot, int choice, int requestCode) throws Exception {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L); // the picker's clock outlives a test
        screen.findViewById(slot).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, picker.requestCode);
        File photo = File.createTempFile("card", ".jpg");
        Files.write(photo.toPath(), new byte[2048]);
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        waitForNetwork();
    }

    /** Waits for the picture loader to fill the view. */
    private static void assertShown(AuthActivity screen, int id) throws InterruptedException {
        ImageView view = screen.findViewById(id);
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    private static void dialogButton(String label) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (label.equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
    }

    @Test
    public void submitChecksEachItemInOrderThenReopensUnderReview() throws Exception {
        AuthActivity form = open(UNVERIFIED_RIDER, "-1");
        assertEquals("请完善配送员认证信息", text(form, R.id.tvStatus));
        submitSays(form, "请输入姓名");
        ((EditText) form.findViewById(R.id.et_name)).setText("李强");
        submitSays(form, "请输入手机号");
        ((EditText) form.findViewById(R.id.et_phone)).setText(UNVERIFIED_RIDER);
        submitSays(form, "请上传身份证人像面");
        pick(form, R.id.ll_add_front, R.id.tv_photo_album, 188);
        assertShown(form, R.id.iv_add_front);
        submitSays(form, "请上传身份证国徽面");
        pick(form, R.id.ll_add_opposite, R.id.tv_take_pictures, 909);
        assertShown(form, R.id.iv_add_opposite);
        submitSays(form, "请上传驾驶证");
        pick(form, R.id.ll_add_driver, R.id.tv_photo_album, 188);
        assertShown(form, R.id.iv_add_driver);
        submitSays(form, "请阅读并同意《用户认证隐私协议》");
        form.findViewById(R.id.img_agree).performClick();
        submitSays(form, "提交成功，等待审核");
        assertTrue(form.isFinishing());
        assertEquals("0", AccountManger.getInstance().getUserInfo().getIsStatus());

        AuthActivity review = (AuthActivity) followNext();
        assertEquals("信息审核中", text(review, R.id.tvStatus2));
        assertEquals("<hidden>", text(review, R.id.tv_confrim));
        assertEquals("李强", text(review, R.id.et_name));
        review.findViewById(R.id.ll_add_front).performClick();
        Intent enlarge = nextStarted();
        assertEquals(EnlargePhotoActivity.class.getName(), enlarge.getComponent().getClassName());
        assertTrue(enlarge.getStringArrayListExtra(EnlargePhotoActivity.EXTRA_ENLARGE_PHOTO).get(0).contains("/uploads/"));
    }

    @Test
    public void approvedAndRefusedModesShowTheRecord() {
        AuthActivity refused = open("13800000003", "2");
        assertEquals("身份证照片不清晰，请重新上传", text(refused, R.id.tv_refuse_reason));
        assertEquals("更改认证信息", text(refused, R.id.tv_confrim));
        assertEquals("王芳", text(refused, R.id.et_name));

        AuthActivity approved = open(RIDER, "1");
        assertEquals("信息审核通过", text(approved, R.id.tvStatus2));
        assertEquals("去登录", text(approved, R.id.tv_confrim));
        assertEquals("<hidden>", text(approved, R.id.tv_agree));
        assertEquals("张伟", text(approved, R.id.et_name));
    }

    @Test
    public void leavingAsksAndConfirmingSignsOut() {
        AuthActivity form = open(UNVERIFIED_RIDER, "-1");
        form.findViewById(R.id.rl_back).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还没有完善资料，无法进行接单，确认返回吗？"));
        dialogButton("取消");
        assertTrue(AccountManger.getInstance().isLogin());

        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialogButton("确认");
        assertFalse(AccountManger.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
