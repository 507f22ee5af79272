/*
 * Checks the install_apk channel through the real engine: toast and unknown methods, the
 * ACTION_VIEW intents for installing and opening files, and crash reporting. Intent checks read
 * the next started activity from the Robolectric shadow. The crash check polls Bugly's database
 * until the reported error shows up or a deadline passes.
 */
package com.renrivo.install_apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.ixrizo.renrivo.FlutterSide;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class InstallApkPluginTest {
    private final FlutterSide flutter = new FlutterSide();

    @Test
    public void appStartAttachesThePluginToTheActivityAndToastShowsTheText() {
        FlutterSide.Answer answer = flutter.call("install_apk", "toast", "已是最新版本");
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(1, answer.count);
        // A method the plugin doesn't know is answered with notImplemented.
        assertTrue(flutter.call("install_apk", "update", null).notImplemented);
    }

    @Test
    public void installOpensTheApkInTheSystemInstaller() throws Exception {
        File apk = new File(flutter.activity.getFilesDir(), "update.apk");
        // The file has to exist, so it is created in the app's files directory first.
        assertTrue(apk.createNewFile());
        flutter.call("install_apk", "install", apk.getAbsolutePath());

        Intent intent = shadowOf(flutter.activity).getNextStartedActivity();
        assertViewIntent(intent, "application/vnd.android.package-archive", apk);
    }

    @Test
    public void openLocalFileOffersTheFileToAViewerOfItsType() throws Exception {
        // The upper-case extension checks that it is lowercased before the MIME lookup.
        File pdf = new File(flutter.activity.getCacheDir(), "Report.PDF");
        assertTrue(pdf.createNewFile());
        flutter.call("install_apk", "openLocalFile", pdf.getAbsolutePath());
        assertViewIntent(shadowOf(flutter.activity).getNextStartedActivity(), "application/pdf", pdf);

        File unknown = new File(flutter.activity.getCacheDir(), "data.zzq");
        assertTrue(unknown.createNewFile());
        flutter.call("install_apk", "openLocalFile", unknown.getAbsolutePath());
        assertViewIntent(shadowOf(flutter.activity).getNextStartedActivity(), "*/*", unknown);
    }

    private void assertViewIntent(Intent intent, String type, File file) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(type, intent.getType());
        Uri uri = intent.getData();
        assertEquals("content", uri.getScheme());
        // The authority is the test app's package name followed by ".fileProvider", as ApkUtils
        // builds it.
        assertEquals("com.ixrizo.renrivo.fileProvider", uri.getAuthority());
        // Only the end of the path is checked, since the segments before it depend on the
        // FileProvider's path configuration.
        assertTrue(uri.getPath().endsWith(file.getName()));
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void crashReportStartsWithTheAppIdAndTakesDartErrors() throws Exception {
        flutter.call("install_apk", "initCrashReport", "a1b2c3d4e5");
        // CrashReport.getAppID shows the id that the channel passed through.
        assertEquals("a1b2c3d4e5", CrashReport.getAppID());

        String error = "Null check operator used on a null value";
        flutter.call("install_apk", "uploadDartError", error);
        // Bugly records the caught exception in its crash table from its own thread
        long deadline = System.currentTimeMillis() + 10000;
        while (!crashRecordsHold(error)) {
            assertTrue("Bugly recorded no crash with the Dart error", System.currentTimeMillis() < deadline);
            Thread.sleep(100);
        }
    }

    private boolean crashRecordsHold(String text) {
        File db = flutter.activity.getDatabasePath("bugly_db_");
        if (!db.exists()) {
            return false;
        }
        // Opened read-only; try-with-resources closes both the cursor and the database on each
        // poll.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor records = database.rawQuery("select _dt from t_cr", null)) {
            while (records.moveToNext()) {
                // Decoding the blob as ISO-8859-1 maps each byte to one char, so the error text is
                // found wherever its bytes appear unchanged.
                if (new String(records.getBlob(0), StandardCharsets.ISO_8859_1).contains(text)) {
                    return true;
                }
            }
        } catch (SQLiteException e) {
            // the table is not made yet
        }
        // A missing file, a missing table or no matching row all count as not yet recorded.
        return false;
    }
}
