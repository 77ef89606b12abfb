/*
 * Checks client and server certificate chains by delegating each call to the platform's default
 * X509 trust manager. That manager is created once per instance at construction.
 */
package data.micro.com.microdata.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificate chains as the platform's default trust manager does, against the system's
 * trusted authorities.
 */
public class TrustAllManager implements X509TrustManager{
	/**
	 * Each instance builds its own platform manager when constructed. A failure there makes the
	 * constructor throw.
	 */
	private final X509TrustManager platform = platformTrustManager();

	private static X509TrustManager platformTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Passing a null KeyStore tells the factory to use the system's default trusted
			// authorities.
			factory.init((KeyStore) null);
			// The first trust manager returned is assumed to be the X509 one. Any other type would
			// fail this cast with a ClassCastException.
			return (X509TrustManager) factory.getTrustManagers()[0];
		} catch (GeneralSecurityException e) {
			// Checked setup errors are wrapped as unchecked, so creating the manager fails
			// outright instead of leaving it without a delegate.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		platform.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// A chain the platform rejects throws CertificateException here, which aborts the TLS
		// handshake.
		platform.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return platform.getAcceptedIssuers();
	}
}
