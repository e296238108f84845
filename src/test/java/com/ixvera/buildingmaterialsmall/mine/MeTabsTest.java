/*
 * Drives the messages and me tabs of MainActivity and the screens they open against the stub
 * backend. tab signs a rider in, grants permissions and returns the chosen fragment's view, and
 * the text, list and icon helpers read what that view shows. user reaches into the backend's st
 * JSON to seed or check records no screen displays. Pictures are fed by writing a temp file and
 * answering the picker's result, after resetting the picker's open guard. Most steps follow a
 * click with waitForNetwork or a main-looper idle, so replies and ButterKnife's click guard settle
 * before anything is asserted.
 */
package com.ixvera.buildingmaterialsmall.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvera.buildingmaterialsmall.AppTestBase;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.FusionType;
import com.ixvera.buildingmaterialsmall.base.bean.UserInfo;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.login.LoginActivity;
import com.ixvera.buildingmaterialsmall.ui.MainActivity;
import com.ixvera.buildingmaterialsmall.ui.message.fragment.MessageFragment;
import com.ixvera.buildingmaterialsmall.ui.mine.activity.DeliveryCarActivity;
import com.ixvera.buildingmaterialsmall.ui.mine.activity.AuthActivity;
import com.ixvera.buildingmaterialsmall.ui.mine.fragment.MineFragment;
import com.ixvera.buildingmaterialsmall.user.PersonalActivity;
import com.ixvera.dome.settings.ContactUsActivity;
import com.ixvera.dome.settings.EnlargePhotoActivity;
import com.ixvera.dome.settings.SettingActivity;
import com.ixvera.picture.selectgvimage.CustomSelectImageView;
import com.ixvera.stub.BackendServer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The messages and me tabs and the screens they open: messages, profile, real-name check, vehicle. */
public class MeTabsTest extends AppTestBase {

    /** The view of this tab on a freshly started main screen. */
    private static View tab(String mobile, Class<? extends Fragment> cls) {
        // The rider is signed in before the launch, so the main screen starts signed in.
        signIn(mobile);
        // The permissions in FusionType.PERMISSION are granted up front, so the main screen does
        // not stop on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FusionType.PERMISSION);
        // Only fragments already added to the main screen are searched, and requireView throws if
        // the fragment has no view yet.
        for (Fragment f : launch(MainActivity.class).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.requireView();
            }
        }
        // The missing fragment class becomes the failure message.
        throw new AssertionError(cls);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // isShown is false when the view or any ancestor is not visible, so one assertEquals
        // checks both visibility and text; a hidden badge reads "<hidden>".
        return view.isShown() ? view.getText().toString() : "<hidden>";
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static RecyclerView list(View root) {
        // Depth-first search that returns the first RecyclerView found at or under root, or null
        // if there is none.
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks a view and answers the screen it asks for. */
    private static String opens(View view) {
        view.performClick();
        waitForNetwork(); // also lets ButterKnife take the next click
        // If the click started nothing, nextStarted gives null and this line throws.
        return nextStarted().getComponent().getClassName();
    }

    /** A live user of the backend, to set or read what no screen shows. */
    private static JsonObject user(int index) {
        // Returns the live record, so changes made to it alter what the backend answers. Index 0
        // is the RIDER account, which the tests pair with user(0).
        return ReflectionHelpers.<JsonObject>getField(BackendServer.start(), "st").getAsJsonArray("users").get(index).getAsJsonObject();
    }

    private static int icon(View tab) {
        // Returns the mipmap the switch image was created from, such as ic_switch_yes while the
        // rider takes orders.
        return shadowOf(((ImageView) tab.findViewById(R.id.img_order_status)).getDrawable()).getCreatedFromResId();
    }

    private static void dialogSays(String content, String button) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(root).contains(content));
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // The substring search can also hit the dialog's message, so only views whose whole
            // text equals the button are clicked.
            if (button.equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
    }

    /** A picked picture of this size; the picker ignores a second open within 800 ms, and its clock outlives a test. */
    private static LocalMedia picked(int bytes) throws Exception {
        // Zeroing the last open time puts the next open far outside the 800 ms window.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        File photo = File.createTempFile("photo", ".jpg");
        // The file holds only zeros, so its size alone decides the outcome: 900 bytes is refused
        // as a broken picture, while 2048 and 4096 are accepted.
        Files.write(photo.toPath(), new byte[bytes]);
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        return media;
    }

