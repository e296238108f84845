/*
 * Shared setup and helpers for tests that run the app's activities under Robolectric against the
 * local BackendServer. Before each test the server is started and reset, ARouter's stored context
 * is pointed at this test's application, and the default EventBus is dropped; after each test,
 * pending requests are drained. Tests chain launch, followNext and waitForNetwork to move from
 * screen to screen, use texts to read what a screen shows, and use signIn to log a user in without
 * the UI.
 */
package com.ixvera.buildingmaterialsmall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvera.buildingmaterialsmall.base.bean.UserInfo;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.login.bean.LoginResponse;
import com.ixvera.network.noHttp.CallServer;
import com.ixvera.stub.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app under Robolectric against the backend stand-in, reset to its seed for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Phone numbers the backend's seed is expected to hold; signIn sends PASSWORD for any of them.
     */
    protected static final String RIDER = "13800000001";
    protected static final String UNVERIFIED_RIDER = "13800000002";
    protected static final String PASSWORD = "123456";

    @Before
    public void startBackend() throws ClassNotFoundException {
        // Reset follows start, so each test sees the seed data again, whatever earlier tests
        // changed.
        BackendServer.start().reset();
        // ARouter initialises once per class loader and keeps the first test's application: hand it
        // this test's one, as a new process would.
        for (String router : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            // Overwrites each class's static mContext by reflection; Class.forName throws if a
            // class name is not on the classpath.
            ReflectionHelpers.setStaticField(Class.forName(router), "mContext", RuntimeEnvironment.getApplication());
        }
        // Screens of earlier tests are never destroyed: start with a fresh event bus, as a new process would.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void drainNetwork() {
        // Lets requests still in flight finish inside this test instead of reaching the next
        // test's backend.
        waitForNetwork();
    }

    /** Runs the main looper until every request in flight has been delivered. */
    public static void waitForNetwork() {
        // Gives up after about 10 seconds of wall time and returns anyway, leaving any
        // still-pending request to the caller.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Idling first delivers replies already posted to the main thread, which may queue new
            // requests before hasPending is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (!CallServer.getRequestInstance().hasPending()) {
                break;
            }
            try {
                // A short sleep while background network threads finish.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        // A final idle delivers callbacks posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity as the system would, with its requests answered. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the screen is shown before
        // its requests are drained.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        waitForNetwork();
        return activity;
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        // Builds an explicit intent for cls with no extras.
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it returns, so a second call gives the following one, or
        // null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the next activity the app asked for, as the system would. */
    public static Activity followNext() throws ClassNotFoundException {
        Intent intent = nextStarted();
        // Both an implicit intent and no pending start return null in place of an activity.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        // asSubclass throws ClassCastException if the target class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(cls, intent);
    }

    /** Signs in at the backend with the login screen's request and stores the user as it does. */
    public static UserInfo signIn(String mobile) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(LoginRequestApi.getUrl("/api/v1/5c78dbfd977cf")).openConnection();
            // With output enabled, the connection sends a POST once the body is written.
            http.setDoOutput(true);
            // The form body is not escaped, so mobile must not contain & or =.
            http.getOutputStream().write(("mobile=" + mobile + "&password=" + PASSWORD).getBytes(StandardCharsets.UTF_8));
            try (Reader reader = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                // Parses the reply as a LoginResponse and takes data.userinfo; a reply without
                // data throws NullPointerException here.
                UserInfo user = new Gson().fromJson(reader, LoginResponse.class).data.userinfo;
                AccountManger.getInstance().setUserInfo(user);
                return user;
            }
        } catch (IOException e) {
            // Turns I/O failures into test failures.
            throw new AssertionError(e);
        }
    }

    /** Every text shown under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped; buttons and edit fields are TextViews too, so their text is
        // included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first: a group's own text comes first, then each child's texts in child order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
