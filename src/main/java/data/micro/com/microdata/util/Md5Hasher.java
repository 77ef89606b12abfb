/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hexadecimal text.
 */
package data.micro.com.microdata.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
    public static String md5(String strObj) {
        String result = null;
        // strObj must be non-null. getBytes on null throws outside these catches, while the two
        // caught exceptions leave the result null.
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();

            md.update(strObj.getBytes("UTF-8"));

            byte[] bytes = md.digest();

            StringBuffer strBuf = new StringBuffer();

            for (byte b : bytes) {
                // The mask turns a signed byte such as -1 into 255, so toHexString gives "ff" and
                // not "ffffffff".
                int intValue = 0x000000FF & b;
                // Values below 16 give a single hex digit, so a leading "0" is added. For example,
                // 0x0a becomes "0a", which keeps the output at 32 characters.
                if (Integer.toHexString(intValue).length() == 1) {
                    strBuf.append("0");
                    strBuf.append(Integer.toHexString(intValue));
                } else {
                    strBuf.append(Integer.toHexString(intValue));
                }
            }
            result = strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }
}
