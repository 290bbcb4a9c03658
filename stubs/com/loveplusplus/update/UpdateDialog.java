// Stand-in for UpdateChecker's UpdateDialog (com.loveplusplus.update, not published): goToDownload hands the app's download URL to the system DownloadManager.
package com.loveplusplus.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class UpdateDialog {
    /** Downloads the file into the app's Download folder, with the system's progress and done notification; returns the download id. */
    public static long goToDownload(Context context, String downloadUrl) {
        Uri uri = Uri.parse(downloadUrl);
        String name = uri.getLastPathSegment() == null ? "update.apk" : uri.getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
