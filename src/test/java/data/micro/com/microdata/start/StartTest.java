package data.micro.com.microdata.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.login.activity.StartActivity;
import data.micro.com.microdata.login.activity.WelcomeActivity;
import data.micro.com.microdata.util.PreferenceUtil;

public class StartTest extends AppTest {

    private Intent startAndWaitForNext() {
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void sameVersionFirstLaunchWelcomesThenLogsIn() {
        Intent welcome = startAndWaitForNext();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        Robolectric.buildActivity(WelcomeActivity.class, welcome).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sameVersionLaterLaunchOpensLogin() {
        PreferenceUtil.putBoolean("isFirst", false);
        assertEquals(LoginActivity.class.getName(), startAndWaitForNext().getComponent().getClassName());
    }

    @Test
    public void newerVersionShowsDialogAndDownloadsTheApk() {
        server.store.announcedVersion = "1.0.1";
        shadowOf((android.app.Application) app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("最新版本:1.0.1\n更新内容:\n"));
        assertTrue(message, message.contains("\n2. ") && !message.contains("@@@@"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] chooser = new Intent[1];
        waitFor("the installer", () -> (chooser[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent install = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File[] apks = android.os.Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith(".apk"));
        assertNotNull(apks);
        assertEquals(1, apks.length);
        assertTrue(apks[0].length() > 300_000);
    }
}
