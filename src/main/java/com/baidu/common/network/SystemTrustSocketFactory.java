/*
 * Apache SSLSocketFactory subclass whose sockets come from its own TLS SSLContext built on
 * SystemTrustManager, rather than from the key store passed to the superclass. Layered sockets are
 * checked against the factory's hostname verifier before they are returned; HttpTransport sets
 * that verifier to strict.
 */
package com.baidu.common.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class SystemTrustSocketFactory extends SSLSocketFactory {
	
	/**
	 * This initializer runs after super(truststore) and before the constructor body, so init below
	 * always sees a created context.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");
	
	public SystemTrustSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		TrustManager tm = new SystemTrustManager();
		// Null key managers means no client certificate is offered; a null SecureRandom selects
		// the default source.
		sslContext.init(null, new TrustManager[]{tm}, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
	
	
	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// A port of -1 means the target had no explicit port, so the HTTPS default of 443 is used.
		if(port == -1) {
			port = 443;
		}
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// verify throws an IOException on a host name mismatch, so a socket whose certificate
		// names a different host is not returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public boolean isSecure(Socket socket) {
		return true;
	}

}
