/*
 * Builds an OkHttpClient that ignores system proxy settings and sets its TLS trust through
 * TrustAllManager and its hostname check through AllowAllHostnameVerifier. createSslSocketFactory
 * makes a TLS context from one TrustAllManager, and buildHttpClient passes that socket factory
 * together with a second instance of the same manager.
 */
package data.micro.com.microdata.util;

import okhttp3.OkHttpClient;

import java.net.Proxy;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class HttpClientFactory {

	private static SSLSocketFactory createSslSocketFactory(){
		SSLSocketFactory sslSocketFactory = null;
		try{
			TrustManager[] trusts = new TrustManager[1];
			trusts[0] = new TrustAllManager();
			
			final SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, trusts, new SecureRandom());
			sslSocketFactory = sslContext.getSocketFactory();
		}catch(Exception e){}
		
		return sslSocketFactory;
	}
	
	public OkHttpClient buildHttpClient(){  
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

		// Proxy.NO_PROXY makes every connection go direct, even when the device has a proxy
		// configured.
		clientBuilder.proxy(Proxy.NO_PROXY);

        clientBuilder.sslSocketFactory(createSslSocketFactory(), new TrustAllManager());
        clientBuilder.hostnameVerifier(new AllowAllHostnameVerifier());
        return clientBuilder.build();
	}
}
