/*
 * Robolectric tests drive the settings screens, the main screen's location permission and fix
 * handling, and the version check, all against the backend returned by BackendServer.start(). The
 * helpers click views and read TextViews. They also find and click labels in the latest dialog,
 * and reach into the backend's JSON tables by reflection so a test can change a version row or
 * read a value the app uploaded. Tests that set a mock location depend on the @After method
 * clearing it, so that no fix leaks into later tests. The update tests raise the installed
 * versionCode to 2 to switch the check from offering a newer version to reporting the app is
 * current.
 */
package com.ixvera.buildingmaterialsmall.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvera.buildingmaterialsmall.AppTestBase;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.AppConfig;
import com.ixvera.buildingmaterialsmall.base.FusionType;
import com.ixvera.buildingmaterialsmall.ui.MainActivity;
import com.ixvera.buildingmaterialsmall.ui.order.activity.OrderDetailActivity;
import com.ixvera.dome.settings.AboutUsActivity;
import com.ixvera.dome.settings.AccountSafeActivity;
import com.ixvera.dome.settings.ContactUsActivity;
import com.ixvera.dome.settings.FeedBackActivity;
import com.ixvera.dome.settings.SettingActivity;
import com.ixvera.dome.settings.SubmitAccountActivity;
import com.ixvera.dome.settings.util.AppUpdateUtil;
import com.ixvera.stub.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Settings, the main screen's location and version check, and the update download. */
public class SettingsAndUpdatesTest extends AppTestBase {

    /**
     * The update dialog's expected message. containsAll compares whole TextView texts, so every
     * line break must match exactly.
     */
    private static final String NEWEST = "有新版本更新\n1. 新增售后接单\n2. 优化路线规划";

    @After
    public void clearMockLocation() {
        // Clears the static mock location by reflection, so a fix set by one test is not picked up
        // by the next.
        ReflectionHelpers.setStaticField(AMapLocationClient.class, "sMockLocation", null);
    }

    private static MainActivity startMain() {
        signIn(RIDER);
        // The permission is granted before launch, so the main screen finds it already held and no
        // request has to be answered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FusionType.PERMISSION);
        return launch(MainActivity.class);
    }

    /** Clicks a row and answers the screen it asks for. */
    private static Intent tap(Activity screen, int id) {
        // The returned intent is whatever nextStarted yields once the network settles. Callers
        // that only expect a dialog ignore it.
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
        // findViewsWithText also matches substrings, ignoring case. The exact equals check below
        // keeps a message that merely contains the label from being clicked. Every exact match is
        // clicked, not just the first.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (label.equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
    }

    /** A table of the backend's live state, to set or read what no screen shows. */
    private static JsonArray backend(String table) {
        // Reads the table from the backend's state object through its field st. Tests rely on
        // edits to this live JsonArray, such as addProperty, being seen by later requests.
        return ReflectionHelpers.<JsonObject>getField(BackendServer.start(), "st").getAsJsonArray(table);
    }

    private static String riderLat() {
        // Compared as a string, so formatting matters. An uploaded fix reads "30.29", while the
        // seeded row still reads "30.2800".
        return backend("users").get(0).getAsJsonObject().get("lat").getAsString();
    }

    /** Answers the location permission request the main screen made. */
    private static void answer(MainActivity main, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The request must ask for exactly FusionType.PERMISSION, in the same order.
        assertEquals(Arrays.asList(FusionType.PERMISSION), Arrays.asList(asked.requestedPermissions));
        if (grant) {
            // Granting on the application shadow before the callback keeps later permission checks
            // consistent with the result array passed below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        // One outcome per requested permission, filled to the same length as the request, so the
        // activity sees all granted or all denied.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        waitForNetwork();
    }

    @Test
    public void settingsShowCacheSizeAndClearIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.cache");
        // 5 * 1024 bytes in the cache directory must be shown as "5KB". After the confirm is
        // pressed, the size reads "0KB" and the file is gone.
        Files.write(cached.toPath(), new byte[5 * 1024]);
        signIn(RIDER);
        SettingActivity settings = launch(SettingActivity.class);
        assertEquals("5KB", text(settings, R.id.tv_clear_cache));
        assertEquals("v1.0  有新版本", text(settings, R.id.tv_to_update));

        settings.findViewById(R.id.ll_clear_cache).performClick();
        dialogButton("确定");
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", text(settings, R.id.tv_clear_cache));
        assertFalse(cached.exists());
    }

    @Test
    public void settingsUpdateCheckOffersNewerVersionWithOneButtonWhenForced() {
        signIn(RIDER);
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings, R.id.ll_updates);
        assertTrue(dialogTexts().containsAll(List.of(NEWEST, "返回", "更新")));
        dialogButton("更新");
        // Pressing update starts a view intent whose data is the newest version's download link.
        assertEquals("https://download.example/rider-1.1.0.apk", nextStarted().getDataString());

