package com.baidu.common.net;

import java.io.InputStream;

import android.os.Handler;
import android.os.Looper;

import com.baidu.common.network.HttpRequest;
import com.baidu.common.network.HttpStatusException;
import com.baidu.common.network.HttpTransport;
import com.baidu.rigel.lxb.response.BaseResponse;

/**
 * A request sent on a background thread: the HttpRequest goes through HttpTransport, the body
 * through the parser, and the response reaches the listener on the main thread.
 */
public abstract class BaseRequest {

	private volatile boolean running;

	private volatile boolean cancelled;

	private Thread worker;

	protected abstract HttpRequest createHttpRequest();

	protected abstract ResponseParser createParser();

	/**
	 * Starts the request. A failure still reaches the listener, as a response with an error status.
	 * The listener may be null.
	 */
	public void execute(final RequestListener listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		running = true;
		cancelled = false;
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				final BaseResponse response = request();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (cancelled) {
							return;
						}
						running = false;
						if (listener != null) {
							listener.onRequestComplete(response);
						}
					}
				});
			}
		});
		worker.start();
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * The listener is not called after this.
	 */
	public void cancel(boolean mayInterruptIfRunning) {
		cancelled = true;
		running = false;
		if (mayInterruptIfRunning && worker != null) {
			worker.interrupt();
		}
	}

	private BaseResponse request() {
		InputStream stream;
		try {
			stream = HttpTransport.newInstance().execute(createHttpRequest());
		} catch (HttpStatusException e) {
			return failure(BaseResponse.ERR_CODE_SERVER, e.getDescription(), e);
		} catch (Exception e) {
			// HttpTimeoutException and HttpException: the server was not reached or the I/O failed
			return failure(BaseResponse.ERR_CODE_NET, null, e);
		}
		BaseResponse response = null;
		Exception error = null;
		try {
			response = createParser().parseStream(stream);
		} catch (RuntimeException e) {
			error = e;
		}
		if (response == null) {
			return failure(BaseResponse.ERR_CODE_JSON_PARSE, BaseResponse.ERR_TEXT_JSON_PARSE, error);
		}
		return response;
	}

	private static BaseResponse failure(int status, String info, Exception e) {
		BaseResponse response = new BaseResponse();
		response.setStatus(status);
		if (info != null) {
			response.setStatusInfo(info);
		}
		response.setException(e);
		return response;
	}

}
