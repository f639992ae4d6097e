package com.baidu.common.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.baidu.rigel.lxb.response.BaseResponse;

/**
 * Turns a response body into a BaseResponse. A null result means the body could not be parsed.
 */
public abstract class ResponseParser {

	protected abstract BaseResponse parseString(String responseString);

	/**
	 * Reads the whole body as UTF-8 and closes it. A null body or a failed read gives null.
	 */
	public BaseResponse parseStream(InputStream responseStream) {
		if (responseStream == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = responseStream.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			return parseString(out.toString("UTF-8"));
		} catch (IOException e) {
			return null;
		} finally {
			try {
				responseStream.close();
			} catch (IOException e) {
			}
		}
	}

}
