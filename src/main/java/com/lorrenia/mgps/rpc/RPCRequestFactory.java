package com.lorrenia.mgps.rpc;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * Request factory of the REST clients: HttpURLConnection (which goes through the JVM's proxy
 * settings) with a 10 s connect and a 20 s read timeout.
 */
public class RPCRequestFactory extends SimpleClientHttpRequestFactory {

    public static final int CONNECT_TIMEOUT = 10 * 1000;
    public static final int READ_TIMEOUT = 20 * 1000;

    public RPCRequestFactory() {
        setConnectTimeout(CONNECT_TIMEOUT);
        setReadTimeout(READ_TIMEOUT);
    }
}
