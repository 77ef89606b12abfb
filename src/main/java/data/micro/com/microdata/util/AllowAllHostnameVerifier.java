/*
 * Hostname verifier that passes each check to OkHttp's built-in verifier and returns its answer
 * unchanged.
 */
package data.micro.com.microdata.util;

import okhttp3.internal.tls.OkHostnameVerifier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier implements HostnameVerifier{
	@Override
	public boolean verify(String hostname, SSLSession session) {
		return OkHostnameVerifier.INSTANCE.verify(hostname, session);
	}
}
