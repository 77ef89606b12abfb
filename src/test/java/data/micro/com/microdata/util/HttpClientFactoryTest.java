/*
 * Checks that the OkHttp client built by HttpClientFactory refuses an HTTPS server whose
 * certificate is self-signed. The test loads an EC private key and its certificate into an
 * in-memory key store and serves TLS with the JDK's HttpsServer on a free local port. It then
 * calls the login path through the client. Any response fails the test, since reaching one means
 * the certificate was accepted; an IOException from the call is the expected outcome.
 */
package data.micro.com.microdata.util;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Request;
import okhttp3.Response;

/** The client that the app's requests go through, against a server whose certificate nobody vouches for. */
public class HttpClientFactoryTest {

    /**
     * Base64 of a PKCS#8-encoded EC private key, stored below with CERT as the server's key entry.
     */
    private static final String KEY = "MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQgXSOgsiunQ/WF2v1d"
            + "arI7tkluYphRg4EFDp2zFfApRL+hRANCAASVJJOMY+RBg+ZN1vXDsS+G4EVqCgNO"
            + "0cpLRNbNin7vwXx8RuA3hUJ0XBuqZwYVtOdSFlxsnvdjFqvMUXxrJASi";
    /** Self-signed, for the address 127.0.0.1. */
    private static final String CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBkDCCATagAwIBAgIURSPfUlXQ32KB6oqCBb1Q6wmcBDgwCgYIKoZIzj0EAwIw\n"
            + "FDESMBAGA1UEAwwJMTI3LjAuMC4xMCAXDTI2MTIxODA3NDQyMloYDzIxMjYxMTI0\n"
            + "MDc0NDIyWjAUMRIwEAYDVQQDDAkxMjcuMC4wLjEwWTATBgcqhkjOPQIBBggqhkjO\n"
            + "PQMBBwNCAASVJJOMY+RBg+ZN1vXDsS+G4EVqCgNO0cpLRNbNin7vwXx8RuA3hUJ0\n"
            + "XBuqZwYVtOdSFlxsnvdjFqvMUXxrJASio2QwYjAdBgNVHQ4EFgQUwMmcV1NXy8Hd\n"
            + "uNZuT4v44VPjeBowHwYDVR0jBBgwFoAUwMmcV1NXy8HduNZuT4v44VPjeBowDwYD\n"
            + "VR0TAQH/BAUwAwEB/zAPBgNVHREECDAGhwR/AAABMAoGCCqGSM49BAMCA0gAMEUC\n"
            + "IQCgyigSp9VSyXE1AXMdVbPCmuNvveYzAhcDUF7vyOfWXAIgHTAW/QcfdiJYEVHc\n"
            + "OeogkL8Ba3KmjA6WrxhYuapaj4s=\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void aServerWithAnUntrustedCertificateIsRefused() throws Exception {
        PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(KEY)));
        Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(CERT.getBytes(StandardCharsets.US_ASCII)));
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream creates an empty key store; a KeyStore must be loaded before
        // entries can be set.
        store.load(null, null);
        store.setKeyEntry("server", key, new char[0], new Certificate[]{cert});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, new char[0]);
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are supplied, so the server presents this certificate. The null trust
        // managers and random source fall back to the JSSE defaults.
        tls.init(keys.getKeyManagers(), null, null);

        // Port 0 lets the system choose a free port, which is read back through getAddress for the
        // URL. Backlog 0 takes the system default.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            // A length of -1 sends the headers with no body, so a completed handshake would give a
            // plain 200 and fail the test.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try (Response response = new HttpClientFactory().buildHttpClient().newCall(new Request.Builder()
                .url("https://127.0.0.1:" + server.getAddress().getPort() + "/data/api/User/UserLoginCommon").build()).execute()) {
            fail("answered " + response.code());
        } catch (IOException refused) {
            // the handshake fails: the certificate isn't signed by a trusted authority
        } finally {
            server.stop(0);
        }
    }
}