    /** Answers the picker the screen opened with this request code by this picture. */
    private static void pickerAnswers(Activity screen, int requestCode, LocalMedia media) {
        // The request code shows which picker was opened: 110 for the avatar, 188 for the album
        // choice, 909 for the camera choice.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, picker.requestCode);
        // putIntentResult packs the picture into the result intent, and receiveResult delivers it
        // to the screen's onActivityResult as RESULT_OK.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        waitForNetwork(); // also lets ButterKnife take the next click
    }

    private static void pickAvatar(PersonalActivity screen, int bytes) throws Exception {
        LocalMedia media = picked(bytes);
        screen.findViewById(R.id.iv_header).performClick();
        pickerAnswers(screen, 110, media);
    }

    /** Picks a picture for a slot of the real-name form through this choice and waits till it shows. */
    private static void pickCard(AuthActivity screen, int slot, int choice, int requestCode) throws Exception {
        LocalMedia media = picked(2048);
        // The slot first opens a choice dialog, and the chosen button then opens the picker.
        screen.findViewById(slot).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        pickerAnswers(screen, requestCode, media);
        // The slot's first child is the image view that shows the picked card.
        ImageView picture = (ImageView) ((ViewGroup) screen.findViewById(slot)).getChildAt(0);
        // The drawable is set after the result arrives, so this polls up to 500 times every 10 ms,
        // about 5 s, idling the main looper each time.
        for (int i = 0; i < 500 && picture.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(picture.getDrawable() != null);
    }

    private static AuthActivity openAuth(String mobile, String status) {
        signIn(mobile);
        // The status extra selects the screen's mode: "-1" form, "0" under review, "1" approved,
        // "2" refused.
        return launch(AuthActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra("status", status));
    }

    private static void submitSays(Activity screen, String toast) {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the click
        // A submit with missing input stops at a toast, so waitForNetwork returns with no request
        // made.
        screen.findViewById(R.id.tv_confrim).performClick();
        waitForNetwork();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void platformSummaryOpensPagedListAndDetailAndLeavingReloadsIt() throws Exception {
        View tab = tab(RIDER, MessageFragment.class);
        // The summary rows show the newest platform and order messages with their unread counts.
        assertEquals("雨天配送安排", text(tab, R.id.tv_content_1));
        assertEquals("2024-03-10 07:30:00", text(tab, R.id.tv_time));
        assertEquals("2", text(tab, R.id.tv_system_counts));
        assertEquals("退款申请", text(tab, R.id.tv_content_2));
        assertEquals("2024-03-11 09:00:00", text(tab, R.id.tv_time_order));

        tab.findViewById(R.id.content_frame).performClick();
        Activity messages = followNext();
        assertEquals("平台消息", text(messages, R.id.center_title));
        RecyclerView rows = list(messages.findViewById(R.id.crv));
        // The first page holds 10 messages.
        assertEquals(10, rows.getAdapter().getItemCount());
        View refresh = rows;
        // Climbs parents from the list to the refresh layout wrapping it.
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        ((SmartRefreshLayout) refresh).autoLoadMore();
        // Two seconds of main-looper time let the load-more animation finish and fire the request.
        // The second page adds one row, 10 + 1 = 11.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForNetwork();
        assertEquals(11, rows.getAdapter().getItemCount());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = followNext();
        assertEquals("雨天配送安排", text(detail, R.id.tv_title));
        assertEquals("2024-03-10 07:30:00", text(detail, R.id.tv_time));
        assertEquals("<p>雨天请为乳胶漆、石膏板等货物做好防水。</p>",
                shadowOf((WebView) detail.findViewById(R.id.web_views)).getLastLoadDataWithBaseURL().data);

        // Reading it counts only once the list is left.
        detail.finish();
        // Closing the detail alone leaves the unread count at 2.
        assertEquals("2", text(tab, R.id.tv_system_counts));
        messages.findViewById(R.id.rl_back).performClick();
        waitForNetwork();
        assertTrue(messages.isFinishing());
        // Leaving the list reloads the summary, and the read message lowers the count from 2 to 1.
        assertEquals("1", text(tab, R.id.tv_system_counts));
    }

    @Test
    public void orderMessagesBadgeHidesAtZeroAndNoneShowsEmpty() throws Exception {
        View tab = tab(RIDER, MessageFragment.class);
        assertEquals("2", text(tab, R.id.tv_order_counts));
        tab.findViewById(R.id.content_frame_order).performClick();
        Activity messages = followNext();
        assertEquals("订单消息", text(messages, R.id.center_title));
        assertEquals(3, list(messages.findViewById(R.id.crv)).getAdapter().getItemCount());
        messages.findViewById(R.id.rl_back).performClick();
        waitForNetwork();
        // Once the order list has been viewed, the count reaches zero and the badge is hidden
        // instead of showing 0.
        assertEquals("<hidden>", text(tab, R.id.tv_order_counts));

        tab = tab(UNVERIFIED_RIDER, MessageFragment.class);
        // A rider with no order messages gets the placeholder text, an empty time and no badge.
        assertEquals("暂无消息", text(tab, R.id.tv_content_2));
        assertEquals("", text(tab, R.id.tv_time_order));
        assertEquals("<hidden>", text(tab, R.id.tv_order_counts));
    }

    @Test
    public void closingOrderTakingNeedsReasonAndUploadsPicturesFirst() throws Exception {
        View tab = tab(RIDER, MineFragment.class);
        assertEquals("张师傅", text(tab, R.id.tv_name));
        assertEquals("杭州市西湖区文三路 100 号", text(tab, R.id.tv_address));
        // RIDER starts out taking orders.
        assertEquals(R.mipmap.ic_switch_yes, icon(tab));

        tab.findViewById(R.id.img_order_status).performClick();
        waitForNetwork(); // the switch opens once the server says the rider is verified
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入关闭原因", ShadowToast.getTextOfLatestToast());

        ((EditText) pop.findViewById(R.id.edit_reason)).setText("车辆维修");
        LocalMedia media = picked(2048);
        ((CustomSelectImageView) pop.findViewById(R.id.iv_select)).getChildAt(0).performClick();
        // Answers the picker through its static result listener rather than an activity result.
        PictureSelectionConfig.listener.onResult(List.of(media));
        // A failed upload keeps the popup with what was entered, to submit again.
        String host = System.getProperty("app.host");
        // Port 1 on the local host refuses the connection, so the picture upload fails.
        System.setProperty("app.host", "http://127.0.0.1:1");
        pop.findViewById(R.id.tv_submit).performClick();
        waitForNetwork();
        // The host is put back before the retry, so the second submit reaches the stub server.
        System.setProperty("app.host", host);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the click
        pop.findViewById(R.id.tv_submit).performClick();
        waitForNetwork();

        assertEquals("提交成功，等待后台工作人员审核", ShadowToast.getTextOfLatestToast());
        // The backend stored the reason and one uploaded picture. The switch still shows on, since
        // closing waits for review.
        JsonObject apply = user(0).getAsJsonObject("close_apply");
        assertEquals("车辆维修", apply.get("reason").getAsString());
        assertEquals(1, apply.getAsJsonArray("close_img").size());
        assertEquals(R.mipmap.ic_switch_yes, icon(tab));
    }

    @Test
    public void switchingOnFromRest() {
        // Seeding the record before sign-in makes the tab start with the rest icon.
        user(0).addProperty("set_order_status", "0");
        View tab = tab(RIDER, MineFragment.class);
        assertEquals(R.mipmap.ic_switsh_no, icon(tab));

        tab.findViewById(R.id.img_order_status).performClick();
        waitForNetwork();
        assertEquals("已开启接单", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_switch_yes, icon(tab));
        // The new status is saved both in the local account and in the backend record.
        assertEquals("1", AccountManger.getInstance().getOrderStatus());
        assertEquals("1", user(0).get("set_order_status").getAsString());
    }

    @Test
    public void vehicleAndSwitchNeedAVerifiedRider() {
        View tab = tab(UNVERIFIED_RIDER, MineFragment.class);
        tab.findViewById(R.id.ll_car).performClick();
        waitForNetwork();
        // An unverified rider tapping the vehicle row gets a prompt, and its button opens
        // verification with status "-1".
        dialogSays("您还没有认证配送员，请先完成认证", "去认证");
        Intent auth = nextStarted();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("-1", auth.getStringExtra("status"));

        // The refused rider's account gets a "refused" prompt instead, and its button opens
        // verification with status "2".
        tab = tab("13800000003", MineFragment.class);
        tab.findViewById(R.id.img_order_status).performClick();
        waitForNetwork();
        dialogSays("认证未通过", "查看");
        assertEquals("2", nextStarted().getStringExtra("status"));

        // The server's answer counts, not the status cached at sign-in.
        tab = tab(RIDER, MineFragment.class);
        UserInfo user = AccountManger.getInstance().getUserInfo();
        // The cached status says under review, yet the vehicle screen opens because the check asks
        // the server, which answers verified.
        user.setIsStatus("0");
        AccountManger.getInstance().setUserInfo(user);
        tab.findViewById(R.id.ll_car).performClick();
        waitForNetwork();
        assertEquals(DeliveryCarActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rowsOpenProfileServiceSettingsAndVehicle() throws Exception {
        View tab = tab(RIDER, MineFragment.class);
        assertEquals(PersonalActivity.class.getName(), opens(tab.findViewById(R.id.cl_person)));
        assertEquals(ContactUsActivity.class.getName(), opens(tab.findViewById(R.id.ll_service)));
        assertEquals(SettingActivity.class.getName(), opens(tab.findViewById(R.id.ll_setting)));

        tab.findViewById(R.id.ll_car).performClick();
        waitForNetwork();
        List<String> shown = texts(followNext().getWindow().getDecorView());
        // The list of shown texts becomes the failure message.
        assertTrue(shown.toString(), shown.contains("浙A·D1234") && shown.contains("电动三轮车"));
    }

    @Test
    public void profileSaveUploadsPickedAvatarFirstAndRefreshesMeTab() throws Exception {
        View mine = tab(RIDER, MineFragment.class);
        mine.findViewById(R.id.cl_person).performClick();
        PersonalActivity screen = (PersonalActivity) followNext();
        EditText nickname = screen.findViewById(R.id.edt_nick_name);
        assertEquals("张师傅", nickname.getText().toString());
        // The ID row shows RIDER's user id "1".
        assertEquals("1", text(screen, R.id.tv_ID));

        pickAvatar(screen, 4096);
        nickname.setText("张师傅夜班");
        screen.findViewById(R.id.tv_submit).performClick();
        waitForNetwork();

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("张师傅夜班", text(mine, R.id.tv_name));
        // The saved avatar is the URL the stub server returned for the upload, on whatever port it
        // runs.
        assertTrue(AccountManger.getInstance().getUserInfo().headImg.matches("http://127.0.0.1:\\d+/uploads/\\d+\\.jpg"));
    }

    @Test
    public void profileRejectsBrokenPictureAndEmptyNicknameThenSavesWithoutAvatar() throws Exception {
        signIn(RIDER);
        PersonalActivity screen = launch(PersonalActivity.class);
        pickAvatar(screen, 900);
        // The 900-byte file is refused as a broken picture, and no avatar is kept.
        assertEquals("所选图片已损坏", ShadowToast.getTextOfLatestToast());

        EditText nickname = screen.findViewById(R.id.edt_nick_name);
        nickname.setText(" ");
        screen.findViewById(R.id.tv_submit).performClick();
        // A nickname of only spaces is refused locally, and the screen stays.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // No avatar yet: the save still goes through the (empty) upload.
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the click
        nickname.setText("张师傅早班");
        screen.findViewById(R.id.tv_submit).performClick();
        waitForNetwork();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The backend record holds the new nickname.
        assertEquals("张师傅早班", user(0).get("user_nickname").getAsString());
    }

    @Test
    public void realNameSubmitChecksEachItemInOrderThenReopensUnderReview() throws Exception {
        AuthActivity form = openAuth(UNVERIFIED_RIDER, "-1");
        assertEquals("请完善配送员认证信息", text(form, R.id.tvStatus));
        // Each submit reports only the first missing item, in this order: name, phone, front,
        // back, driving licence, agreement.
        submitSays(form, "请输入姓名");
        ((EditText) form.findViewById(R.id.et_name)).setText("李强");
        submitSays(form, "请输入手机号");
        ((EditText) form.findViewById(R.id.et_phone)).setText(UNVERIFIED_RIDER);
        submitSays(form, "请上传身份证人像面");
        pickCard(form, R.id.ll_add_front, R.id.tv_photo_album, 188);
        submitSays(form, "请上传身份证国徽面");
        // The back side goes through the camera choice, so the picker comes with code 909.
        pickCard(form, R.id.ll_add_opposite, R.id.tv_take_pictures, 909);
        submitSays(form, "请上传驾驶证");
        pickCard(form, R.id.ll_add_driver, R.id.tv_photo_album, 188);
        submitSays(form, "请阅读并同意《用户认证隐私协议》");
        form.findViewById(R.id.img_agree).performClick();
        submitSays(form, "提交成功，等待审核");
        assertTrue(form.isFinishing());
        // The cached status becomes "0", under review.
        assertEquals("0", AccountManger.getInstance().getUserInfo().getIsStatus());

        // The form finishes and opens itself again in review mode.
        AuthActivity review = (AuthActivity) followNext();
        assertEquals("信息审核中", text(review, R.id.tvStatus2));
        // Review mode hides the submit button.
        assertEquals("<hidden>", text(review, R.id.tv_confrim));
        assertEquals("李强", text(review, R.id.et_name));
        review.findViewById(R.id.ll_add_front).performClick();
        Intent enlarge = nextStarted();
        assertEquals(EnlargePhotoActivity.class.getName(), enlarge.getComponent().getClassName());
        // Tapping a slot in review mode opens the enlarged view with the uploaded picture's URL.
        assertTrue(enlarge.getStringArrayListExtra(EnlargePhotoActivity.EXTRA_ENLARGE_PHOTO).get(0).contains("/uploads/"));
    }

    @Test
    public void realNameRefusedSubmissionChangesNothingSoTheCorrectedOneGoesUnderReview() throws Exception {
        AuthActivity form = openAuth(UNVERIFIED_RIDER, "-1");
        ((EditText) form.findViewById(R.id.et_name)).setText("李强");
        ((EditText) form.findViewById(R.id.et_phone)).setText("139-0000-2222");
        pickCard(form, R.id.ll_add_front, R.id.tv_photo_album, 188);
        pickCard(form, R.id.ll_add_opposite, R.id.tv_photo_album, 188);
        pickCard(form, R.id.ll_add_driver, R.id.tv_photo_album, 188);
        form.findViewById(R.id.img_agree).performClick();
        // A phone with dashes is refused, and the form stays with everything it holds.
        submitSays(form, "请输入正确的手机号");
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.et_phone)).setText("13900002222");
        submitSays(form, "提交成功，等待审核");
        // Only the phone was corrected, and the same pictures go through.
        assertEquals("信息审核中", text(followNext(), R.id.tvStatus2));
    }

    @Test
    public void realNameApprovedAndRefusedModesShowTheRecord() {
        AuthActivity refused = openAuth("13800000003", "2");
        // Refused mode shows the server's reason, an edit button and the stored name.
        assertEquals("身份证照片不清晰，请重新上传", text(refused, R.id.tv_refuse_reason));
        assertEquals("更改认证信息", text(refused, R.id.tv_confrim));
        assertEquals("王芳", text(refused, R.id.et_name));

        AuthActivity approved = openAuth(RIDER, "1");
        assertEquals("信息审核通过", text(approved, R.id.tvStatus2));
        // Approved mode offers a login button and hides the agreement row.
        assertEquals("去登录", text(approved, R.id.tv_confrim));
        assertEquals("<hidden>", text(approved, R.id.tv_agree));
        assertEquals("张伟", text(approved, R.id.et_name));
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the click
        approved.findViewById(R.id.tv_confrim).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // That button signs out and opens the login screen.
        assertFalse(AccountManger.getInstance().isLogin());
    }

    @Test
    public void realNamePicturesWithoutARecordOrAStatus() {
        // Under review but no record came back: nothing to enlarge.
        openAuth(UNVERIFIED_RIDER, "0").findViewById(R.id.ll_add_front).performClick();
        // With status "0" and no record returned, a slot tap opens nothing.
        assertEquals(null, nextStarted());

        // Without a status extra, a slot tap opens the photo choice dialog as the form does.
        AuthActivity form = launch(AuthActivity.class);
        form.findViewById(R.id.ll_add_front).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("选择照片"));
    }

    @Test
    public void leavingRealNameAsksAndConfirmingSignsOut() {
        AuthActivity form = openAuth(UNVERIFIED_RIDER, "-1");
        form.findViewById(R.id.rl_back).performClick();
        dialogSays("您还没有完善资料，无法进行接单，确认返回吗？", "取消");
        assertTrue(AccountManger.getInstance().isLogin());

        // A key other than back raises no dialog.
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Back, down then up, asks the same question instead of finishing the screen.
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(form.isFinishing());
        // Confirming signs out and opens the login screen.
        dialogSays("您还没有完善资料，无法进行接单，确认返回吗？", "确认");
        assertFalse(AccountManger.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
