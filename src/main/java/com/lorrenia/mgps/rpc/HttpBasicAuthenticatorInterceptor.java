/*
 * Sets two headers on every outgoing request of the clients that list it, directly or through its
 * empty subclasses, and hands the request and body on unchanged: Accept becomes only
 * application/json and Accept-Charset becomes utf-8.
 */
package com.lorrenia.mgps.rpc;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

import java.io.IOException;
import java.util.Collections;

/**
 * Interceptor of the portal's REST client: every request asks for a JSON reply in UTF-8.
 */
public class HttpBasicAuthenticatorInterceptor implements ClientHttpRequestInterceptor {

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution)
            throws IOException {
        HttpHeaders headers = request.getHeaders();
        // Replaces, rather than adds to, any Accept value already on the request.
        headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
        headers.set("Accept-Charset", "utf-8");
        return execution.execute(request, body);
    }
}
