/*
 * Walks the login screen through password sign-in, code sign-in, registration, password reset and
 * third-party sign-in against the stub backend. Every click is followed by waitForNetwork, so the
 * replies have landed before the test checks the started intent, the latest toast and
 * AccountManger. SMS codes are read straight from the backend's state by sentCode, so a code must
 * have been requested for a mobile before it is read. RIDER, UNVERIFIED_RIDER and PASSWORD come
 * from AppTestBase.
 */
package com.ixvera.buildingmaterialsmall.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixvera.buildingmaterialsmall.AppTestBase;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.login.presenter.LoginPresenter;
import com.ixvera.buildingmaterialsmall.ui.MainActivity;
import com.ixvera.buildingmaterialsmall.ui.mine.activity.AuthActivity;
import com.ixvera.stub.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

public class LoginActivityTest extends AppTestBase {

    /** The login screen, keeping what a refused third-party sign-in hands it. */
    public static class RecordingLogin extends LoginActivity {
        /**
         * Starts at 1, so an assertion of 0 proves the failure callback really ran with code 0.
         */
        int failedCode = 1;
        /**
         * Stays null until the failure callback runs.
         */
        Map<String, String> failedMap;

        @Override
        public void getWXLoginFailedResponse(int code, Map<String, String> wxUserInfoMap) {
            // Calling super first keeps the screen's own failure handling, such as its toast,
            // before the values are recorded.
            super.getWXLoginFailedResponse(code, wxUserInfoMap);
            failedCode = code;
            failedMap = wxUserInfoMap;
        }
    }

    @Test
    public void verifiedRiderSignsInWithPassword() {
        LoginActivity login = launch(LoginActivity.class);
        // RIDER is the verified account with user id "1", so sign-in opens the main screen and the
        // login screen finishes.
        passwordLogin(login, RIDER, PASSWORD);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("1", AccountManger.getInstance().getUserId());
    }

    @Test
    public void unverifiedRiderIsSentToVerificationWithItsStatus() {
        // The unverified account goes to verification with its status "-1" passed as an extra,
        // while its session is still saved.
        passwordLogin(launch(LoginActivity.class), UNVERIFIED_RIDER, PASSWORD);
        Intent next = nextStarted();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("-1", next.getStringExtra("status"));
        assertTrue(AccountManger.getInstance().isLogin());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        LoginActivity login = launch(LoginActivity.class);
        // The toast carries the server's msg text. Nothing is started and no session is saved.
        passwordLogin(login, RIDER, "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
        assertFalse(AccountManger.getInstance().isLogin());
    }

    @Test
    public void codeSignIn() {
        LoginActivity login = launch(LoginActivity.class);
        // Switches to the code form before the mobile and code fields are filled in.
        click(login, R.id.tv_switch_login);
        type(login, R.id.et_mobile, RIDER);
        click(login, R.id.tv_get_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code is read only after tv_get_code asked the backend to send one for this mobile.
        type(login, R.id.et_code, sentCode(RIDER));
        click(login, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(AccountManger.getInstance().isLogin());
    }

    @Test
    public void codeErrorsShowTheServerMessage() throws ClassNotFoundException {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_switch_login);
        // A mobile with no account is refused as soon as a code is asked for.
        type(login, R.id.et_mobile, "13800000009");
        click(login, R.id.tv_get_code);
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_mobile, RIDER);
        click(login, R.id.tv_get_code);
        // Builds a code that surely differs from the sent one. For example, a sent code of 123456
        // gives 000000 and 987654 gives 111111, so the first digit always differs.
        type(login, R.id.et_code, sentCode(RIDER).startsWith("1") ? "000000" : "111111");
        click(login, R.id.tv_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(nextStarted());

        // Registration refuses a mobile that already has an account, right at the code request.
        click(login, R.id.tv_register);
        Activity register = followNext();
        type(register, R.id.et_mobile, RIDER);
        click(register, R.id.tv_get_code);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newRiderRegistersThenSignsIn() throws ClassNotFoundException {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_register);
        Activity register = followNext();
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.et_mobile, "13800000009");
        click(register, R.id.tv_get_code);
        // The new mobile's code exists only after tv_get_code on the register screen asked for it.
        type(register, R.id.et_code, sentCode("13800000009"));
        type(register, R.id.et_password, "abc123");
        click(register, R.id.tv_submit);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());

        // A newly registered account is unverified, so signing in leads to verification with
        // status "-1".
        passwordLogin(login, "13800000009", "abc123");
        assertEquals("-1", nextStarted().getStringExtra("status"));
    }

    @Test
    public void afterAResetTheNewPasswordWorksAndTheOldFails() throws ClassNotFoundException {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget);
        Activity forget = followNext();
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.et_mobile, RIDER);
        click(forget, R.id.tv_get_code);
        type(forget, R.id.et_code, sentCode(RIDER));
        type(forget, R.id.et_password, "654321");
        click(forget, R.id.tv_submit);
        assertTrue(forget.isFinishing());

        // Once the reset is done, the old password is refused with the server's message.
        passwordLogin(login, RIDER, PASSWORD);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        passwordLogin(login, RIDER, "654321");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void thirdPartyReplyIsRefusedUntilBoundThenSignsIn() {
        RecordingLogin login = launch(RecordingLogin.class);
        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "wx-open-1");
        wx.put("name", "微信骑手");
        // Without a mobile or code, the unbound openid is refused. The failure callback gets code
        // 0 and the very same map instance.
        new LoginPresenter(login).socialLoginRequest("", "", "", "", "wx", wx);
        waitForNetwork();
        assertEquals(0, login.failedCode);
        assertSame(wx, login.failedMap);
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        type(login, R.id.et_mobile, RIDER);
        click(login, R.id.tv_get_code);
        // Passing the mobile and its sent code binds the openid to RIDER and signs in.
        new LoginPresenter(login).socialLoginRequest(RIDER, sentCode(RIDER), "", "", "wx", wx);
        waitForNetwork();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // After logout, the openid alone now signs in as user "1", so the binding is kept on the
        // backend.
        AccountManger.getInstance().logout();
        new LoginPresenter(launch(RecordingLogin.class)).socialLoginRequest("", "", "", "", "wx", wx);
        waitForNetwork();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", AccountManger.getInstance().getUserId());
    }

    @Test
    public void oneClickSignInIsUnavailableSoTheFormStays() {
        LoginActivity login = launch(LoginActivity.class);
        // Launching leaves the password form up: the screen does not finish and starts no other
        // screen.
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_password).getVisibility());
        // The switch swaps the two forms, showing the code form and hiding the password form.
        click(login, R.id.tv_switch_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_code).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_password).getVisibility());
    }

    private static void passwordLogin(Activity login, String mobile, String password) {
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // Waiting after every click lets the backend's reply and any screen start land before the
        // caller asserts.
        activity.findViewById(id).performClick();
        waitForNetwork();
    }

    /** The code the backend sent to a mobile (the SMS a rider would read). */
    private static String sentCode(String mobile) {
        // st is the stub server's JSON state, and codes maps each mobile to the code last sent to
        // it. A mobile with no code gives a null from get, so getAsString then throws a
        // NullPointerException.
        JsonObject state = ReflectionHelpers.getField(BackendServer.start(), "st");
        return state.getAsJsonObject("codes").get(mobile).getAsString();
    }
}
