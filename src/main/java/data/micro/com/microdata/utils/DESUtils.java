/*
 * Encrypts strings with DES in CBC mode with PKCS5 padding and returns the ciphertext as Base64
 * text. Both public methods derive the key from the key string's bytes in the platform charset,
 * reuse the same static IV, and return null on any failure. encode prints the stack trace and
 * returns null for null data up front, while encodedd reports nothing.
 */
package data.micro.com.microdata.utils;

import data.micro.com.microdata.util.Base64Encoder;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtils {
    public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";
    /**
     * Shared by every call, so the same key and data always give the same output.
     */
    static byte[]  IV = new  byte[]  { 18 , 52 , 86 , 120 , - 112 , - 85 , - 51 , - 17  };
    /**
     * DES算法，加密
     * @param key 加密私钥，长度不能够小于8位
     * @param data 待加密字符串
     * @return 加密后经Base64编码的字符串
     */
    public static String encode(String key, String data) {
        if (data == null)
            return null ;
        try {
            //创建密钥
            DESKeySpec desKeySpec = new  DESKeySpec(key.getBytes());
            SecretKeyFactory factory = null ;
            factory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = factory.generateSecret(desKeySpec);

            //加密
            Cipher cipher = null ;
            cipher = Cipher.getInstance(ALGORITHM_DES);
            IvParameterSpec iv = new  IvParameterSpec(IV);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] result = cipher.doFinal(data.getBytes());
            return Base64Encoder.encode(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hex-encodes bytes in upper case, two digits per byte: -1 masks to 255, giving "ff" then
     * "FF"; 10 gives "a", padded to "0A". Null input yields an empty string.
     */
    private static String  byte2String( byte [] bytes) {
        StringBuilder sb =  new  StringBuilder();
        String tmp1 =  null ;
        for ( int  i =  0 ; bytes !=  null  && i < bytes.length; i++) {
            tmp1 = Integer.toHexString(bytes[i] & 0XFF );
            if (tmp1.length() ==  1 ) {
                sb.append( '0' );
            }
            sb.append(tmp1);
        }
        return  sb.toString().toUpperCase(Locale.CHINA);
    }

    public static String encodedd(String key, String data) {
        Cipher cipher = null ;
        try {
            cipher = Cipher.getInstance(ALGORITHM_DES);
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory
                    .getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);
            IvParameterSpec iv = new  IvParameterSpec(IV);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

            byte[] bytes = cipher.doFinal(data.getBytes());

            String strs = Base64Encoder.encode(bytes);
            return strs;
        } catch (Exception e) {
        }
        return null;
    }
}
