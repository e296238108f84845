/*
 * Checks the permissions first, and only if some are missing adds a RequestFragment to the
 * activity. That fragment asks the system in onCreate, then on the result calls back and removes
 * itself. The callback and the permission list reach the fragment through its fields.
 */
package com.ixvera.base.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Runtime permission requests. The answer comes back through a headless fragment, so the
 * calling activity needs no onRequestPermissionsResult of its own.
 */
public class PermissionUtil {

    private static final PermissionUtil instance = new PermissionUtil();

    public static PermissionUtil getInstance() {
        return instance;
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * Answers true at once when every permission is already held; otherwise asks the user and
     * answers true only if all are granted. The activity must be a FragmentActivity.
     */
    public void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        // Starts true, so an empty permission list counts as all granted and is answered at once.
        boolean granted = true;
        for (String permission : permissions) {
            // &= keeps checking the rest after one is missing; any single missing permission makes
            // the result false.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onResult(true);
            return;
        }
        // The fields are set before the add, which commits asynchronously, so they are in place
        // when onCreate runs.
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "PermissionUtil").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        private PermissionCallback callback;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Fixed request code 1; the answer arrives in this fragment's
            // onRequestPermissionsResult.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            // An empty result array, which is what an interrupted request returns, counts as
            // denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // Called before the removal is committed, while the fragment is still attached.
            callback.onResult(granted);
            // Removed after answering, so repeated requests do not leave fragments piling up on
            // the activity.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
