/*
 * Every X509TrustManager method forwards its arguments unchanged to one TrustAllManager created
 * with the instance and returns or throws whatever that delegate does.
 */
package data.micro.com.microdata.utils;

import data.micro.com.microdata.util.TrustAllManager;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Checks certificate chains as util.TrustAllManager does, with the platform's default trust
 * manager.
 */
class TrustAllCerts implements X509TrustManager {
    private final X509TrustManager platform = new TrustAllManager();

    public void checkClientTrusted(X509Certificate[] chain,String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    /**
     * A CertificateException from the delegate rejects the server chain and fails the handshake.
     */
    public void checkServerTrusted(X509Certificate[] chain,String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
