package com.lorrenia.mgps.rpc;

/**
 * Interceptor of the gift (OEM) and forum clients; their requests are prepared as the portal's.
 */
public class HttpBasicAuthenticatorInterceptor_Oem extends HttpBasicAuthenticatorInterceptor {
}
