package com.lorrenia.mgps.rpc;

/**
 * Interceptor of the battle and account clients; their requests are prepared as the portal's.
 */
public class HttpBasicAuthenticatorInterceptor3 extends HttpBasicAuthenticatorInterceptor {
}
