package data.micro.com.microdata.util;

import java.util.regex.Pattern;

/**
 * 字符串检查与整理。
 */
public class StringUtils2 {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** 大陆手机号：1 开头，第二位 3-9，共 11 位。 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** null 或长度为 0 */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** null 或只有空白 */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    public static boolean isValidPhone(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /** 去掉换行，null 得到空串 */
    public static String clean(String str) {
        return str == null ? "" : str.replace("\r", "").replace("\n", "");
    }

    /** 高亮片段的显示文本：去掉换行与首尾空白 */
    public static String formatText(String str) {
        return clean(str).trim();
    }
}
