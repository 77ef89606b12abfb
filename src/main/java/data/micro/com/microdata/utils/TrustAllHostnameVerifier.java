/*
 * Verifies a TLS peer's hostname by delegating to OkHttp's built-in OkHostnameVerifier with the
 * session's certificate.
 */
package data.micro.com.microdata.utils;

import okhttp3.internal.tls.OkHostnameVerifier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {
    public boolean verify(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
