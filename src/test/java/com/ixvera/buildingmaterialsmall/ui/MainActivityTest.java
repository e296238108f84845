/*
 * Checks MainActivity's double-back exit. A first back press only shows a hint toast, and a second
 * press within two seconds finishes MainActivity along with every other open activity. Moving the
 * private exitTime field back 2.5 s shows that a late second press counts as a first press again.
 */
package com.ixvera.buildingmaterialsmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.ixvera.buildingmaterialsmall.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends AppTestBase {

    @Test
    public void backTwiceWithinTwoSecondsClosesEveryScreen() {
        signIn(RIDER);
        MainActivity main = launch(MainActivity.class);
        SplashActivity other = launch(SplashActivity.class);
        pressBack(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The first press was 2.5 s ago: the hint shows again.
        ReflectionHelpers.setField(main, "exitTime", System.currentTimeMillis() - 2500);
        // Clears the first toast so the next assertion sees a freshly shown hint.
        ShadowToast.reset();
        pressBack(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        pressBack(main);
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    private static void pressBack(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
