/*
 * Checks how a rider's session ends and how signed-out access is gated. Tests sign in through
 * signIn, launch screens, then tap bottom tabs or dialog texts and check AccountManger.
 * loginStarted drains the started-intent queue looking for LoginActivity, so each call consumes
 * the intents it reads. Tabs are reached by position inside the ctv view, and every tap is
 * followed by waitForNetwork.
 */
package com.ixvera.buildingmaterialsmall.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.buildingmaterialsmall.AppTestBase;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.intercept.TokenInterceptor;
import com.ixvera.buildingmaterialsmall.ui.MainActivity;
import com.ixvera.dome.settings.SettingActivity;
import com.ixvera.stub.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SessionTest extends AppTestBase {

    private static final String PROMPT = "您还没有登录，请先登录!";

    @Test
    public void expiredSessionSignsOutAndMainAsksOnceToSignIn() {
        signIn(RIDER);
        MainActivity main = launch(MainActivity.class);
        BackendServer.start().reset(); // the server forgets every token: the next reply is -201
        // Tab 3's request now gets the -201 reply, which signs the rider out.
        clickTab(main, 3);
        assertFalse(AccountManger.getInstance().isLogin());

        // Two more taps on guarded tabs while signed out must leave exactly one login prompt
        // showing. Every dialog ever shown is counted, not just the latest.
        clickTab(main, 3);
        clickTab(main, 2);
        Dialog prompt = null;
        int prompts = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(PROMPT)) {
                prompt = dialog;
                prompts++;
            }
        }
        assertEquals(1, prompts);
        // The prompt's 登录 button leads to the login screen.
        clickText(prompt.getWindow().getDecorView(), "登录");
        assertTrue(loginStarted());
    }

    @Test
    public void orderTabNeedsASignedInRider() {
        MainActivity main = launch(MainActivity.class);
        clickTab(main, 1);
        assertTrue(loginStarted());

        signIn(RIDER);
        main = launch(MainActivity.class);
        clickTab(main, 1);
        assertFalse(loginStarted());
        // The ViewPager is ctv's first child, and item 1 means the tap switched to the order page
        // instead of asking for login.
        assertEquals(1, ((ViewPager) ((ViewGroup) main.findViewById(R.id.ctv)).getChildAt(0)).getCurrentItem());
    }

    @Test
    public void replyCodesMinus201AndMinus202SignOut() {
        TokenInterceptor interceptor = new TokenInterceptor();
        signIn(RIDER);
        // Neither a code-0 reply nor text that is not JSON signs out. Only the -202 reply does.
        interceptor.interceptor("{\"code\":0,\"msg\":\"密码错误\"}");
        interceptor.interceptor("not json");
        assertTrue(AccountManger.getInstance().isLogin());
        interceptor.interceptor("{\"code\":-202,\"msg\":\"账号已在别处登录\"}");
        assertFalse(AccountManger.getInstance().isLogin());
    }

    @Test
    public void settingsLogoutAsksThenSignsOutToLogin() {
        signIn(RIDER);
        SettingActivity settings = launch(SettingActivity.class);
        View logout = settings.findViewById(R.id.bt_out_login);
        logout.performClick();
        // Cancelling the confirm dialog keeps the session.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertTrue(AccountManger.getInstance().isLogin());

        logout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定退出当前账号？"));
        clickText(confirm.getWindow().getDecorView(), "确定");
        assertFalse(AccountManger.getInstance().isLogin());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(loginStarted());
    }

    private static void clickTab(MainActivity main, int position) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctv)).getChildAt(1)).getChildAt(position).performClick();
        waitForNetwork();
    }

    private static void clickText(View view, String text) {
        // The match is exact, unlike a substring search. Every matching view anywhere under the
        // root is clicked, not just the first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Whether the app asked for the login screen (other requests, such as permissions, are skipped). */
    private static boolean loginStarted() {
        // Reads started intents until a LoginActivity one turns up or the queue is empty. Intents
        // with no component, such as permission requests, and other screens are discarded along
        // the way.
        for (Intent next; (next = nextStarted()) != null; ) {
            if (next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
