/*
 * Opens the app's shared dialogs and popups on a launched AboutUsActivity and checks what each
 * reports back. Covered are the close-order popup, the wheel dialog, the select-list popup, the
 * agreement dialog fed by TreatyPresenter, and the activity's protected hint helpers. Every
 * callback appends a short tag to calls, so one assertion checks both which callbacks fired and in
 * what order. Taps go through click, which idles the main looper after each tap so the next tap on
 * a debounced button is not dropped.
 */
package com.ixvera.buildingmaterialsmall.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixvera.base.ui.QuickActivity;
import com.ixvera.buildingmaterialsmall.AppTestBase;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.WebViewActivity;
import com.ixvera.buildingmaterialsmall.presenter.TreatyPresenter;
import com.ixvera.dome.settings.AboutUsActivity;
import com.ixvera.picture.selectgvimage.CustomSelectImageView;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SharedDialogsTest extends AppTestBase {

    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void closeOrderNeedsReasonAndConfirmsWithOrWithoutPictures() {
        AboutUsActivity activity = launch(AboutUsActivity.class);
        // A reason of only spaces counts as missing: submit shows a toast, the popup stays open,
        // and no "sure" is recorded.
        Dialog dialog = showCloseOrder(activity, "  ");
        click(dialog.findViewById(R.id.tv_submit));
        assertEquals("请输入关闭原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edit_reason)).setText("车辆故障");
        click(dialog.findViewById(R.id.tv_submit));
        // A reason alone is enough to confirm, with no picture attached.
        assertEquals(Collections.singletonList("sure"), calls);
        assertFalse(dialog.isShowing());

        dialog = showCloseOrder(activity, "车辆故障");
        LocalMedia picture = new LocalMedia();
        picture.setPath("/sdcard/DCIM/a.jpg");
        ((CustomSelectImageView) dialog.findViewById(R.id.iv_select)).onActivityResult(Collections.singletonList(picture));
        click(dialog.findViewById(R.id.tv_submit));
        assertEquals(Arrays.asList("sure", "sure"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wheelDialogShowsTitleSetBeforeShowingAndCancelCloses() {
        AboutUsActivity activity = launch(AboutUsActivity.class);
        BottomWheelViewDialog dialog = new BottomWheelViewDialog(activity);
        dialog.setTitle("选择车型");
        dialog.show();
        assertEquals("选择车型", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selectListReportsChosenItemAndCancelOnlyCloses() {
        AboutUsActivity activity = launch(AboutUsActivity.class);
        List<String> maps = Arrays.asList("高德地图", "百度地图", "腾讯地图");
        SelectListPopup popup = showSelectList(activity, maps);
        // Confirming without touching the wheel reports the first item at position 0.
        click(popup.getContentView().findViewById(R.id.tv_confirm));
        assertFalse(popup.isShowing());

        popup = showSelectList(activity, maps);
        // What the wheel does when the rider scrolls it to a new item and lets go.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, popup.getContentView().findViewById(R.id.wheel_view),
                "setValueInternal", ClassParameter.from(int.class, 2), ClassParameter.from(boolean.class, true));
        // After the wheel is moved to index 2, confirm reports the third item with position 2.
        click(popup.getContentView().findViewById(R.id.tv_confirm));

        popup = showSelectList(activity, maps);
        click(popup.getContentView().findViewById(R.id.tv_cancel));
        // Cancel only dismisses the popup, so calls holds just the two confirmations.
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("高德地图 0", "腾讯地图 2"), calls);
    }

    @Test
    public void agreementFromServerOpensInWebPageAndFailureOpensNothing() throws ClassNotFoundException {
        AboutUsActivity activity = launch(AboutUsActivity.class);
        UserTreatyDialog dialog = new UserTreatyDialog(activity, null);
        // Config 9 leads to no started screen.
        new TreatyPresenter(activity).getConfig(9, dialog);
        waitForNetwork();
        assertNull(nextStarted());

        // Config 2 opens the web page with the privacy title and a link ending in the requested
        // number.
        new TreatyPresenter(activity).getConfig(2, dialog);
        waitForNetwork();
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("隐私政策", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("link").endsWith("/agreement/2"));
    }

    @Test
    public void hintDialogsHideEmptyTitleAndRouteButtons() {
        AboutUsActivity activity = launch(AboutUsActivity.class);
        QuickActivity.IDialogListener two = new QuickActivity.IDialogListener() {
            @Override
            public void leftClick() {
                calls.add("left");
            }

            @Override
            public void rightClick() {
                calls.add("right");
            }
        };
        // With an empty title, the first shown text is the message, so the empty title adds
        // nothing to the dialog's visible texts.
        showHint(activity, "showTwoDialog", "", "13800000001", "取消", "拨打电话", two);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("13800000001", "取消", "拨打电话"), texts(dialog.getWindow().getDecorView()));
        clickText(dialog, "取消");
        assertFalse(dialog.isShowing());

        showHint(activity, "showTwoDialog", "提示", "确定退出？", "取消", "确定", two);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", texts(dialog.getWindow().getDecorView()).get(0));
        // 取消 above reached leftClick and 确定 here reaches rightClick, which gives "left" then
        // "right" in calls.
        clickText(dialog, "确定");

        showHint(activity, "showOneDialog", "温馨提示", "请先认证", "去认证", false,
                (QuickActivity.IOneDialogListener) () -> calls.add("one"));
        dialog = ShadowDialog.getLatestDialog();
        // The one-button dialog was shown with false, and back does not close it. Only the button
        // does.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        clickText(dialog, "去认证");
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("left", "right", "one"), calls);
    }

    private Dialog showCloseOrder(Activity activity, String reason) {
        // Each call shows a new popup whose sure callback appends "sure". The dialog shadow then
        // returns it as the latest dialog.
        new CloseOrderPop(activity, () -> calls.add("sure")).show(Gravity.BOTTOM);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_reason)).setText(reason);
        return dialog;
    }

    private SelectListPopup showSelectList(Activity activity, List<String> items) {
        SelectListPopup popup = new SelectListPopup(activity, items, (value, position) -> calls.add(value + " " + position));
        // The popup is anchored to the activity's decor view at the bottom, so the activity must
        // already be launched and have a window.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popup;
    }

    /** BaseActivity's hint helpers are protected: called as a screen of the app calls them. */
    private static void showHint(Activity activity, String method, Object... args) {
        ClassParameter<?>[] params = new ClassParameter<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            // Reflection needs the declared parameter types, not the runtime classes, because the
            // listeners are anonymous or lambda classes. Strings map to String, a Boolean maps to
            // primitive boolean, a two-button listener maps to IDialogListener, and anything else
            // is taken as IOneDialogListener. Example: showOneDialog's arguments become String,
            // String, String, String, boolean, IOneDialogListener.
            Class<?> type = args[i] instanceof String ? String.class : args[i] instanceof Boolean ? boolean.class
                    : args[i] instanceof QuickActivity.IDialogListener ? QuickActivity.IDialogListener.class
                    : QuickActivity.IOneDialogListener.class;
            params[i] = ClassParameter.from(type, args[i]);
        }
        // The method is looked up by name and those exact types. A type mismatch fails the lookup
        // rather than converting.
        ReflectionHelpers.callInstanceMethod(activity, method, params);
    }

    private static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given text, ignoring case, so
        // "确定" also matches the message "确定退出？".
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Taking the last match in tree order reaches the button rather than the message that also
        // contains the text. An empty match list throws.
        click(found.get(found.size() - 1));
    }

    /** A tap, then the main thread runs once so ButterKnife's debounced buttons take the next one. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
