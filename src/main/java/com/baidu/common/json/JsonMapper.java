/*
 * Wraps one shared Jackson ObjectMapper to convert between JSON strings and objects. Errors while
 * parsing or writing are logged and reported as a null result rather than thrown.
 */
package com.baidu.common.json;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import com.baidu.common.util.LogUtil;

public class JsonMapper {
	private static final String logTag = JsonMapper.class.getName();
	private ObjectMapper mapper;
	private static JsonMapper instance = new JsonMapper();

	JsonMapper() {
		try {
			mapper = new ObjectMapper();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without this setting, any JSON field that has no matching property in the target class
		// would make readValue throw.
		mapper.getDeserializationConfig().set(
				DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
	}

	public static JsonMapper getInstance() {
		if (instance == null) {
			instance = new JsonMapper();
		}
		return instance;
	}

	/**
	 * Returns null for null or empty input without calling Jackson.
	 */
	public <T> T fromJson(String jsonString, Class<T> type) {
		T result = null;
		if (jsonString == null || jsonString.length() == 0) {
			return null;
		}
		try {
			result = mapper.readValue(jsonString, type);
		} catch (Exception e) {
			LogUtil.logErrorWithThrowable(logTag, e.getMessage(), e);
		}
		return result;
	}

	public String toJson(Object pojo) {
		String json = null;
		try {
			json = mapper.writeValueAsString(pojo);
		} catch (Exception e) {
			LogUtil.logErrorWithThrowable(logTag, e.getMessage(), e);
		}
		return json;
	}

}
