package data.micro.com.microdata.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import data.micro.com.microdata.AppTest;
import data.micro.com.microdata.MainActivity;
import data.micro.com.microdata.session.LabelManager;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.PreferenceUtil;

/** The search tab's tests: testuser logged in (unpaid), the 14 default boards, screens closed after each test. */
abstract class SearchBase extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void loggedInWithDefaultBoards() {
        LabelManager.INSTANCE.getShownModules().clear();
        LabelManager.INSTANCE.getShownModules();
        PreferenceUtil.putString("Token_App", server.store.newToken(server.store.users.get("testuser")));
        PreferenceUtil.putString("UserName", "testuser");
        UserSession.INSTANCE.setUserInfo(null);
        UserSession.INSTANCE.refreshUserInfo();
        waitFor("the user info", () -> UserSession.INSTANCE.getUserInfo() != null);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        settle();
        return c.get();
    }

    /** The main window on its search tab. */
    MainActivity main() {
        return open(MainActivity.class, null);
    }

    /** Runs the frames and pending work of the next 100 ms (layout after list changes). */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and waits until the toast shows. */
    void clickForToast(View v, String toast) {
        ShadowToast.reset();
        v.performClick();
        waitFor(toast, () -> ShadowToast.showedToast(toast));
    }

    /** Waits for the next screen the app starts and checks which it is. */
    Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName(), () -> (next[0] = nextStarted()) != null);
        org.junit.Assert.assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    <T extends Activity> T next(Class<T> screen) {
        return open(screen, started(screen));
    }
}
