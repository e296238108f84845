/*
 * Setup shared by the WheelView pickers; each picker passes its wheel to initWheel.
 */
package com.ixvera.buildingmaterialsmall.util;

import com.contrarywind.view.WheelView;

public class Util {

    /**
     * Common wheel setup: the list stops at its ends instead of looping.
     */
    public static void initWheel(WheelView wheelView) {
        wheelView.setCyclic(false);
    }
}
