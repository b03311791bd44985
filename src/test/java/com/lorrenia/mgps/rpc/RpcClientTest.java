/*
 * Starts the stub server before each test and stops it after. It sends a getAppDetialData request
 * with no body through RpcClient_ and checks both ways the 400 reply comes out. With no error
 * handler set, the reply is thrown as HttpClientErrorException. Once a handler is set, the
 * exception goes to the handler and the call returns null.
 */
package com.lorrenia.mgps.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import host.server.StubServer;

import org.androidannotations.api.rest.RestErrorHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

import java.util.ArrayList;
import java.util.List;

/**
 * The portal client RpcClient_ with its own converter, interceptor and request factory, against
 * the server stand-in reached through the proxy settings under the client's own host.
 */
@RunWith(RobolectricTestRunner.class)
public class RpcClientTest {

    private StubServer server;
    /**
     * A new client for each test, so a handler set in one test does not carry into another.
     */
    private RpcClient_ client;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        client = new RpcClient_(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aFailedRequestGoesToTheRestErrorHandlerOrIsThrown() {
        try {
            // A null body makes the server answer 400 Bad Request.
            client.getAppDetialData(null);
            fail("a request without a body is refused");
        } catch (HttpClientErrorException e) {
            assertEquals(HttpStatus.BAD_REQUEST, e.getStatusCode());
        }

        final List<NestedRuntimeException> handled = new ArrayList<NestedRuntimeException>();
        client.setRestErrorHandler(new RestErrorHandler() {
            @Override
            public void onRestClientExceptionThrown(NestedRuntimeException e) {
                handled.add(e);
            }
        });
        // With the handler set, the same request returns null instead of throwing, and the handler
        // receives the exception exactly once.
        assertNull(client.getAppDetialData(null));
        assertEquals(1, handled.size());
        assertEquals(HttpStatus.BAD_REQUEST, ((HttpClientErrorException) handled.get(0)).getStatusCode());
    }
}
