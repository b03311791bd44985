package com.lorrenia.android.app.common.utils;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.type.JavaType;

import java.io.IOException;
import java.util.Collection;

/**
 * The app's JSON mapper (Jackson 1.x) for beans kept as text (extras, cache columns, manifest
 * data). Properties a bean does not hold are skipped on reading; text that can't be read gives
 * null, as does a bean that can't be written.
 */
public class JsonMapper {

	private static JsonMapper instance;

	private final ObjectMapper mapper;

	private JsonMapper() {
		mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
	}

	public static synchronized JsonMapper getInstance() {
		if (instance == null) {
			instance = new JsonMapper();
		}
		return instance;
	}

	public static String toJsonString(Object object) {
		return getInstance().toJson(object);
	}

	public String toJson(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (IOException e) {
			return null;
		}
	}

	public <T> T fromJson(String json, Class<T> clazz) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return mapper.readValue(json, clazz);
		} catch (IOException e) {
			return null;
		}
	}

	public <T> T fromJson(String json, JavaType javaType) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return mapper.readValue(json, javaType);
		} catch (IOException e) {
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public JavaType createCollectionType(Class<? extends Collection> collectionClass, Class<?> elementClass) {
		return mapper.getTypeFactory().constructCollectionType(collectionClass, elementClass);
	}
}
