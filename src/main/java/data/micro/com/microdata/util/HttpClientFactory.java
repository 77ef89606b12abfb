package data.micro.com.microdata.util;

import f.v;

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
	
	public v buildHttpClient(){  
        final v.b_2 clientBuilder = new v.b_2();

		clientBuilder.a(Proxy.NO_PROXY);

        clientBuilder.a(createSslSocketFactory());
        clientBuilder.a(new AllowAllHostnameVerifier());
        return clientBuilder.a();
	}
}
