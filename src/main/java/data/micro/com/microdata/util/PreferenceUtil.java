/*
 * Static wrappers for reading and writing boolean and string preferences. Each call first calls
 * usePreferences on the shared PreferenceHelper.INSTANCE, then delegates the read or write to it.
 */
package data.micro.com.microdata.util;

/**
 * Shared Preference utility.
 *
 */
public class PreferenceUtil {

	public static boolean getBoolean(String key,boolean defaultValue) {
		PreferenceHelper.INSTANCE.usePreferences();
		return PreferenceHelper.INSTANCE.getBoolean(key, defaultValue);
	}
	
	public static void putBoolean(String key,boolean value) {
		PreferenceHelper.INSTANCE.usePreferences();
		PreferenceHelper.INSTANCE.putValue(key, value);
	}
	
	public static String getString(String key,String defaultValue) {
		PreferenceHelper.INSTANCE.usePreferences();
		return PreferenceHelper.INSTANCE.getString(key, defaultValue);
	}
	
	public static void putString(String key,String value) {
		PreferenceHelper.INSTANCE.usePreferences();
		PreferenceHelper.INSTANCE.putValue(key, value);
	}
	
}
