package com.ixvera.buildingmaterialsmall.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ixvera.buildingmaterialsmall.AppTestBase;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.dome.settings.AboutUsActivity;
import com.ixvera.dome.settings.AccountSafeActivity;
import com.ixvera.dome.settings.ContactUsActivity;
import com.ixvera.dome.settings.FeedBackActivity;
import com.ixvera.dome.settings.SettingActivity;
import com.ixvera.dome.settings.SubmitAccountActivity;
import com.ixvera.stub.BackendServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class SettingActivityTest extends AppTestBase {

    private static SettingActivity open() {
        signIn(RIDER);
        return launch(SettingActivity.class);
    }

    /** Clicks a row and answers the screen it asks for. */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        waitForNetwork(); // also lets ButterKnife take the next click
        return nextStarted();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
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

    /** A table of the backend's live state, to set or read what no screen shows. */
    private static JsonArray backend(String table) {
        return ReflectionHelpers.<com.google.gson.JsonObject>getField(BackendServer.start(), "st").getAsJsonArray(table);
    }

    @Test
    public void showsCacheSizeAndClearsIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.cache");
        Files.write(cached.toPath(), new byte[5 * 1024]);
        SettingActivity settings = open();
        assertEquals("5KB", text(settings, R.id.tv_clear_cache));
        assertEquals("v1.0  有新版本", text(settings, R.id.tv_to_update));

        settings.findViewById(R.id.ll_clear_cache).performClick();
        dialogButton("确定");
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", text(settings, R.id.tv_clear_cache));
        assertFalse(cached.exists());
    }

    @Test
    public void updateCheckOffersNewerVersionWithOneButtonWhenForced() {
        SettingActivity settings = open();
        tap(settings, R.id.ll_updates);
        assertTrue(dialogTexts().containsAll(List.of("有新版本更新\n1. 新增售后接单\n2. 优化路线规划", "返回", "更新")));
        dialogButton("更新");
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.example/rider-1.1.0.apk", download.getDataString());

        backend("versions").get(1).getAsJsonObject().addProperty("is_force", 1);
        tap(settings, R.id.ll_updates);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("更新") && !dialogTexts().contains("返回"));
        assertFalse(shadowOf(forced).isCancelable());

        PackageInfo app = shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName());
        app.versionCode = 2;
        tap(settings, R.id.ll_updates);
        assertEquals("已经是最新版本～", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenAgreementsAccountFeedbackAboutAndContact() throws Exception {
        SettingActivity settings = open();
        assertEquals("用户注册协议", tap(settings, R.id.tv_registration).getStringExtra("title"));
        assertEquals("隐私政策", tap(settings, R.id.tv_privacy_policy).getStringExtra("title"));
        assertEquals(ContactUsActivity.class.getName(), tap(settings, R.id.tv_contact_us).getComponent().getClassName());
        Intent safe = tap(settings, R.id.tv_account_security);
        assertTrue(texts(launch(AccountSafeActivity.class, safe).getWindow().getDecorView()).contains(RIDER));
        Intent about = tap(settings, R.id.tv_about);
        assertTrue(texts(launch(AboutUsActivity.class, about).getWindow().getDecorView()).contains("v1.0"));

        FeedBackActivity feedback = launch(FeedBackActivity.class, tap(settings, R.id.tv_feedback));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitForNetwork();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        assertEquals("希望增加夜间模式", backend("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void submitAccountShowsItsStateByDescribe() {
        String[][] states = {{"0", "处理中"}, {"2", "已拒绝"}, {null, "注销申请提交成功！"}};
        for (String[] state : states) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitAccountActivity.class).putExtra("describe", state[0]);
            assertEquals(state[1], text(launch(SubmitAccountActivity.class, intent), R.id.tv_status));
        }
    }
}
