/*
 * Static string helpers for blank checks, regex splitting with and without escaping, joining,
 * amount formatting, date text, email and mobile checks, and line-break removal. They hold no
 * state apart from the two precompiled patterns.
 */
package data.micro.com.microdata.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串处理方法。
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** 大陆手机号：1 开头，第二位 3-9，共 11 位。 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** null 或长度为 0 */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断对象是否为空
     */
    public static boolean isBlank(String str) {
        // Unlike isEmpty, this also counts whitespace-only text as blank, so "  " is blank.
        return (null == str || "".equals(str.trim()));
    }

    public static List<String> splitEscaped(String origin, String regex) {
        List<String> list = new ArrayList<String>();
        if (isBlank(origin))
            return list;
        // The literal text "null" is treated like an absent value and gives an empty list.
        if ("null".equals(origin))
            return list;
        String[] array = origin.split(regex);
        int length = array.length;
        for (int i = 0; i < length; i++) {
            // 此优化方案在 java [String.split(String regex)] 的基础之上, 目前只处理了 '*', '(', ')' 三种特殊字符
            String s = array[i];
            // Each piece escapes these characters for later regex use. For example, "a(1),b" split
            // on "," gives "a\(1\)" and "b".
            if (s.contains("*")) s = s.replace("*", "\\*");
            if (s.contains("(")) s = s.replace("(", "\\(");
            if (s.contains(")")) s = s.replace(")", "\\)");
            list.add(s);
        }
        return list;
    }

    public static String join(List<String> list, String separator) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean isNotFirst = false;
        for (String s : list) {
            // The separator goes only between elements. For example, [a, b, c] joined with "-"
            // gives "a-b-c".
            if (isNotFirst) {
                sb.append(separator);
            }else {
                isNotFirst = true;
            }
            sb.append(s);
        }
        return sb.toString();
    }

    public static List<String> split(String origin, String regex) {
        List<String> list = new ArrayList<String>();
        if (isBlank(origin)) {
            return list;
        }
        if ("null".equals(origin)) {
            return list;
        }
        // String.split drops trailing empty strings, so "a,b,," gives two elements.
        String[] array = origin.split(regex);
        int length = array.length;
        for (int i = 0; i < length; i++) {
            list.add(array[i]);
        }
        return list;
    }


	/**
	 * 格式化数值
	 */
	public static String formatAmount(String s) {
		DecimalFormat df = null;
		// Any dot after the first character selects the two-decimal pattern, so "1234.5" gives
		// "1,234.50". Without such a dot the pattern has no decimals, so "1234" gives "1,234".
		if (s.indexOf(".") > 0) {
			if (s.length() - s.indexOf(".") - 1 == 0) {
				df = new DecimalFormat("###,##0.00");
			} else if (s.length() - s.indexOf(".") - 1 == 1) {
				df = new DecimalFormat("###,##0.00");
			} else {
				df = new DecimalFormat("###,##0.00");
			}
		} else {
			df = new DecimalFormat("###,##0");
		}
		double temp = 0;
		try {
			// Unparsable text leaves temp at 0, so "abc" formats as "0". A null s throws at
			// indexOf before this point.
			temp = Double.parseDouble(s);
		} catch (Exception e) {

		}
		return df.format(temp);
	}

    public static String currentDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String s = sdf.format(date);
        // This swaps the dashes of the yyyy-MM-dd text for slashes, giving yyyy/MM/dd.
        return s.substring(0, 4) + "/" + s.substring(5,7) + "/" + s.substring(8, 10);
    }

    public static boolean isEmail(String str) {
        // Surrounding whitespace is trimmed before matching.
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    public static boolean isValidPhone(String str) {
        // No trimming is done here, so a number with surrounding spaces fails.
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
