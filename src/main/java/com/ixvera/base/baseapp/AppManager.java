/*
 * Keeps one process-wide list of live activities so that they can all be closed together. The
 * single instance is created eagerly. Screens join it in onCreate and leave it in onDestroy, and
 * finishAllActivity closes whatever is left.
 */
package com.ixvera.base.baseapp;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open screens; QuickActivity adds and removes itself.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy, so removeActivity calls made as the screens close cannot change the
        // list while it is being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Leaves the app by finishing every screen; the process stays for the system to reclaim.
     */
    public void AppExit(Context context, boolean isBackground) {
        finishAllActivity();
    }
}
