package com.ixvera.buildingmaterialsmall.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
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
import com.ixvera.dome.settings.util.AppUpdateUtil;
import com.ixvera.stub.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationAndUpdateTest extends AppTestBase {

    private static final String NEWEST_URL = "https://download.example/rider-1.1.0.apk";

    @After
    public void clearMockLocation() {
        ReflectionHelpers.setStaticField(AMapLocationClient.class, "sMockLocation", null);
    }

    /** Answers the location permission request the main screen made. */
    private static void answer(MainActivity main, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(FusionType.PERMISSION), Arrays.asList(asked.requestedPermissions));
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        waitForNetwork();
    }

    /** A table of the backend's live state, to set or read what no screen shows. */
    private static JsonArray backend(String table) {
        return ReflectionHelpers.<JsonObject>getField(BackendServer.start(), "st").getAsJsonArray(table);
    }

    private static String riderLat() {
        return backend("users").get(0).getAsJsonObject().get("lat").getAsString();
    }

    private static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static MainActivity startSignedIn() {
        signIn(RIDER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FusionType.PERMISSION);
        return launch(MainActivity.class);
    }

    @Test
    public void grantedFixIsKeptUploadedAndSentWithOrderRequests() {
        AMapLocationClient.setMockLocation(30.29, 120.10, "西湖区");
        signIn(RIDER);
        answer(launch(MainActivity.class), true);
        assertEquals(30.29, AppConfig.lat, 0);
        assertEquals(120.10, AppConfig.lon, 0);
        assertEquals("30.29", riderLat());

        // Order 101 is delivered to exactly this point.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_sn", "101");
        assertEquals("0m", ((TextView) launch(OrderDetailActivity.class, order).findViewById(R.id.tv_distance_to)).getText().toString());
    }

    @Test
    public void fixWithoutDistrictIsKeptButNotUploaded() {
        AMapLocationClient.setMockLocation(30.25, 120.17, "");
        startSignedIn();
        assertEquals(30.25, AppConfig.lat, 0);
        assertEquals("30.2800", riderLat());
    }

    @Test
    public void deniedPermissionIsNotAskedAgain() {
        answer(launch(MainActivity.class), false);
        assertNull(shadowOf(launch(MainActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void startOffersNewerVersionWithOneButtonWhenForced() {
        startSignedIn();
        assertTrue(dialogTexts().containsAll(List.of("有新版本更新\n1. 新增售后接单\n2. 优化路线规划", "返回", "更新")));
        ArrayList<View> update = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(update, "更新", View.FIND_VIEWS_WITH_TEXT);
        update.get(update.size() - 1).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(NEWEST_URL, view.getDataString());

        backend("versions").get(1).getAsJsonObject().addProperty("is_force", 1);
        launch(MainActivity.class);
        assertTrue(dialogTexts().contains("更新") && !dialogTexts().contains("返回"));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void checkUpdateDownloadsOnlyANewerVersion() {
        MainActivity main = startSignedIn();
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        PackageInfo downloadsProvider = new PackageInfo();
        downloadsProvider.packageName = "com.android.providers.downloads";
        downloadsProvider.applicationInfo = new ApplicationInfo();
        downloadsProvider.applicationInfo.packageName = downloadsProvider.packageName;
        packages.installPackage(downloadsProvider);
        List<Boolean> answers = new ArrayList<>();
        AppUpdateUtil.getInstance().checkUpdate(main, answers::add);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertTrue(answers.isEmpty());

        packages.getInternalMutablePackageInfo(main.getPackageName()).versionCode = 2;
        AppUpdateUtil.getInstance().checkUpdate(main, answers::add);
        assertEquals(List.of(false), answers);
        assertEquals(1, downloads.getRequestCount());
    }
}
