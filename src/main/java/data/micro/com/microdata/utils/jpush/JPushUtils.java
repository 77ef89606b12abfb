package data.micro.com.microdata.utils.jpush;

/**
 * Helpers for reading JPush message payloads.
 */
public class JPushUtils {

    /** True when the string is null or empty. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
