package data.micro.com.microdata.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.PreferenceUtil;
import stubserver.Store;

/** The 我的 screens' tests: a logged-in testuser, screens opened as the 我的 tab opens them. */
abstract class MineBase extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    Store.User user;

    @Before
    public void logIn() {
        logInAs("testuser");
    }

    /** A token from the server, kept where UserSession reads it. */
    void logInAs(String uid) {
        user = server.store.users.get(uid);
        PreferenceUtil.putString("Token_App", server.store.newToken(user));
        PreferenceUtil.putString("UserName", uid);
        UserSession.INSTANCE.setUserInfo(null);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(0, c);
        return c;
    }

    /** Closes a screen as Android does once it has finished. */
    void close(ActivityController<?> c) {
        opened.remove(c);
        c.pause().stop().destroy();
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and waits until the toast shows. */
    void clickForToast(Activity a, int id, String toast) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitFor(toast, () -> ShadowToast.showedToast(toast));
    }

    /** Waits for the next screen the app starts and checks which it is. */
    Intent nextScreen(Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName(), () -> (next[0] = nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Answers 确定 on the dialog shown last, after checking its message. */
    static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static String pref(String key) {
        return PreferenceUtil.getString(key, "");
    }
}
