/*
 * Lazily builds and caches the platform's default X509 trust manager and a TLS socket factory on
 * top of it, both under the class lock. getSSLSocketFactory calls getTrustManager, so the factory
 * and the exposed manager are the same one. A failure in either is thrown as IllegalStateException
 * and leaves the cache null, so the next call tries again.
 */
package com.tg.base.net;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings of the app's HTTP client (AppHolder.initNetwork): the platform's trust store and
 * hostname rules. The trust manager is exposed as well because OkHttp needs it next to the
 * socket factory.
 */
public final class SslConfig {

    private static X509TrustManager trustManager;
    private static SSLSocketFactory socketFactory;

    private SslConfig() {
    }

    public static synchronized X509TrustManager getTrustManager() {
        if (trustManager == null) {
            try {
                // A null KeyStore makes the factory use the system's installed CA certificates.
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                // The first X509TrustManager in the array is kept, and other manager types are
                // skipped.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("No default trust manager", e);
            }
            // An array with no X509 manager ends here, instead of caching and returning null.
            if (trustManager == null) {
                throw new IllegalStateException("No X509 trust manager");
            }
        }
        return trustManager;
    }

    public static synchronized SSLSocketFactory getSSLSocketFactory() {
        if (socketFactory == null) {
            try {
                // "TLS" lets the platform choose the protocol version. The null key managers mean
                // no client certificate is offered.
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{getTrustManager()}, new SecureRandom());
                socketFactory = context.getSocketFactory();
            } catch (Exception e) {
                throw new IllegalStateException("TLS not available", e);
            }
        }
        return socketFactory;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
