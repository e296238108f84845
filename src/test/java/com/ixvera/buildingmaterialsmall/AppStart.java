/*
 * Walks one full launch path as a single test: the splash screen, the agreement dialog, the third
 * guide page and its picture, sign-in with the seeded credentials, then the main screen. Each step
 * uses followNext to start the activity the previous screen asked for, and waitForNetwork after
 * actions that send requests. show prints every visible text of a screen and renders it into a
 * numbered PNG.
 */
package com.ixvera.buildingmaterialsmall;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.buildingmaterialsmall.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: runs the app from its launcher under Robolectric against the backend
 * stand-in, follows each screen it opens (agreement, guide, sign-in as the seeded rider, main),
 * prints each screen's texts and saves a PNG of it under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    /**
     * Counts saved screens, so file names sort in capture order.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Activity splash = launch(SplashActivity.class);
        show(splash);
        // Takes the latest dialog as the agreement; if none was shown, the next line throws and
        // the test fails.
        Dialog agreement = ShadowDialog.getLatestDialog();
        show(agreement.getClass().getSimpleName(), agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.tv_garee).performClick();

        FragmentActivity guide = (FragmentActivity) followNext();
        show(guide);
        ViewPager pager = guide.findViewById(R.id.guideViewPager);
        // Index 2 is the third guide page; with no animation, the jump is done by the time the
        // following idle returns.
        pager.setCurrentItem(2, false);
        waitForNetwork();
        show(guide);
        // Takes the third fragment the manager holds, relying on pages being added in order.
        guide.getSupportFragmentManager().getFragments().get(2).requireView().findViewById(R.id.imgPic).performClick();

        Activity login = followNext();
        show(login);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(RIDER);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        // Waits for the login reply before asking which activity comes next.
        waitForNetwork();

        Activity main = followNext();
        show(main);
    }

    private void show(Activity activity) throws IOException {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private void show(String name, View root) throws IOException {
        System.out.println("== " + name + " ==");
        for (String text : texts(root)) {
            System.out.println("   " + text);
        }
        // Views not yet laid out report 0 and fall back to a 480 by 800 canvas.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The name is a two-digit counter plus the screen's name; e.g. shot 3 of a screen named
        // Guide gives 03-Guide.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }
}
