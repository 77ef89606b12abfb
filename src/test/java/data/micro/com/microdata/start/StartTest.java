/*
 * Covers what StartActivity does at launch for the version the server announces. With the same
 * version, it goes to WelcomeActivity on the first launch and then to LoginActivity, or straight
 * to LoginActivity once the isFirst preference is false. With a newer version, it shows an update
 * dialog. Accepting downloads an APK into external storage and hands it to an installer chooser. A
 * failed or unreachable download brings the update dialog back without starting any installer.
 * Denying storage with forceUpdate set to 1 lets the user on to login.
 */
package data.micro.com.microdata.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.login.activity.StartActivity;
import data.micro.com.microdata.login.activity.WelcomeActivity;
import data.micro.com.microdata.util.PreferenceUtil;

public class StartTest extends AppTest {

    @Test
    public void sameVersionFirstLaunchWelcomesThenLogsIn() {
        open(StartActivity.class, null);
        openNext(WelcomeActivity.class);
        // Moves the main looper's clock on by two seconds, which is enough for the welcome
        // screen's delayed move to login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        nextScreen(LoginActivity.class);
    }

    @Test
    public void sameVersionLaterLaunchOpensLogin() {
        PreferenceUtil.putBoolean("isFirst", false);
        open(StartActivity.class, null);
        nextScreen(LoginActivity.class);
    }

    @Test
    public void newerVersionShowsDialogAndDownloadsTheApk() {
        server.store.announcedVersion = "1.0.1";
        // Granted before launch so the download can start from the dialog. In the denied test,
        // StartActivity asks for storage instead.
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        open(StartActivity.class, null);
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("最新版本:1.0.1\n更新内容:\n"));
        assertTrue(message, message.contains("\n2. ") && !message.contains("@@@@"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent chooser = nextStarted("the installer");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent install = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File[] apks = android.os.Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith(".apk"));
        assertNotNull(apks);
        assertEquals(1, apks.length);
        // More than 300 000 bytes shows that a whole package was written, not an empty or error
        // body.
        assertTrue(apks[0].length() > 300_000);
    }

    @Test
    public void deniedStorageOnAnOptionalUpdateEntersTheApp() {
        server.store.announcedVersion = "1.0.1";
        server.store.forceUpdate = 1;
        PreferenceUtil.putBoolean("isFirst", false);
        StartActivity start = open(StartActivity.class, null);
        nextStarted("the storage request"); // the system's permission screen
        // Delivers the user's denial straight to the activity with request code 100, as the
        // permission screen would.
        start.onRequestPermissionsResult(100, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        nextScreen(LoginActivity.class);
    }

    @Test
    public void failedDownloadInstallsNothingAndOffersTheUpdateAgain() {
        server.store.announcedVersion = "1.0.1";
        // The stub answers a handler's exception with a 500.
        server.route("/download/app.apk", r -> { throw new IllegalStateException("gone"); });
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        open(StartActivity.class, null);
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] installer = new Intent[1];
        // Polls until either an installer intent has been started, which the assertion below
        // rejects, or a new dialog appears that is not the download progress dialog. The
        // ProgressDialog is excluded because it is itself an AlertDialog and becomes the latest
        // one while downloading.
        waitFor("the update dialog again", () -> (installer[0] = nextStarted()) != null
                || ShadowAlertDialog.getLatestAlertDialog() != dialog
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertNull(installer[0]);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        assertEquals("版本更新", shadowOf(again).getTitle().toString());
    }

    @Test
    public void aDownloadThatCannotReachTheServerOffersTheUpdateAgain() {
        server.store.announcedVersion = "1.0.1";
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        open(StartActivity.class, null);
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The server is stopped only after the version check has shown the dialog, so only the
        // download fails.
        server.stop();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the update dialog again", () -> ShadowAlertDialog.getLatestAlertDialog() != dialog
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