        // Row 1 of the versions table is the newer version. With is_force set to 1, the dialog
        // drops its back button and cannot be cancelled.
        backend("versions").get(1).getAsJsonObject().addProperty("is_force", 1);
        tap(settings, R.id.ll_updates);
        assertTrue(dialogTexts().contains("更新") && !dialogTexts().contains("返回"));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());

        // With the installed versionCode raised to 2, nothing is newer, so the check shows a toast
        // instead of a dialog.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionCode = 2;
        tap(settings, R.id.ll_updates);
        assertEquals("已经是最新版本～", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsRowsOpenAgreementsAccountFeedbackAboutAndContact() {
        signIn(RIDER);
        SettingActivity settings = launch(SettingActivity.class);
        // Both agreement rows start a screen that differs only by its "title" extra.
        assertEquals("用户注册协议", tap(settings, R.id.tv_registration).getStringExtra("title"));
        assertEquals("隐私政策", tap(settings, R.id.tv_privacy_policy).getStringExtra("title"));
        assertEquals(ContactUsActivity.class.getName(), tap(settings, R.id.tv_contact_us).getComponent().getClassName());
        Intent safe = tap(settings, R.id.tv_account_security);
        // The captured intent is launched so the account screen is really built; its texts must
        // include the signed-in RIDER value.
        assertTrue(texts(launch(AccountSafeActivity.class, safe).getWindow().getDecorView()).contains(RIDER));
        Intent about = tap(settings, R.id.tv_about);
        assertTrue(texts(launch(AboutUsActivity.class, about).getWindow().getDecorView()).contains("v1.0"));

        FeedBackActivity feedback = launch(FeedBackActivity.class, tap(settings, R.id.tv_feedback));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitForNetwork();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The feedbacks table's first row proves the typed text reached the backend, not just that
        // a toast appeared.
        assertEquals("希望增加夜间模式", backend("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void submitAccountShowsItsStateByDescribe() {
        // A describe of "0" or "2" selects a status label; a null extra falls through to the
        // submitted message.
        String[][] states = {{"0", "处理中"}, {"2", "已拒绝"}, {null, "注销申请提交成功！"}};
        for (String[] state : states) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitAccountActivity.class).putExtra("describe", state[0]);
            assertEquals(state[1], text(launch(SubmitAccountActivity.class, intent), R.id.tv_status));
        }
    }

    @Test
    public void grantedFixIsKeptUploadedAndSentWithOrderRequests() {
        AMapLocationClient.setMockLocation(30.29, 120.10, "西湖区");
        signIn(RIDER);
        // Built through a controller rather than launch, so the test can later pause, stop and
        // destroy the same instance.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        answer(main.get(), true);
        assertEquals(30.29, AppConfig.lat, 0);
        assertEquals(120.10, AppConfig.lon, 0);
        assertEquals("30.29", riderLat());

        // Order 101 is delivered to exactly this point.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_sn", "101");
        assertEquals("0m", text(launch(OrderDetailActivity.class, order), R.id.tv_distance_to));

        // Once the main screen is gone, its location client reports no more fixes.
        main.pause().stop().destroy();
        AMapLocationClient.setMockLocation(30.5, 120.5, "西湖区");
        // Runs three minutes of main-looper clock, long enough for a delayed fix to arrive if any
        // were still requested. The latitude must stay at the first fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(30.29, AppConfig.lat, 0);
    }

    @Test
    public void fixWithoutDistrictIsKeptButNotUploaded() {
        AMapLocationClient.setMockLocation(30.25, 120.17, "");
        startMain();
        assertEquals(30.25, AppConfig.lat, 0);
        // A fix with an empty district still updates AppConfig, but the backend keeps its seeded
        // "30.2800".
        assertEquals("30.2800", riderLat());
    }

    @Test
    public void deniedLocationPermissionIsNotAskedAgain() {
        // No sign-in and no grant here. After one denial, a fresh main screen must make no new
        // request.
        answer(launch(MainActivity.class), false);
        assertNull(shadowOf(launch(MainActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void startOffersNewerVersionWithOneButtonWhenForced() {
        startMain();
        assertTrue(dialogTexts().containsAll(List.of(NEWEST, "返回", "更新")));
        dialogButton("更新");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://download.example/rider-1.1.0.apk", view.getDataString());

        backend("versions").get(1).getAsJsonObject().addProperty("is_force", 1);
        // A relaunch runs the version check again and now sees the forced row.
        launch(MainActivity.class);
        assertTrue(dialogTexts().contains("更新") && !dialogTexts().contains("返回"));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void checkUpdateDownloadsOnlyANewerVersion() {
        MainActivity main = startMain();
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        PackageInfo downloadsProvider = new PackageInfo();
        // A package named as the downloads provider is installed so the update path finds it
        // present and queues a DownloadManager request.
        downloadsProvider.packageName = "com.android.providers.downloads";
        downloadsProvider.applicationInfo = new ApplicationInfo();
        downloadsProvider.applicationInfo.packageName = downloadsProvider.packageName;
        packages.installPackage(downloadsProvider);
        List<Boolean> answers = new ArrayList<>();
        AppUpdateUtil.getInstance().checkUpdate(main, answers::add);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // When the download is queued, checkUpdate gives no answer to the callback.
        assertTrue(answers.isEmpty());

        packages.getInternalMutablePackageInfo(main.getPackageName()).versionCode = 2;
        AppUpdateUtil.getInstance().checkUpdate(main, answers::add);
        // With versionCode 2, the callback gets false and no second request is queued, so the
        // count stays 1.
        assertEquals(List.of(false), answers);
        assertEquals(1, downloads.getRequestCount());
    }
}
