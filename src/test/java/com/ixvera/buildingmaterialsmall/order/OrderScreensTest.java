/*
 * Robolectric tests that drive the rider's order screens as a user would: the tabbed order list
 * inside MainActivity, the order detail, the after-sale detail and the certificate upload. Each
 * test launches a screen, taps views and presses dialog buttons through helpers shared with
 * HomeOrdersTest, then checks the visible texts, toasts and started intents. A step taken on one
 * screen is checked on another, so an accepted order must reappear in the next tab with its new
 * status and button. Setup plants a location fix and signs in a rider, and teardown clears the fix
 * again.
 */
package com.ixvera.buildingmaterialsmall.order;

import static com.ixvera.buildingmaterialsmall.order.HomeOrdersTest.dialogTexts;
import static com.ixvera.buildingmaterialsmall.order.HomeOrdersTest.fragment;
import static com.ixvera.buildingmaterialsmall.order.HomeOrdersTest.press;
import static com.ixvera.buildingmaterialsmall.order.HomeOrdersTest.row;
import static com.ixvera.buildingmaterialsmall.order.HomeOrdersTest.settle;
import static com.ixvera.buildingmaterialsmall.order.HomeOrdersTest.started;
import static com.ixvera.buildingmaterialsmall.order.HomeOrdersTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.base.utils.CommonUtil;
import com.ixvera.buildingmaterialsmall.AppTestBase;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.AppConfig;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.ui.MainActivity;
import com.ixvera.buildingmaterialsmall.ui.order.activity.AfterSaleOrderDetailActivity;
import com.ixvera.buildingmaterialsmall.ui.order.activity.OrderDetailActivity;
import com.ixvera.buildingmaterialsmall.ui.order.activity.UploadCertificateActivity;
import com.ixvera.buildingmaterialsmall.ui.order.fragment.OrderFragment;
import com.ixvera.buildingmaterialsmall.util.AMapUtils;
import com.ixvera.dome.settings.EnlargePhotoActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class OrderScreensTest extends AppTestBase {

    @Before
    public void riderAtHome() {
        // Resets CommonUtil's private static lastClickTime before every test, so each test starts
        // from the same value instead of the one an earlier test's taps left behind.
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", -1000L);
        // The location client's last fix, kept where MainActivity puts it.
        AppConfig.lat = 30.28;
        AppConfig.lon = 120.15;
        signIn(RIDER);
    }

    @After
    public void noFix() {
        // Puts the shared statics back to zero so that a later test does not start with this fix.
        AppConfig.lat = 0;
        AppConfig.lon = 0;
    }

    @Test
    public void orderTabsListByRiderStatusAfterSalesAndRefunds() {
        MainActivity main = launch(MainActivity.class);
        OrderFragment orders = fragment(main, OrderFragment.class);

        // The seven tab titles, in the order the tests index them: tab(orders, 0) is the first
        // title and tab(orders, 6) is the last.
        assertEquals(List.of("全部", "待接单", "待配送", "配送中", "已完成", "售后订单", "售后"),
                texts(orders.getView().findViewById(R.id.xTablayout)));
        // Only the first page has loaded here, so the first tab shows 10 rows;
        // loadMoreOnATabBringsTheNextPage shows the same tab holding 16 once the next page
        // arrives.
        assertEquals(10, tab(orders, 0).getAdapter().getItemCount());
        assertEquals(9, tab(orders, 1).getAdapter().getItemCount());
        // rows() flattens each row, so "101 待接单 接单" is an order number ending in 101, then its
        // status text, then its action button's text.
        assertEquals("101 待接单 接单", rows(tab(orders, 1)).get(0));
        assertEquals(List.of("110 待配送 开始配送", "111 待配送 开始配送"), rows(tab(orders, 2)));
        assertEquals(List.of("112 配送中 配送完成", "113 配送中 配送完成"), rows(tab(orders, 3)));
        assertEquals(List.of("114 售后已接单 查看详情", "115 售后中 查看详情"), rows(tab(orders, 4)));
        // The order number ending in 114 can appear on several rows, one per after-sale record, so
        // the number alone does not identify a row.
        assertEquals(List.of("114 售后已接单 查看详情", "115 售后待接单 接单", "114 售后待接单 接单"), rows(tab(orders, 5)));
        assertEquals(List.of("114 售后待处理 查看详情", "114 售后已驳回 查看详情", "114 售后已同意 查看详情",
                "114 确认收回 查看详情", "114 已打款 查看详情", "114 用户取消 查看详情"), rows(tab(orders, 6)));

        // Tapping the row itself opens the after-sale detail. The extra carries "207", not the
        // digits shown on the row, and is_refund_order 1 marks the tap as coming from this tab.
        tap(row(tab(orders, 5), 1));
        Intent afterSale = started(AfterSaleOrderDetailActivity.class);
        assertEquals("207", afterSale.getStringExtra("order_sn"));
        assertEquals(1, afterSale.getIntExtra("is_refund_order", 0));
        // Tapping the row's button instead asks for confirmation. After the success toast, the
        // same row is read again and already shows the new status, so the list reloads without a
        // manual refresh.
        tap(row(tab(orders, 5), 1).findViewById(R.id.tv_option));
        assertTrue(dialogTexts().contains("立即接单"));
        press("确定");
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("115 售后已接单 查看详情", rows(tab(orders, 5)).get(1));

        // A row from the last tab opens the same detail screen but without is_refund_order, which
        // is how the two after-sale tabs are told apart; afterSale() below builds both kinds of
        // intent.
        tap(row(tab(orders, 6), 0));
        afterSale = started(AfterSaleOrderDetailActivity.class);
        assertEquals("201", afterSale.getStringExtra("order_sn"));
        assertFalse(afterSale.hasExtra("is_refund_order"));
    }

    @Test
    public void loadMoreOnATabBringsTheNextPage() {
        MainActivity main = launch(MainActivity.class);
        OrderFragment orders = fragment(main, OrderFragment.class);

        SmartRefreshLayout refresh = page(orders, 0).findViewById(R.id.refresh_layout);
        // autoLoadMore() returns true when it starts loading the next page, and waitForNetwork
        // lets that request finish before the rows are counted.
        assertTrue(refresh.autoLoadMore());
        waitForNetwork();
        List<String> all = rows(tab(orders, 0));
        // 10 rows from the first page plus 6 from the second make 16, with the closed order last.
        assertEquals(16, all.size());
        assertEquals("116 已关闭 查看详情", all.get(15));
        settle();
        // After the rows settle, a second attempt returns false: no further load starts once the
        // list has ended.
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void riderStepsFromTheOrderTabsAndTheDetail() throws Exception {
        MainActivity main = launch(MainActivity.class);
        OrderFragment orders = fragment(main, OrderFragment.class);

        // Order 101 takes two steps from the list. Accepting it moves it from the second tab to
        // the top of the third with "开始配送", and starting delivery moves it to the fourth with
        // "配送完成".
        tap(row(tab(orders, 1), 0).findViewById(R.id.tv_option));
        press("确定");
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("101 待配送 开始配送", rows(tab(orders, 2)).get(0));
        tap(row(tab(orders, 2), 0).findViewById(R.id.tv_option));
        press("确定");
        assertEquals("订单开始配送", ShadowToast.getTextOfLatestToast());
        assertEquals("101 配送中 配送完成", rows(tab(orders, 3)).get(0));

        // The same step from the detail screen. The dialog's texts are the title, the message and
        // its two buttons, in that order; on success the detail finishes and the list behind it
        // already shows 102, now ahead of 101.
        OrderDetailActivity detail = detail("102");
        tap(detail.findViewById(R.id.tv_option));
        assertEquals(List.of("温馨提示", "立即接单", "取消", "确定"), dialogTexts());
        press("确定");
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals("102 待配送 开始配送", rows(tab(orders, 2)).get(0));

        // For an order in delivery, the confirm does not change the status directly. It opens
        // UploadCertificateActivity with id "112" and type "1", whereas refunds use type "2".
        detail = detail("112");
        tap(detail.findViewById(R.id.tv_option));
        press("确定");
        Intent upload = started(UploadCertificateActivity.class);
        assertEquals("112", upload.getStringExtra("id"));
        assertEquals("1", upload.getStringExtra("type"));

        // With the account's order status set to "0", even the start-delivery button on order 110
        // only shows a dialog saying that order taking is switched off.
        AccountManger.getInstance().setOrderStatus("0");
        tap(detail("110").findViewById(R.id.tv_option));
        assertTrue(dialogTexts().contains("您当前设置的不可接单"));
    }

    @Test
    public void orderDetailShowsTheOrderDialsAndNavigates() {
        OrderDetailActivity detail = detail("110");

        // The whole screen's text in layout order. The money lines add up: 75.00 × 6 = 450.00 for
        // the goods, minus a 0 coupon, plus 10.00 freight, gives 460.00 paid. Both distances show
        // in kilometres with two decimals.
        assertEquals(List.of("订单详情", "待配送", "取货地址", "杭州市余杭区建材城 1 号仓", "建材城一号仓 057188880001", "5.30km",
                "收货地址", "杭州市西湖区学院路 110 号", "蒋先生 13900000110", "1.47km", "配送员", "张伟 13800000001",
                "车牌号", "浙A·D1234", "墙纸", "浅灰 10 米", "75.00", "x6", "商品金额", "￥450.00", "优惠券", "-￥0",
                "运费", "￥10.00", "实付款", "￥460.00", "备注", "开始配送"), texts(detail.getWindow().getDecorView()));

        // The call icon offers the receiver's number in a dialog. Choosing to dial starts
        // ACTION_DIAL with a tel: URI, which opens the dialer rather than placing the call.
        tap(detail.findViewById(R.id.img_call));
        assertEquals(List.of("13900000110", "取消", "拨打电话"), dialogTexts());
        press("拨打电话");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000110", dial.getDataString());

        // Each distance link opens a popup whose confirm starts navigation. Without the map app's
        // package installed, the confirm only shows a toast. After the package is installed
        // through the shadow package manager, the other link starts an intent aimed at that
        // package.
        tap(detail.findViewById(R.id.tv_distance_to));
        tap(popup().getContentView().findViewById(R.id.tv_confirm));
        assertEquals("请检查是否安装了高德地图", ShadowToast.getTextOfLatestToast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = AMapUtils.mGaodeMapPackage;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        tap(detail.findViewById(R.id.tv_distance_from));
        tap(popup().getContentView().findViewById(R.id.tv_confirm));
        Intent navigation = nextStarted();
        assertEquals(AMapUtils.mGaodeMapPackage, navigation.getPackage());
        assertTrue(navigation.getDataString(), navigation.getDataString().startsWith("androidamap://navi?"));
        // The navigation URI carries the chosen point's coordinates with four decimals, so 30.32
        // becomes 30.3200.
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("&lat=30.3200&lon=120.1200&"));
    }

    @Test
    public void orderDetailStatusIconAndButtonFollowRiderStatus() {
        // aid, status, icon, action (null: no action bar and no distance links); after-sales (115) wins.
        Object[][] cases = {
                {"109", "待接单", R.mipmap.ic_order_status_1, "接单"},
                {"112", "配送中", R.mipmap.ic_order_status_2, "上传配送凭证"},
                {"114", "已完成", R.mipmap.ic_order_status_3, null},
                {"115", "售后中", R.mipmap.ic_order_status_3, null},
                {"116", "已关闭", R.mipmap.ic_order_status_3, null}};
        // For each case, the status text, the icon's resource id and the visibility of the action
        // bar and distance link are checked together. Both views follow whether the order offers
        // an action, and the button text is compared only when it does.
        for (Object[] c : cases) {
            OrderDetailActivity detail = detail((String) c[0]);
            assertEquals(c[1], text(detail, R.id.tv_status));
            ImageView icon = detail.findViewById(R.id.img_order_status);
            assertEquals(c[2], shadowOf(icon.getDrawable()).getCreatedFromResId());
            boolean acts = c[3] != null;
            assertEquals(acts, detail.findViewById(R.id.ll_option).getVisibility() == View.VISIBLE);
            assertEquals(acts, detail.findViewById(R.id.tv_distance_to).getVisibility() == View.VISIBLE);
            if (acts) {
                assertEquals(c[3], text(detail, R.id.tv_option));
            }
        }
    }

    @Test
    public void finishingUploadsThePicturesAndTheDetailShowsThem() throws Exception {
        // Submitting with no picture selected only shows a toast and leaves the screen open.
        UploadCertificateActivity upload = upload("112", "1");
        tap(upload.findViewById(R.id.tv_submit));
        assertEquals("请上传凭证图片", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());

        pick(upload, 2);
        tap(upload.findViewById(R.id.tv_submit));
        assertEquals("订单已完成", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());

        // Reopening the detail shows the result of the upload: the completed status, the sign
        // block visible, and one child view per uploaded picture.
        OrderDetailActivity detail = detail("112");
        assertEquals("已完成", text(detail, R.id.tv_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_sign).getVisibility());
        ViewGroup pictures = detail.findViewById(R.id.rv_picture_list);
        assertEquals(2, pictures.getChildCount());
        // Tapping the second picture opens the enlarger at index 1 with every URL. Each URL is
        // served from a local address under /uploads/ with a numeric name that keeps the .png
        // extension of the picked file.
        tap(pictures.getChildAt(1));
        Intent enlarge = started(EnlargePhotoActivity.class);
        assertEquals(1, enlarge.getIntExtra(EnlargePhotoActivity.EXTRA_ENLARGE_INDEX, 0));
        ArrayList<String> urls = enlarge.getStringArrayListExtra(EnlargePhotoActivity.EXTRA_ENLARGE_PHOTO);
        assertEquals(2, urls.size());
        assertTrue(urls.get(1), urls.get(1).matches("http://127\\.0\\.0\\.1:\\d+/uploads/\\d+\\.png"));
    }

    @Test
    public void agreeingToARefundUploadsThePictures() throws Exception {
        // Type "2" makes the same upload screen agree to refund 201, and its picture then shows
        // under the after-sale detail's sign block.
        UploadCertificateActivity upload = upload("201", "2");
        pick(upload, 1);
        tap(upload.findViewById(R.id.tv_submit));
        assertEquals("已同意退款", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());

        AfterSaleOrderDetailActivity detail = afterSale("201", false);
        assertEquals("售后已接单", text(detail, R.id.tv_status));
        assertTrue(texts(detail.findViewById(R.id.ll_sign)).contains("现场确认"));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.rv_picture_list)).getChildCount());
    }

    @Test
    public void afterSaleDetailRefusesAgreesAndTakes() throws Exception {
        // MainActivity is launched first so that the order tabs exist and can be checked after the
        // refusal.
        MainActivity main = launch(MainActivity.class);
        AfterSaleOrderDetailActivity detail = afterSale("201", false);
        assertEquals(List.of("申请中", "拒绝退款", "同意退款"), List.of(text(detail, R.id.tv_status), text(detail, R.id.tv_refuse), text(detail, R.id.tv_agree)));

        // Agreeing asks for confirmation and then only opens the upload screen with type "2". The
        // refund itself is agreed when the pictures are submitted, as
        // agreeingToARefundUploadsThePictures shows.
        tap(detail.findViewById(R.id.tv_agree));
        assertTrue(dialogTexts().contains("确认同意退款？"));
        press("确定");
        Intent upload = started(UploadCertificateActivity.class);
        assertEquals("201", upload.getStringExtra("id"));
        assertEquals("2", upload.getStringExtra("type"));

        // Refusing opens a reason dialog. An empty reason shows a toast and keeps the dialog open;
        // a filled reason refuses the refund, closes the detail and updates the last tab's first
        // row.
        tap(detail.findViewById(R.id.tv_refuse));
        Dialog reason = ShadowDialog.getLatestDialog();
        tap(reason.findViewById(R.id.tv_submit));
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());
        ((EditText) reason.findViewById(R.id.edit_reason)).setText("商品已安装使用");
        tap(reason.findViewById(R.id.tv_submit));
        assertEquals("已拒绝退款", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals("114 售后已驳回 查看详情", rows(tab(fragment(main, OrderFragment.class), 6)).get(0));
        detail = afterSale("201", false);
        assertEquals(List.of("申请已驳回", "原因：商品已安装使用"), List.of(text(detail, R.id.tv_status), text(detail, R.id.tv_refund_reject_reason)));

        // Opened from the after-sale tab, refund 207 is still waiting to be taken. There is no
        // refuse button, and the agree button takes the refund instead, with the same toast as
        // accepting an order.
        detail = afterSale("207", true);
        assertEquals("售后待接单", text(detail, R.id.tv_status));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_refuse).getVisibility());
        tap(detail.findViewById(R.id.tv_agree));
        press("确定");
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void afterSaleStatusTexts() {
        // refund id, status text, whether the refund price block shows; none of them offers an action.
        Object[][] cases = {
                {"202", "申请已驳回", false}, {"203", "售后已接单", true}, {"204", "确认收回", true},
                {"205", "已打款", true}, {"206", "用户取消", false}};
        for (Object[] c : cases) {
            AfterSaleOrderDetailActivity detail = afterSale((String) c[0], false);
            assertEquals(c[1], text(detail, R.id.tv_status));
            // The refund price block shows only for the three middle states, and no state here
            // shows the action bar.
            assertEquals(c[2], detail.findViewById(R.id.ll_refund_price_message).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, detail.findViewById(R.id.ll_option).getVisibility());
        }
    }

    // ---- helpers ----

    private static View page(OrderFragment orders, int index) {
        // Pages are looked up by the "index" in their arguments, not by their place in the
        // fragment manager's list. A page that does not exist yet fails with an AssertionError
        // carrying the index.
        for (Fragment page : orders.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("index") == index) {
                return page.getView();
            }
        }
        throw new AssertionError(index);
    }

    private static RecyclerView tab(OrderFragment orders, int index) {
        return page(orders, index).findViewById(R.id.rv_content);
    }

    /** Each row as "aid status last-text", the aid being the order number's last three digits. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The loop counts from the adapter, so every bound row is read, each through the view
        // row() gives for position i.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> texts = texts(row(list, i));
            String sn = texts.get(0);
            // The first text must be the order number, at least three characters long. For
            // example, a number ending in 101 with status 待接单 and button 接单 gives "101 待接单 接单".
            out.add(sn.substring(sn.length() - 3) + " " + texts.get(1) + " " + texts.get(texts.size() - 1));
        }
        return out;
    }

    private static OrderDetailActivity detail(String aid) {
        return launch(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_sn", aid));
    }

    /**
     * is_refund_order 1 is added only for the after-sale tab, matching the intents seen from rows
     * of tab 5 and tab 6.
     */
    private static AfterSaleOrderDetailActivity afterSale(String id, boolean fromAfterSaleTab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSaleOrderDetailActivity.class).putExtra("order_sn", id);
        return launch(AfterSaleOrderDetailActivity.class, fromAfterSaleTab ? intent.putExtra("is_refund_order", 1) : intent);
    }

    private static UploadCertificateActivity upload(String id, String type) {
        return launch(UploadCertificateActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UploadCertificateActivity.class).putExtra("id", id).putExtra("type", type));
    }

    /** Taps "+" and answers as the picker does: count pictures, each a real file. */
    private static void pick(Activity upload, int count) throws Exception {
        ViewGroup grid = upload.findViewById(R.id.iv_select);
        // The grid's last cell is the add cell. Tapping it must start PictureSelectorActivity, and
        // the picker's answer is then given by hand.
        tap(grid.getChildAt(grid.getChildCount() - 1));
        assertEquals(PictureSelectorActivity.class.getName(), nextStarted().getComponent().getClassName());
        List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("proof", ".png");
            // Five bytes, the last of which differs per file, so each picture is a separate real
            // file.
            Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            result.add(media);
        }
        // Calls the picker's static result listener directly, as the picker does when it finishes.
        // The grid then holds one cell per picture plus the add cell, which is count + 1.
        PictureSelectionConfig.listener.onResult(result);
        assertEquals(count + 1, grid.getChildCount());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
