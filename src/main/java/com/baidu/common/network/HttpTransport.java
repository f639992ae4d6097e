/*
 * Sends one HttpRequest through an Apache HttpClient and hands back the response body stream. Each
 * instance builds its own client, with a thread-safe connection manager and redirects turned off.
 * HTTPS goes through SystemTrustSocketFactory with strict host names, falling back to the library
 * factory if that cannot be built. A carrier proxy is added when DeviceInfo reports a WAP network.
 * execute maps request fields onto headers and a form-encoded POST entity, returns the stream only
 * for status 200, and turns every other outcome into one of three checked exceptions.
 */
package com.baidu.common.network;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpHost;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.DeviceInfo;
import com.baidu.common.util.LogUtil;
import com.baidu.rigel.context.SessionManager;

public class HttpTransport {
	private static final String logTag = HttpTransport.class.getName();
	/**
	 * Added to each request after its own headers, using addHeader so values already set are kept.
	 */
	private HashMap headers = new HashMap();
	private HttpClient client;
	/**
	 * Stays -1 until a 200 response arrives, and is -1 again when the server sends no length.
	 */
	private long contentLength = -1;
	private int timeout = 10000;
	private HttpTransport() {
		this.client = createHttpClient();
	}

	public static HttpTransport newInstance() {
		return new HttpTransport();
	}

