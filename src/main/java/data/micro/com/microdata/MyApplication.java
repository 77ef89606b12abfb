package data.micro.com.microdata;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the application context for the helpers that have no other one
 * (preferences, toasts, LabelManager).
 */
public class MyApplication extends Application {

    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
