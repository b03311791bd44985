package com.lorrenia.android.app.common.rest;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * The REST clients' JSON converter (Jackson 1.x): a reply's properties that a bean does not hold
 * are skipped, a request bean without properties is sent as {}, and replies that the servers
 * label as text (text/html, text/plain) are read as JSON too.
 */
public class MyMappingJacksonHttpMessageConverter extends MappingJacksonHttpMessageConverter {

    public MyMappingJacksonHttpMessageConverter() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
        setObjectMapper(mapper);
        Charset utf8 = Charset.forName("UTF-8");
        setSupportedMediaTypes(Arrays.asList(new MediaType("application", "json", utf8),
                new MediaType("text", "html", utf8), new MediaType("text", "plain", utf8)));
    }
}
