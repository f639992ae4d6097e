/*
 * Forwards every certificate check to an X509TrustManager taken from the default
 * TrustManagerFactory. This gives SystemTrustSocketFactory the same accept-or-reject decisions the
 * platform itself would make for a chain.
 */
package com.baidu.common.network;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates against the platform's default trust store.
 */
class SystemTrustManager implements X509TrustManager {

	private final X509TrustManager delegate;

	SystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
		TrustManagerFactory factory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory load the platform's own certificate store instead of
		// one supplied by the app.
		factory.init((KeyStore) null);
		X509TrustManager found = null;
		// If the factory returns several managers, only the first X509 one is used.
		for (TrustManager tm : factory.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				found = (X509TrustManager) tm;
				break;
			}
		}
		// Failing here keeps delegate non-null for every later check. SystemTrustSocketFactory's
		// constructor then throws, and HttpTransport falls back to the default factory.
		if (found == null) {
			throw new KeyStoreException("No X509TrustManager available");
		}
		delegate = found;
	}

	/**
	 * Each override forwards its arguments unchanged, so a rejected chain surfaces as the
	 * delegate's CertificateException.
	 */
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		delegate.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		delegate.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}

}
