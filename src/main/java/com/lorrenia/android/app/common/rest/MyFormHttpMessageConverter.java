package com.lorrenia.android.app.common.rest;

import org.springframework.http.converter.FormHttpMessageConverter;

import java.nio.charset.Charset;

/**
 * The REST clients' form converter: form fields (Chinese text among them) are written in UTF-8.
 */
public class MyFormHttpMessageConverter extends FormHttpMessageConverter {

    public MyFormHttpMessageConverter() {
        setCharset(Charset.forName("UTF-8"));
    }
}
