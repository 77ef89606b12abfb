package data.micro.com.microdata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import data.micro.com.microdata.search.SearchResultActivity;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.PreferenceHelper;
import data.micro.com.microdata.util.PreferenceUtil;
import data.micro.com.microdata.wxapi.WXEntryActivity;
import stubserver.StubServer;

/**
 * Base of the app's tests: starts the backend stand-in on a loopback port, points the app at it
 * through microdata.server, and waits for answers by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected StubServer server;
    /** The screens the test opened, the newest first. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start(0);
        System.setProperty("microdata.server", server.baseUrl());
        // PreferenceHelper keeps the SharedPreferences it opened: make it open this test's.
        PreferenceHelper.INSTANCE.useBizPreferences();
        PreferenceHelper.INSTANCE.useCommonPreferences();
        // and EventBus its subscribers: screens of earlier tests get no more events.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // so does utilcodex with the Application.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // and the older screens' SPUtils.
        java.lang.reflect.Field sp = data.micro.com.microdata.utils.SPUtils.class.getDeclaredField("sp");
        sp.setAccessible(true);
        sp.set(null, null);
    }

    @After
    public void stopServer() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Requests still under way answer now, in this test, not into the next one's looper.
        answerRequests();
        System.clearProperty("microdata.server");
        server.stop();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Idles the main looper until the condition holds (about 20 s at most: the app's clock is
     * Robolectric's, so the wait counts real pauses); fails otherwise.
     */
    protected void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            pause();
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits until no request is under way and the app has handled every answer. */
    protected void answerRequests() {
        okhttp3.Dispatcher dispatcher = data.micro.com.microdata.http.HttpClient.getInstance().dispatcher();
        waitFor("the requests under way", () -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending requests finish and their callbacks run. */
    protected void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app asked to start, or null. */
    protected Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the next activity the app asks to start. */
    protected Intent nextStarted(String what) {
        Intent[] next = new Intent[1];
        waitFor(what, () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Waits for the next screen the app starts and checks which it is. */
    protected Intent nextScreen(Class<?> screen) {
        Intent next = nextStarted(screen.getSimpleName());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens a screen; it is destroyed after the test. */
    protected <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(0, c);
        return c;
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    /** Opens the next screen the app starts, after checking which it is. */
    protected <T extends Activity> T openNext(Class<T> screen) {
        return open(screen, nextScreen(screen));
    }

    /** Opens the results screen the app starts next; its title once the first page is in. */
    protected String nextResultsTitle() {
        SearchResultActivity results = openNext(SearchResultActivity.class);
        waitFor("the results", () -> text(results, R.id.tv_title).startsWith("找到"));
        return text(results, R.id.tv_title);
    }

    /** Closes a screen as Android does once it has finished. */
    protected void close(ActivityController<?> c) {
        opened.remove(c);
        c.pause().stop().destroy();
    }

    /** Logs a seeded user in: a token from the server, kept where UserSession reads it; returns the token. */
    protected String logInAs(String userName) {
        String token = server.store.newToken(server.store.users.get(userName));
        PreferenceUtil.putString("Token_App", token);
        PreferenceUtil.putString("UserName", userName);
        UserSession.INSTANCE.setUserInfo(null);
        return token;
    }

    /** WeChat answering the app with an auth code. */
    protected WXEntryActivity weChatAnswers(String code) {
        WXEntryActivity entry = open(WXEntryActivity.class, null);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        return entry;
    }

    protected static String pref(String key) {
        return PreferenceUtil.getString(key, "");
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and waits until the toast shows. */
    protected void clickForToast(View v, String toast) {
        ShadowToast.reset();
        v.performClick();
        waitFor(toast, () -> ShadowToast.showedToast(toast));
    }

    protected void clickForToast(Activity a, int id, String toast) {
        clickForToast(a.findViewById(id), toast);
    }

    /** Answers 确定 on the dialog shown last, after checking its message. */
    protected static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The content of the popup shown last. */
    protected View latestPopup() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** The view of the dialog fragment shown under the tag. */
    protected static View dialogView(FragmentManager fm, String tag) {
        return ((DialogFragment) fm.findFragmentByTag(tag)).getView();
    }

    /** Runs the frames and pending work of the next 100 ms (layout after list changes). */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks tab i of the main window's bottom bar; returns the tab's fragment. */
    protected static Fragment clickTab(MainActivity main, int i) {
        ViewGroup bar = main.findViewById(R.id.nb);
        ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(i).performClick();
        return tabFragment(main, i);
    }

    protected static Fragment tabFragment(MainActivity main, int i) {
        return main.getSupportFragmentManager().getFragments().get(i);
    }

    /** The row view the list's adapter makes for the position. */
    protected static View itemView(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static void clickItem(ListView list, int position) {
        list.performItemClick(itemView(list, position), position, position);
    }

    /** The texts of view id in the list's rows, after the next frames. */
    protected static List<String> rowTexts(ViewGroup list, int id) {
        frames();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        View v = root.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }
}
