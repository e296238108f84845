/*
 * Robolectric tests of the app's entry flow. On first launch SplashActivity shows an agreement
 * dialog: agreeing stores user status 1 and opens GuideActivity, while declining or pressing back
 * stores -1 and closes the app. On later launches it waits three seconds and then opens
 * MainActivity for a verified rider, or signs out and opens LoginActivity. The guide tests check
 * that only its last page moves on, including after the activity is recreated.
 */
package com.ixvera.buildingmaterialsmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.buildingmaterialsmall.AppTestBase;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.WebViewActivity;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.base.utils.CacheUtil;
import com.ixvera.buildingmaterialsmall.login.LoginActivity;
import com.ixvera.buildingmaterialsmall.ui.guide.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void firstRunShowsAgreementAndAgreeingOpensGuide() {
        SplashActivity splash = launch(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_garee).performClick();

        // Status 1 is the value laterLaunchOpensMainAfterThreeSecondsOnlyForAVerifiedRider sets
        // beforehand so that the dialog is skipped.
        assertEquals(1, new CacheUtil().getUserStatus());
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheWebPage() {
        launch(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.tv_registration_protocol).performClick();
        Intent page = nextStarted();
        // Launching WebViewActivity with the captured intent checks both the page title and that
        // the WebView loads exactly the intent's "link" extra.
        WebViewActivity web = launch(WebViewActivity.class, page);
        assertTrue(texts(web.getWindow().getDecorView()).contains("用户注册协议"));
        assertEquals(page.getStringExtra("link"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        dialog.findViewById(R.id.tv_rivacy_protocol).performClick();
        assertEquals("隐私政策", nextStarted().getStringExtra("title"));
        // Opening an agreement link leaves the dialog showing, so the user comes back to it to
        // agree or decline.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void decliningOrBackClosesTheApp() {
        SplashActivity splash = launch(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Declining stores -1, and no other screen is started.
        assertEquals(-1, new CacheUtil().getUserStatus());
        assertNull(nextStarted());

        splash = launch(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The back key goes to the dialog, not the activity, because the dialog is in front;
        // handling it there still closes the app.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void laterLaunchOpensMainAfterThreeSecondsOnlyForAVerifiedRider() {
        new CacheUtil().saveUserStatus(1);
        signIn(RIDER);
        SplashActivity splash = launch(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // 2900 ms is not enough to start anything; 100 ms more reaches exactly 3000 ms, and
        // MainActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        signIn(UNVERIFIED_RIDER);
        launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A rider who is not verified is also signed out before being sent to the login screen.
        assertFalse(AccountManger.getInstance().isLogin());
    }

    @Test
    public void onlyTheGuidesLastPageGoesOnToLoginOrMain() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guideViewPager);
        clickPage(pager, 0);
        assertNull(nextStarted());
        clickPage(pager, 2);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // Recreated (a rotation), the shown pages are the restored ones and keep their place.
        signIn(RIDER);
        guide = Robolectric.buildActivity(GuideActivity.class).setup().recreate().get();
        // The test treats entries 0 and 2 of this list as the first and last pages, because after
        // recreate() these restored fragments, not new ones from the adapter, are the ones on
        // screen.
        List<Fragment> pages = guide.getSupportFragmentManager().getFragments();
        pages.get(0).requireView().findViewById(R.id.imgPic).performClick();
        assertNull(nextStarted());
        pages.get(2).requireView().findViewById(R.id.imgPic).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Relies on the adapter's getItem returning the instance that already has a view; a fragment
     * that was never attached would give a null getView() and a NullPointerException.
     */
    private static void clickPage(ViewPager pager, int position) {
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(position)
                .getView().findViewById(R.id.imgPic).performClick();
    }
}