	/**
	 * Sets a 10 s connect timeout and a 40 s read timeout. On a WAP network the APN proxy is read
	 * through the session Context, and a proxy with an empty host is ignored. ProxyHost.getPort
	 * gives 80 when no port was parsed.
	 */
	protected static final HttpParams createHttpParams() {
		final HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 40000);
		DeviceInfo dev = DeviceInfo.getInstance();
		if (dev.isWapNetwork(SessionManager.getInstance().getContext())) {
			ProxyHost proxy = dev.getApnInfo(
					SessionManager.getInstance().getContext()).getProxy();
			if (!CommonUtils.isEmpty(proxy.getHost())) {
				int port = proxy.getPort();
				params.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(
						proxy.getHost(), port, "http"));
			}
		}
		return params;
	}

	/**
	 * Registers https on port 443 and http on port 80. It also sets the process-wide default
	 * hostname verifier for HttpsURLConnection, which affects connections made outside this
	 * client.
	 */
	public static final DefaultHttpClient createHttpClient() {
		final SchemeRegistry supportedSchemes = new SchemeRegistry();
		SSLSocketFactory sf = null;
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// Loading with a null stream creates an empty key store. The superclass receives it,
			// while SystemTrustSocketFactory checks certificates through its own context.
			trustStore.load(null, null);
			sf = new SystemTrustSocketFactory(trustStore);
		} catch (Exception e) {
			LogUtil.logErrorWithThrowable(logTag, e.getMessage(), e);
		}
		// Used when building the custom factory failed, for example when no TLS context was
		// available.
		if (sf == null) {
			sf = SSLSocketFactory.getSocketFactory();
		}

		sf
				.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
		supportedSchemes.register(new Scheme("https", sf, 443));
		HttpsURLConnection.setDefaultHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

		supportedSchemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		final HttpParams params = createHttpParams();
		// With redirects off, a 3xx reply reaches the status switch below and becomes an
		// HttpStatusException.
		HttpClientParams.setRedirecting(params, false);
		ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, supportedSchemes);
		return new DefaultHttpClient(ccm, params);
	}

	/**
	 * Returns null for a blank URL. The caller owns the returned stream; getContentLength reflects
	 * this call once it returns.
	 */
	public InputStream execute(HttpRequest request) throws HttpTimeoutException,
			HttpStatusException, HttpException {

		HttpUriRequest method = null;
		InputStream result = null;
		org.apache.http.HttpResponse response = null;
		String url = request.getUrl();
		if (url == null || url.trim().length() == 0) {
			return null;
		}
		try {
			// A GET never carries a body, even when one is set on the request.
			if (request.isPost()) {
				method = new HttpPost(url);
			} else {
				method = new HttpGet(url);
			}

			if (request.isSendHeaders()) {
				if (HttpRequest.userAgent != null)
					method.setHeader("User-Agent",
							HttpRequest.userAgent);

				if (request.isGzip()) {
					method.setHeader("Accept-Encoding", "gzip");
				}
				if (request.getCookie() != null) {
					method.setHeader("Cookie", request
							.getCookie());
				}
			}

			// With a file attached, the entity is the request body followed by "&headPhoto=" and
			// the raw file bytes, all sent as one form-encoded entity.
			if (request.isPost() && request.getBody() != null) {
				if (request.getFile() != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					try {
						baos.write(request.getBody());
						FileInputStream fis = new FileInputStream(request
								.getFile());
						baos.write("&headPhoto=".getBytes());
						byte[] buffer = new byte[1024];
						int len = buffer.length;
						while (len != -1 && len == buffer.length) {
							len = fis.read(buffer);
							if (len != -1) {
								baos.write(buffer, 0, len);
							}
						}
						method.setHeader("Content-Type",
								"application/x-www-form-urlencoded");
						ByteArrayEntity entity = new ByteArrayEntity(baos
								.toByteArray());
						((HttpPost) method).setEntity(entity);
					} catch (Exception e) {
					}

				} else {
					method.setHeader("Content-Type",
							"application/x-www-form-urlencoded");
					ByteArrayEntity entity = new ByteArrayEntity(request.getBody());
					((HttpPost) method).setEntity(entity);
				}
			}

			Set<Map.Entry<String, String>> all = headers.entrySet();
			for (Map.Entry<String, String> entry : all) {
				method.addHeader(entry.getKey(), entry
						.getValue());
			}

			response = client.execute(method);
			// Only 200 counts as success; 204, 206 and other 2xx codes take the error branch.
			int code = response.getStatusLine().getStatusCode();
			switch (code) {
			case HttpStatus.SC_OK:
				if (response != null) {
					result = response.getEntity().getContent();
					contentLength = response.getEntity().getContentLength();
				}
				break;
			default:
				LogUtil.logDebug(logTag, "Got response: HTTP Code: " + code);
				// The error body is read byte by byte into errorDesc and logged; if reading fails,
				// errorDesc stays empty. For example, a 404 with body "not found" throws "network
				// error with error code 404" with description "not found".
				String errorDesc = "";
				if (response != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					try {
						result = response.getEntity().getContent();
					} catch (Exception e) {
					}
					try {
						int t;
						while ((t = result.read()) != -1) {
							baos.write(t);
						}
						errorDesc = new String(baos.toByteArray());
						LogUtil.logInfo(logTag, "Error Description: "
								+ errorDesc);
					} catch (Exception e) {								
					}
					LogUtil.logInfo(logTag, "StatusLine: " + response.getStatusLine().toString());
					// Consumes the rest of the entity so the connection can return to the manager
					// before the exception is thrown.
					response.getEntity().consumeContent(); 
				}
				if(CommonUtils.isEmpty(errorDesc) ) {
					throw new HttpStatusException("network error with error code "+code);
				} else {
					throw new HttpStatusException("network error with error code "+code).withDescription(errorDesc);
				}
				
			}

		} catch (ConnectTimeoutException cte) {
			throw new HttpTimeoutException(cte.getMessage() + "\n"
					+ CommonUtils.getStackTraceString(cte));
		} catch (SocketTimeoutException ste) {
			throw new HttpTimeoutException(ste.getMessage() + "\n"
					+ CommonUtils.getStackTraceString(ste));
		} catch (HttpStatusException e) {
			throw e;
		} catch (Exception e) {
			throw new HttpException(e.getMessage() + "\n"
					+ CommonUtils.getStackTraceString(e));
		}

		return result;
	}
	
	/**
	 * Length reported by the last 200 response; -1 when unknown or when no such response has
	 * arrived yet.
	 */
	public long getContentLength() {
		return this.contentLength;
	}

}
