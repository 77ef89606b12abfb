/*
 * Drives the app as a launcher would. It builds the launch intent's activity, then polls in rounds
 * of 100 ms of main-looper time plus a 25 ms real sleep, setting up each activity the app asks to
 * start as the new current screen. Forty quiet rounds in a row end the loop. After that, the texts
 * of the last screen, and of a dialog still showing, are printed, and the activity's own window is
 * drawn to the PNG.
 */
package data.micro.com.microdata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not part of the test run): launches the manifest's launcher
 * activity against the backend stand-in, starts each activity the app asks for, as Android would,
 * until the app rests, then prints the screen's texts and saves it as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        PackageManager pm = app().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(app().getPackageName());
        Activity current = Robolectric.buildActivity(launchClass(launch), launch).setup().get();
        int quiet = 0;
        while (quiet < 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            Intent next = nextStarted();
            // Intents without a component are skipped, since launchClass needs a class name; any
            // started screen resets the quiet count.
            if (next != null && next.getComponent() != null) {
                // The earlier activity is left as it is, not destroyed; only the newest becomes
                // current.
                current = Robolectric.buildActivity(launchClass(next), next).setup().get();
                quiet = 0;
            } else {
                quiet++;
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : current.getWindow().getDecorView();
        System.out.println("Screen: " + current.getClass().getName());
        printTexts(current.getWindow().getDecorView());
        if (screen != current.getWindow().getDecorView()) {
            System.out.println("Dialog:");
            printTexts(screen);
        }
        View root = current.getWindow().getDecorView();
        // At least 1 by 1, because Bitmap.createBitmap rejects a zero width or height, which can
        // occur before the window has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The system property screen.png overrides the default path.
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> launchClass(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        return (Class<? extends Activity>) Class.forName(component.getClassName());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still show what they ask
            // for.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
