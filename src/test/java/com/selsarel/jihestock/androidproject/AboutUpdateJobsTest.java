/*
 * Robolectric tests for the about screen and for app updates, each run against a fresh StubBackend
 * with dialog and toast shadows cleared. Tests drive screens by clicking views, wait for
 * asynchronous dialogs with StubBackend.await, and then check the started intents and services.
 * installedVersion rewrites the version name the package manager reports, which decides whether
 * the update dialog appears. tapUpdate, awaitDialog and assertUpdateDialog are shared by the
 * update tests, and the automatic test also runs UpdataService to the end of its download.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selsarel.jihestock.androidproject.service.UpdataService;
import com.selsarel.jihestock.androidproject.util.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Jobs S (about and legal pages, manual and automatic update with the download service) against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateJobsTest {
    /**
     * Base URL returned by StubBackend.start; the configured page and download URLs are expected
     * to begin with it.
     */
    private String server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = StubBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Clears shadows left by an earlier test so the getLatest lookups see only this test's
        // dialogs and toasts.
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
        ShadowToast.reset();
    }

    // ---- S1 ----

    @Test
    public void aboutScreenShowsTheVersionAndOpensTheStoreAndTheLegalPages() {
        MyAboutActivity about = Robolectric.buildActivity(MyAboutActivity.class).setup().get();
        // The label shows the installed version with a "v" prefix; the about page URL below
        // carries the same number without it.
        assertEquals("v1.0.2", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.rl_support).performClick();
        Intent market = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());

        assertEquals(AppConfig.copyrightHtmlUrl, openedPage(about, R.id.rl_disclaimer));
        assertEquals(AppConfig.agreementHtmlUrl, openedPage(about, R.id.rl_agreement));
        // The about page receives the installed version as a query parameter.
        assertEquals(AppConfig.aboutHtmlUrl + "?version=1.0.2", openedPage(about, R.id.rl_about));
        assertTrue(AppConfig.aboutHtmlUrl.startsWith(server));

        // The left view acts as the back button.
        about.findViewById(R.id.left).performClick();
        assertTrue(about.isFinishing());
    }

    // ---- S2 ----

    @Test
    public void manualUpdateCheckSaysLatestOrOffersTheNewVersionWithItsDownloadUrl() throws Exception {
        MyAboutActivity about = Robolectric.buildActivity(MyAboutActivity.class).setup().get();
        about.findViewById(R.id.rl_update).performClick();
        // At the default installed version, the check answers with the already-latest message
        // instead of the update dialog.
        StubBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.version_lasted), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // an older installed version gets the update dialog
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
        installedVersion("1.0.0");
        // Storage permission is needed for the update tap to start the download service.
        grantWrite();
        about.findViewById(R.id.rl_update).performClick();
        AlertDialog dialog = awaitDialog();
        assertUpdateDialog(dialog);
        // A manual check also offers a negative button to decline.
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        tapUpdate(dialog);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdataService.class.getName(), service.getComponent().getClassName());
        // The download URL travels in the "downloadurl" extra.
        assertEquals(server + "/download/app-1.0.2.apk", service.getStringExtra("downloadurl"));
    }

    @Test
    public void updateRefusedStoragePermissionShowsTheToastAndDownloadsNothing() throws Exception {
        // No permission is granted in this test, so the shadow application reports the storage
        // permission as denied.
        installedVersion("1.0.0");
        MyAboutActivity about = Robolectric.buildActivity(MyAboutActivity.class).setup().get();
        about.findViewById(R.id.rl_update).performClick();
        tapUpdate(awaitDialog());
        assertEquals(app.getString(R.string.permission_denied_install), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowDialog.reset();
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        // The main screen shows the update dialog on its own at setup, because the installed
        // version is still 1.0.0.
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        tapUpdate(awaitDialog());
        assertEquals(app.getString(R.string.permission_denied_install), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        // A refused permission leaves the main screen open.
        assertFalse(home.isFinishing());
    }

    // ---- S3 ----

    @Test
    public void automaticUpdateOnTheMainScreenDownloadsTheNewVersionThroughTheService() throws Exception {
        installedVersion("1.0.0");
        // The main screen also needs the phone-state permission before it checks for updates.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = awaitDialog();
        assertUpdateDialog(dialog);
        tapUpdate(dialog);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(UpdataService.class.getName(), intent.getComponent().getClassName());

        File apk = new File(AppConfig.storageRoot, "app-1.0.2.apk");
        // Deleting any earlier file makes the exists check prove that this run downloaded it.
        apk.delete();
        // Runs onStartCommand with the captured intent, flags 0 and start id 1.
        ServiceController<UpdataService> service = Robolectric.buildService(UpdataService.class, intent).create().startCommand(0, 1);
        // The service stops itself when the download ends.
        StubBackend.await(() -> shadowOf(service.get()).isStoppedBySelf());
        JsonObject latest = StubBackend.call("/app/version", null, "u_version", "1.0.0", "type", "ANDROID").getAsJsonObject("data");
        assertTrue(apk.exists());
        // Comparing against the size the version endpoint reports shows the whole file was
        // written.
        assertEquals(latest.get("size").getAsLong(), apk.length());
        // After downloading, the service opens the APK file with the package-archive MIME type for
        // installation.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    // ---- helpers ----

    /** The dialog hands a button tap to its listener through the main looper. */
    private static void tapUpdate(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's listener runs through the main looper; without idling it, the assertions
        // after a tap would run first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the texts of visible TextViews depth first; only each view's own visibility is
     * checked, so text inside a hidden parent is still collected.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String openedPage(MyAboutActivity about, int id) {
        // Each legal row opens H5WebviewActivity with a "params" map whose "url" entry is the page
        // address.
        about.findViewById(id).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(H5WebviewActivity.class.getName(), page.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Map<String, String> params = (Map<String, String>) page.getSerializableExtra("params");
        return params.get("url");
    }

    private void installedVersion(String name) {
        // Changes the versionName the package manager reports for this app, which the update check
        // compares with the server's latest version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    private void grantWrite() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static AlertDialog awaitDialog() throws Exception {
        // Waits until some alert dialog has been recorded, then returns the newest one.
        StubBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void assertUpdateDialog(AlertDialog dialog) {
        String message = shadowOf(dialog).getMessage().toString();
        // The update name string must appear in one of the dialog's visible texts.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.app_name_update)));
        // The message begins with the latest-version label and 1.0.2, followed by a line break,
        // and ends with the release notes.
        assertTrue(message, message.startsWith(app.getString(R.string.last_version) + "1.0.2\n"));
        assertTrue(message, message.endsWith("1. 新增策略选股\n2. 修复已知问题"));
    }
}
