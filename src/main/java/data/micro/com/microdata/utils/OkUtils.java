/*
 * Builds OkHttp clients with the library's default TLS settings and can create a TLS socket
 * factory.
 */
package data.micro.com.microdata.utils;

import okhttp3.OkHttpClient;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;


public class OkUtils {
    // 创建使用系统默认证书和主机名校验的客户端
    public OkHttpClient ss() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder.build();
    }

    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the installed defaults; any failure
            // leaves the factory null.
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {}
        return ssfFactory;
    }
}
