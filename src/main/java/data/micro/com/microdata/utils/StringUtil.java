/*
 * Null-tolerant string helpers: blank checks, bounds-guarded substrings, parsing with fallback
 * defaults, joining and splitting lists, and formatting amounts in units of 10,000. Most helpers
 * build on checkNullOrSpace, treating null and whitespace-only input alike.
 */
package data.micro.com.microdata.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StringUtil {
    public static boolean checkNullOrSpace(String str) {
        if (str == null) {
            return true;
        }
        // trim strips every char up to U+0020, so a string of only tabs or newlines also counts as
        // blank.
        if ("".equals(str.trim())) {
            return true;
        }
        return false;
    }

    public static String substring(String str, int beginIndex, int endIndex) {
        if (str == null) {
            str = "";
        } else {
            // Out-of-range indices return str unchanged, so substring("abc", 1, 5) gives "abc";
            // negative indices still reach String.substring and throw.
            if (beginIndex <= endIndex && str.length() >= beginIndex && str.length() >= endIndex) {
                str = str.substring(beginIndex, endIndex);
            }
        }
        return str;
    }

    public static String substring(String str, int beginIndex) {
        if (str == null) {
            str = "";
        } else {
            if (str.length() >= beginIndex) {
                str = str.substring(beginIndex);
            }
        }
        return str;
    }

    /**
     * 空格返回""
     */
    public static String trim(String str) {
        if (checkNullOrSpace(str)) {
            return "";
        }
        return str.trim();
    }


    public static int StringToInt(String str, int defaultValue) {
        int a = defaultValue;
        if (!checkNullOrSpace(str)) {
            // The pattern allows only an optional minus and digits, so " 12" or "+5" fall back to
            // the default; the catch covers overflow such as "99999999999".
            if (str.matches("^-?\\d+$")) {
                try {
                    a = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    a = defaultValue;
                }
            }
        }
        return a;
    }


    public static String StringToStr(String str, String defaultValue) {
        String a = defaultValue;
        if (!checkNullOrSpace(str)) {
            // Only all-lowercase ASCII letters pass; "Abc" or "ab1" return the default.
            if (str.matches("[a-z]+")) {
                a = str;
            }
        }
        return a;
    }


    public static double StringToDouble(String str, double defaultValue) {
        double a = defaultValue;
        if (!checkNullOrSpace(str)) {
            // Accepts "1.5" or "-3"; ".5", "1." and "1e3" keep the default.
            if (str.matches("-?[\\d]+\\.[\\d]+")) {
                a = Double.parseDouble(str);
            } else if (str.matches("^-?\\d+$")) {
                a = Double.parseDouble(str);
            }
        }
        return a;
    }

    /**
     * 转化
     */
    public static String listToString(List<String> list, String separator) {
        String string = "";
        if (null != list && !list.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            boolean flag = false;
            // A separator precedes every item except the first; a null item appends "null".
            for (String s : list) {
                if (flag) {
                    stringBuilder.append(separator);
                } else {
                    flag = true;
                }
                stringBuilder.append(s);
            }
            string = stringBuilder.toString();
        }
        return string;
    }

    /**
     * 字符串为空或者null显示""
     */
    public static String getString(String string) {
        if (checkNullOrSpace(string) || "null".equals(string)) {
            return "";
        }
        return string;
    }


    /**
     * 转化
     */
    public static List<String> stringToList(String string, String separator) {
        ArrayList<String> list = new ArrayList<>();
        if (!checkNullOrSpace(string) && !"null".equals(string)) {
            // split takes a regular expression, so separators such as "." or "|" need escaping,
            // and trailing empty pieces are dropped: "a,b,," split on "," gives [a, b].
            String[] strings = string.split(separator);
            for (String s : strings) {
                list.add(s);
            }
        }
        return list;
    }


    /**
     * 保留两位小数
     */
    public static String stringFormat(String string) {
        if (checkNullOrSpace(string)) {
            return null;
        } else {
            String s;
            // Rounds the input to two places, then divides by 10000: "123456" gives 12.3456,
            // rounded half up to "12.35万". Dividing by 10000 always terminates, so divide needs no
            // scale; non-numeric input throws NumberFormatException here.
            BigDecimal v1 = new BigDecimal(string).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal v2 = new BigDecimal("10000").setScale(2, BigDecimal.ROUND_HALF_UP);
            s = v1.divide(v2).setScale(2, BigDecimal.ROUND_HALF_UP) + "万";
            return s;
        }
    }
}
