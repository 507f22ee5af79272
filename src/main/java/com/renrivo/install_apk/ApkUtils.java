/*
 * Hands local files to other apps through ACTION_VIEW intents and wraps Bugly's crash reporting.
 * installApk and openLocalFile both go through startViewer and differ only in how they choose the
 * MIME type.
 */
package com.renrivo.install_apk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

/**
 * Installing, opening and crash reporting for InstallApkPlugin. Files are handed out through the
 * app's FileProvider, whose authority is the package name + ".fileProvider".
 */
public class ApkUtils {

    public static void installApk(Activity activity, File apk) {
        startViewer(activity, apk, "application/vnd.android.package-archive");
    }

    /**
     * The MIME type comes from the file's extension; an unknown one lets any viewer offer itself.
     */
    public static void openLocalFile(Activity activity, String path) {
        // Takes the text after the last dot and lowercases it, so "Report.PDF" gives "pdf" and
        // then "application/pdf"; a path with no dot looks up the whole lowercased path.
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        startViewer(activity, new File(path), type == null ? "*/*" : type);
    }

    private static void startViewer(Activity activity, File file, String type) {
        // The file must sit under a path the FileProvider exposes, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        // The read grant lets the receiving app open the content URI, and NEW_TASK lets that app
        // start in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void initCrashReport(Activity activity, String appId) {
        CrashReport.initCrashReport(activity.getApplicationContext(), appId, false);
    }

    public static void uploadDartError(Activity activity, String error) {
        CrashReport.postCatchedException(new Exception(error));
    }
}
