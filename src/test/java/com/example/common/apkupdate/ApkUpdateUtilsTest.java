/*
 * Tests the app-update flow against a local ApiServer. The update URL comes from a system
 * property, so each test points it at a version file on that server. One test takes a newer
 * version through the version dialog, the download to 100% and the install intent. Another makes
 * the installed version equal the server's, so no update is offered. A third checks that a failed
 * check shows an error only when asked.
 */
package com.example.common.apkupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.core.Wait;
import com.base.core.ui.BaseCore;
import com.example.common.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdateUtilsTest {
    private ApiServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        BaseCore.app = RuntimeEnvironment.getApplication();
        // The server's baseUrl is used to build the update URL in each test.
        server = ApiServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The property is global to the JVM, so it is cleared to keep one test's URL from reaching
        // the next.
        System.clearProperty("app.update.url");
        server.stop();
    }

    @Test
    public void newVersionDownloadsToHundredAndOffersInstall() {
        System.setProperty("app.update.url", server.baseUrl() + "app/version.json");
        // Passing false asks for no result toast; the dialog still appears because the server
        // lists a newer version.
        ApkUpdateUtils.appUpdate(activity, false);
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V1.0.1", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_close).getVisibility());

        TextView commit = dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        // The first click starts the download; once it is done, the same button becomes the
        // install action.
        commit.performClick();
        Wait.until(() -> "安装".contentEquals(commit.getText()));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb)).getProgress());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("huotui.apk", ApkUpdateUtils.apkFile.getName());
        assertTrue(ApkUpdateUtils.apkFile.length() > 0);

        // Earlier started activities are cleared, so the next one read is the intent fired by the
        // second click.
        shadowOf(activity).clearNextStartedActivities();
        commit.performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data path is the downloaded file, so the installer gets exactly that file.
        assertEquals(ApkUpdateUtils.apkFile.getAbsolutePath(), install.getData().getPath());
    }

    @Test
    public void installedServerVersionIsNoUpdate() {
        // The installed versionName is set to the server's 1.0.1, so the check finds no newer
        // version.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.0.1";
        System.setProperty("app.update.url", server.baseUrl() + "app/version.json");
        ApkUpdateUtils.appUpdate(activity, true);
        Wait.until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("没有新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionDialog);
    }

    @Test
    public void failedCheckShowsTheErrorOnlyWhenAsked() {
        // the first check stays quiet, the second shows the server's answer
        System.setProperty("app.update.url", server.baseUrl() + "app/missing.json");
        ApkUpdateUtils.appUpdate(activity, false);
        ApkUpdateUtils.appUpdate(activity, true);
        Wait.until(() -> ShadowToast.shownToastCount() > 0);
        // After the first toast, another half second passes, so a late toast from the quiet check
        // would also be counted.
        long end = System.currentTimeMillis() + 500;
        Wait.until(() -> System.currentTimeMillis() > end);
        assertEquals(1, ShadowToast.shownToastCount());
        // The shown text starts with the HTTP status of the missing file.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("404"));
    }
}
