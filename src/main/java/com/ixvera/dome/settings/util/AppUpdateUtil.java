/*
 * Fetches the latest release record from a server, caches it in the shared mUpdate field, and
 * compares its numeric version with the installed version code to decide whether an upgrade is
 * due. getNetVersion must run first, because checkUpdate and createUpdater only read mUpdate and
 * do nothing useful while it is null. An upgrade downloads the package through DownloadUtils when
 * the system download provider is enabled. Otherwise it hands the download URL to any activity
 * that handles ACTION_VIEW.
 */
package com.ixvera.dome.settings.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.ixvera.base.updater.DownloadUtils;
import com.ixvera.base.utils.CommonUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.dome.SettingsRequestApi;
import com.ixvera.dome.settings.util.bean.UpdateBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

public class AppUpdateUtil {
    private UpdateBean mUpdate;
    public static AppUpdateUtil instance;
    /**
     * Lazily creates one shared instance, so the record cached by getNetVersion is seen by every
     * later caller.
     */
    public static AppUpdateUtil getInstance() {
        if (instance == null) {
            synchronized (AppUpdateUtil.class) {
                if (instance == null) {
                    instance = new AppUpdateUtil();
                }
            }
        }
        return instance;
    }
    /**
     * 检查版本更新
     */
    public void checkUpdate(Activity activity, OnCheckListener onCheckListener) {
        if (null == mUpdate) {
            onCheckListener.check(false);
        } else {
            // The server version is a string converted with StringUtils.toInt. For example,
            // installed code 12 and server "13" gives 12 < 13, so the updater starts and the
            // listener is not called.
            if (CommonUtil.getVersionCode(activity) < StringUtils.toInt(mUpdate.version)) {
                createUpdater(activity);
            } else {
                onCheckListener.check(false);
            }
        }
    }
    /**
     * 是否有新版本
     */
    public interface OnCheckListener {
        void check(boolean requireUpgrade);
    }

    public void getNetVersion(Activity activity, OnVersionCallBack callBack) {
        ProRequest.get(activity)
                .setUrl(SettingsRequestApi.getUrl("/api/v1/5f3de8d284639"))
                .addParam("app_ident", "user")
                .build()
                .postAsync(new ICallback<MyBaseResponse<UpdateBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UpdateBean> result) {
                        // A null response or null data keeps any earlier cached record and skips
                        // the callback.
                        if (result != null && null != result.data) {
                            mUpdate = result.data;
                            if (null != callBack) {
                                if (CommonUtil.getVersionCode(activity) < StringUtils.toInt(mUpdate.version)) {
                                    // isUp is true only when the server version number exceeds the
                                    // installed code. isForce is true only when is_force equals 1.
                                    callBack.version(mUpdate.readme, mUpdate.url, true, mUpdate.is_force == 1);
                                } else {
                                    callBack.version(mUpdate.readme, mUpdate.url, false, mUpdate.is_force == 1);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }
    public interface OnVersionCallBack {
        void version(String readme, String url, boolean isUp, boolean isForce);
    }
    /**
     * 创建更新升级
     */
    public void createUpdater(Context context) {
        // Returns silently when no record has been fetched yet.
        if (null == mUpdate) return;
        if (isDownloadManagerAvailable(context)) {
            new DownloadUtils(context, mUpdate.url, mUpdate.version_name);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri url = Uri.parse(mUpdate.url);
            intent.setData(url);
            context.startActivity(intent);
        }

    }

    public boolean isDownloadManagerAvailable(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // Asks the package manager for the enabled state of the system download provider.
                // Any exception thrown here, such as when that package is absent, makes the method
                // return false.
                int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                // The default and explicitly enabled states count as available, while any of the
                // three disabled states do not.
                return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                        state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||
                        state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
