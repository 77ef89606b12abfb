package data.micro.com.microdata.util;

/**
 * Shared Preference utility.
 *
 */
public class PreferenceUtil {

	public static boolean getBoolean(String key,boolean defaultValue) {
		PreferenceHelper.instance.usePreferences();
		return PreferenceHelper.instance.getBoolean(key, defaultValue);
	}
	
	public static void putBoolean(String key,boolean value) {
		PreferenceHelper.instance.usePreferences();
		PreferenceHelper.instance.putValue(key, Boolean.valueOf(value));
	}
	
	public static String getString(String key,String defaultValue) {
		PreferenceHelper.instance.usePreferences();
		return PreferenceHelper.instance.getString(key, defaultValue);
	}
	
	public static void putString(String key,String value) {
		PreferenceHelper.instance.usePreferences();
		PreferenceHelper.instance.putValue(key, (Object)value);
	}
	
}
