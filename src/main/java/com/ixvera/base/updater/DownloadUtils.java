/*
 * Creating an instance starts the work: the request is queued with DownloadManager, then a
 * receiver registered on the application context waits for the completion broadcast. On the first
 * broadcast that carries this download's id, the receiver unregisters itself and, if the file
 * exists, starts the package installer on it. Each instance handles exactly one download.
 */
package com.ixvera.base.updater;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * Downloads an update APK with the system DownloadManager as soon as it is created, and opens
 * the installer when that download completes.
 */
public class DownloadUtils {

    private static final String APK_TYPE = "application/vnd.android.package-archive";
    /**
     * The application context, so the receiver outlives the calling screen and is registered and
     * unregistered on the same context.
     */
    private final Context context;
    private final DownloadManager downloadManager;
    private final long downloadId;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // The completion broadcast is sent for every download, so ones for other ids are
            // ignored. A missing extra gives -1, which matches no real download id.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
            // Unregistered on the first matching broadcast, so the receiver lives no longer than
            // this one download.
            context.unregisterReceiver(this);
            // Null when the download failed.
            Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
            if (apk != null) {
                // NEW_TASK is needed because the installer is started from the application
                // context. The read grant lets the installer open the content uri.
                Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(apk, APK_TYPE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        }
    };

    public DownloadUtils(Context context, String url, String name) {
        this.context = context.getApplicationContext();
        // Saved in the app's own external Downloads directory as name + ".apk", which needs no
        // storage permission.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setMimeType(APK_TYPE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name + ".apk");
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once and the system service does the download. The returned id links
        // the later broadcast to this request.
        downloadId = downloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The broadcast comes from the downloads provider, another app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The RECEIVER_EXPORTED flag exists only from API 33. Older versions use the
            // two-argument call, where registered receivers are exported by default.
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
    }
}
