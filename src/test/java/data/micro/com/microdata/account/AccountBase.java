package data.micro.com.microdata.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.util.PreferenceUtil;

/** The account screens' tests: opens screens, types, clicks and waits for toasts and screens. */
abstract class AccountBase extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void loggedOut() {
        for (String key : new String[]{"Token_App", "UserName", "UserPwd", "TAG"}) PreferenceUtil.putString(key, "");
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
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
        org.junit.Assert.assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static String pref(String key) {
        return PreferenceUtil.getString(key, "");
    }

    /** Clicks an item of the popup the screen shows last. */
    void clickPopupItem(int id) {
        shadowOf((android.app.Application) app()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }
}
