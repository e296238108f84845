/*
 * Robolectric tests cover the home order list on MainActivity's HomeFragment: paging, the empty
 * state, rider verification prompts, moving an order through its steps, the fast-tap guard and the
 * route planning map. Package-visible static helpers, shared with OrderScreensTest, locate a
 * fragment with its list and refresh layout, lay out a row so its holder exists, and find dialog
 * buttons by exact text. tap runs one second of main-looper clock before each click and waits for
 * the network after it. The @Before reset gives each test a guard with no recent tap, so the first
 * click of a test is never dropped as too fast.
 */
package com.ixvera.buildingmaterialsmall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvera.base.utils.CommonUtil;
import com.ixvera.buildingmaterialsmall.AppTestBase;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.bean.UserInfo;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.ui.MainActivity;
import com.ixvera.buildingmaterialsmall.ui.home.activity.DrivingRouteActivity;
import com.ixvera.buildingmaterialsmall.ui.home.fragment.HomeFragment;
import com.ixvera.buildingmaterialsmall.ui.mine.activity.AuthActivity;
import com.ixvera.buildingmaterialsmall.ui.order.activity.UploadCertificateActivity;
import com.ixvera.buildingmaterialsmall.util.AMapUtils;
import com.ixvera.stub.BackendServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeOrdersTest extends AppTestBase {

    @Before
    public void noRecentTap() {
        // The fast-tap guard keeps its last tap in a static; a new process starts without one.
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", -1000L);
    }

    @Test
    public void homeListsTheRidersOrdersTenAPage() {
        signIn(RIDER);
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = list(main, HomeFragment.class);

        // The first page holds ten rows; index 9 is its last row.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(List.of("订单编号:JC202403100101", "待接单", "取货地址", "杭州市余杭区建材城 1 号仓",
                "建材城一号仓 057188880001", "收货地址", "杭州市西湖区古墩路 101 号", "陈先生 13900000101", "查看详情", "接单"),
                texts(row(list, 0)));
        assertEquals(List.of("待配送", "开始配送"), statusAndButton(list, 9));
        SmartRefreshLayout refresh = refresh(main, HomeFragment.class);
        // autoLoadMore returns true once it starts a load. The second page brings three rows, so
        // 10 + 3 = 13.
        assertTrue(refresh.autoLoadMore());
        waitForNetwork();
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(List.of("配送中", "配送完成"), statusAndButton(list, 12));
        // Three seconds of looper time let the footer finish, so the next autoLoadMore call
        // answers for the current paging state rather than the running load.
        settle();
        assertFalse("a short page ends paging", refresh.autoLoadMore());
    }

    @Test
    public void refreshToNoOrdersShowsTheEmptyLayoutAndNoRoute() {
        signIn(RIDER);
        MainActivity main = launch(MainActivity.class);
        // JsonObject.add replaces the existing orders member, so the next refresh returns an empty
        // list.
        ReflectionHelpers.<JsonObject>getField(BackendServer.start(), "st").add("orders", new JsonArray());
        refresh(main, HomeFragment.class).autoRefresh();
        waitForNetwork();
        View home = fragment(main, HomeFragment.class).getView();

        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rv_content).getVisibility());
        // The orders of the earlier load are gone too, so route planning has none to plan.
        tap(home.findViewById(R.id.tv_route_planning));
        assertEquals("您还没有订单任务", ShadowToast.getTextOfLatestToast());
        // started drains every remaining start; null means the route screen never opened.
        assertEquals(null, started(DrivingRouteActivity.class));
    }

    @Test
    public void pullToRefreshAsksTheServerAboutAnUnverifiedRider() throws Exception {
        // Each mobile has its own verification state. The prompt's button opens AuthActivity with
        // the matching status: "-1", "2" or "0".
        assertAuthPrompt(UNVERIFIED_RIDER, "您还没有认证配送员，请先完成认证", "去认证", "-1");
        assertAuthPrompt("13800000003", "认证未通过", "查看", "2");
        assertAuthPrompt("13800000004", "认证审核中", "查看", "0");

        // A stale cached status: the server says "1", so the list loads and the cache learns it.
        UserInfo user = signIn(RIDER);
        // The cached status is set to "0" while the server holds "1". The refresh must overwrite
        // the cache and load the list without prompting.
        user.setIsStatus("0");
        AccountManger.getInstance().setUserInfo(user);
        MainActivity main = launch(MainActivity.class);
        refresh(main, HomeFragment.class).autoRefresh();
        waitForNetwork();
        assertEquals("1", AccountManger.getInstance().getUserInfo().getIsStatus());
        assertEquals(10, list(main, HomeFragment.class).getAdapter().getItemCount());
        assertFalse(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("查看"));
    }

    private void assertAuthPrompt(String mobile, String message, String button, String status) {
        signIn(mobile);
        MainActivity main = launch(MainActivity.class);
        refresh(main, HomeFragment.class).autoRefresh();
        waitForNetwork();
        // Only the latest dialog is searched, so the prompt must be the last dialog this refresh
        // shows.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        press(button);
        assertEquals(status, started(AuthActivity.class).getStringExtra("status"));
    }

    @Test
    public void riderTakesStartsAndFinishesAnOrderFromTheHomeList() {
        signIn(RIDER);
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = list(main, HomeFragment.class);

        // Each option tap opens a confirm dialog naming the next step. Confirming moves row 0 from
        // awaiting pickup to awaiting delivery, then to delivering.
        tap(row(list, 0).findViewById(R.id.tv_option));
        assertTrue(dialogTexts().contains("立即接单"));
        press("确定");
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("待配送", "开始配送"), statusAndButton(list, 0));

        tap(row(list, 0).findViewById(R.id.tv_option));
        assertTrue(dialogTexts().contains("开始配送"));
        press("确定");
        assertEquals("订单开始配送", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("配送中", "配送完成"), statusAndButton(list, 0));

        tap(row(list, 0).findViewById(R.id.tv_option));
        assertTrue(dialogTexts().contains("配送完成"));
        press("确定");
        // Finishing opens the certificate upload for order "101" with type "1" instead of changing
        // the row.
        Intent upload = started(UploadCertificateActivity.class);
        assertEquals("101", upload.getStringExtra("id"));
        assertEquals("1", upload.getStringExtra("type"));
    }

    @Test
    public void aFastSecondTapOrOrderTakingOffStartsNoStep() {
        signIn(RIDER);
        MainActivity main = launch(MainActivity.class);
        View option = row(list(main, HomeFragment.class), 0).findViewById(R.id.tv_option);
        int shown = ShadowDialog.getShownDialogs().size();

        // Two clicks with no looper time between them. The guard drops the second, so only one
        // dialog is added.
        option.performClick();
        option.performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        // With order taking switched off, the tap shows a notice instead of the take dialog, and
        // confirming it leaves the row unchanged.
        AccountManger.getInstance().setOrderStatus("0");
        tap(option);
        assertEquals(List.of("温馨提示", "您当前设置的不可接单", "确认"), dialogTexts());
        press("确认");
        assertEquals(List.of("待接单", "接单"), statusAndButton(list(main, HomeFragment.class), 0));
    }

    @Test
    public void routePlanningMarksEachOrderAndDrawsOneRoute() {
        signIn(RIDER);
        MainActivity main = launch(MainActivity.class);
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.tv_route_planning));
        DrivingRouteActivity route = launch(DrivingRouteActivity.class, started(DrivingRouteActivity.class));
        AMap map = ((MapView) route.findViewById(R.id.route_map)).getMap();

        // Ten orders: a start at each sender and an end at each receiver, then the route's own two ends.
        List<Marker> markers = map.getMapScreenMarkers();
        // Ten orders give 10 × 2 = 20 markers, plus the route's own two ends, for 22.
        assertEquals(22, markers.size());
        assertEquals(R.drawable.start, markers.get(0).getIcon().getResourceId());
        assertEquals("30.32,120.12", at(markers.get(0).getPosition()));
        assertEquals(R.drawable.end, markers.get(1).getIcon().getResourceId());
        assertEquals("30.29,120.1", at(markers.get(1).getPosition()));
        assertEquals(1, map.getPolylines().size());
        List<String> line = new ArrayList<>();
        for (LatLng point : map.getPolylines().get(0).getPoints()) {
            line.add(at(point));
        }
        Set<String> points = new HashSet<>();
        for (Marker marker : markers) {
            assertTrue(line.contains(at(marker.getPosition())));
            points.add(at(marker.getPosition()));
        }
        // From the first order's sender to the last order's receiver, each other point passed once.
        assertEquals(at(markers.get(0).getPosition()), at(markers.get(20).getPosition()));
        assertEquals(at(markers.get(19).getPosition()), at(markers.get(21).getPosition()));
        // Route ends repeat order points, so for example 20 distinct positions require 2 + 2 × 19
        // = 40 polyline points.
        assertEquals(2 + 2 * (points.size() - 1), line.size());
        assertNotNull(map.getCameraUpdate());

        // Marker 1 sits at 30.29,120.1. Once the navigation package is installed, confirming the
        // popup starts an intent aimed at that package, carrying that point.
        map.clickMarker(markers.get(1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("高德导航", ((NumberPicker) popup.getContentView().findViewById(R.id.wheel_view)).getDisplayedValues()[0]);
        PackageInfo amap = new PackageInfo();
        amap.packageName = AMapUtils.mGaodeMapPackage;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        tap(popup.getContentView().findViewById(R.id.tv_confirm));
        Intent navigation = nextStarted();
        assertEquals(AMapUtils.mGaodeMapPackage, navigation.getPackage());
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("&lat=30.29&lon=120.1&"));
    }

    // ---- helpers, also used by OrderScreensTest ----

    static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        // Returns the first fragment of that class. A missing one fails the test with an
        // AssertionError naming the class.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls);
    }

    static RecyclerView list(MainActivity main, Class<? extends Fragment> cls) {
        return fragment(main, cls).getView().findViewById(R.id.rv_content);
    }

    static SmartRefreshLayout refresh(MainActivity main, Class<? extends Fragment> cls) {
        return fragment(main, cls).getView().findViewById(R.id.refresh_layout);
    }

    /** The row at pos, scrolled into view and laid out. */
    static View row(RecyclerView list, int pos) {
        // The scroll alone does not bind the row. An explicit measure and layout at the list's
        // current size makes a holder exist for pos, so the lookup below finds it.
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** A row's status and its last text (the action button, or 查看详情 when it has none). */
    static List<String> statusAndButton(RecyclerView list, int pos) {
        List<String> texts = texts(row(list, pos));
        // Index 1 is the status, because index 0 is the order number, as the row texts in the
        // paging test show.
        return List.of(texts.get(1), texts.get(texts.size() - 1));
    }

    /** A tap a second after the last one, with the main looper run after it. */
    static void tap(View view) {
        // A second of looper clock before the click clears the fast-tap guard and runs any delayed
        // work from the previous step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        waitForNetwork();
    }

    static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Taps the button labelled text in the latest dialog. */
    static void press(String text) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // The label is the failure message, so a missing button names itself.
        assertNotNull(text, button);
        tap(button);
    }

    private static View find(View view, String text) {
        // Depth-first in child order, returning the first TextView whose whole text equals text,
        // or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The next start of activity cls, skipping other starts (the permission request…); null when none. */
    static Intent started(Class<? extends Activity> cls) {
        // Each call consumes starts, so later calls only see starts after the match.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Lets pending animations (the refresh header and footer) run out. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String at(LatLng point) {
        // Plain double concatenation, so 120.10 prints as "120.1" and a marker reads
        // "30.29,120.1".
        return point.latitude + "," + point.longitude;
    }
}
