/*
 * Encrypts a string with DES in CBC mode using PKCS5 padding and returns the ciphertext as Base64
 * text. The fixed iv array serves as the IV for every call.
 */
package data.micro.com.microdata.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncrypter  {

    static byte[] iv = new byte[] { ( byte ) 0x12, ( byte ) 0x34, ( byte ) 0x56, ( byte ) 0x78, ( byte ) 0x90, ( byte ) 0xAB, ( byte ) 0xCD, ( byte ) 0xEF };

    public static String encrypt ( String key, String data ) {

        try {
            Cipher cipher = Cipher.getInstance( "DES/CBC/PKCS5Padding" );

            // DESKeySpec uses the first 8 bytes of the key, taken in the platform default charset.
            // A key shorter than 8 bytes throws, and that exception ends up in the catch below.
            DESKeySpec ks = new DESKeySpec( key.getBytes() );

            SecretKeyFactory skf = SecretKeyFactory.getInstance( "DES" );
            SecretKey jdcKey = skf.generateSecret( ks );

            cipher.init( Cipher.ENCRYPT_MODE,jdcKey, new IvParameterSpec(iv) );

            byte b[] = cipher.doFinal( data.getBytes( ) );
            return Base64Encoder.encode( b );
        } catch ( Exception e ) {
            e.printStackTrace();
            return null;
        }
    }
}
