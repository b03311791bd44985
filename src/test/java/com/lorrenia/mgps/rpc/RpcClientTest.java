package com.lorrenia.mgps.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrenia.mgps.dto.CommonRequestBean;
import com.lorrenia.mgps.dto.DetailResultBean;
import com.lorrenia.mgps.dto.GamePariseRequest;
import com.lorrenia.mgps.dto.InformationCommentBack;
import com.lorrenia.mgps.dto.InformationCommentBean;
import com.lorrenia.mgps.dto.PariseBackData;
import com.lorrenia.mgps.dto.RecomRequestBean;
import com.lorrenia.mgps.dto.RequestAppDetialArgs;
import com.lorrenia.mgps.dto.RequestCommitArgs;
import com.lorrenia.mgps.dto.ResultMainBean;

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

    private ResultMainBean<List<DetailResultBean>> gameInfo(String gameId) {
        RequestAppDetialArgs args = new RequestAppDetialArgs();
        args.setGame_id(gameId);
        args.setUid(101);
        RecomRequestBean<RequestAppDetialArgs> request = new RecomRequestBean<RequestAppDetialArgs>();
        request.setArgs(args);
        return client.getAppDetialData(request);
    }

    private ResultMainBean<InformationCommentBack> hotComments(String gameId, int pn, int pc) {
        RequestCommitArgs args = new RequestCommitArgs();
        args.setGame_id(gameId);
        args.setPn(pn);
        args.setPc(pc);
        args.setIs_hot(new int[]{1});
        CommonRequestBean<RequestCommitArgs> request = new CommonRequestBean<RequestCommitArgs>();
        request.setArgs(args);
        return client.getGameCommentListData(request);
    }

    private ResultMainBean<List<PariseBackData>> praise(String commentId, int uid) {
        GamePariseRequest args = new GamePariseRequest();
        args.setGame_id("1001");
        args.setComment_id(commentId);
        args.setUid(uid);
        CommonRequestBean<GamePariseRequest> request = new CommonRequestBean<GamePariseRequest>();
        request.setArgs(args);
        return client.gamePostpraise(request);
    }

    private static List<String> ids(List<InformationCommentBean> comments) {
        List<String> ids = new ArrayList<String>();
        for (InformationCommentBean comment : comments) {
            ids.add(comment.getComment_id());
        }
        return ids;
    }

    @Test
    public void gameInfoGivesTheRequestedGameOrFlagZero() {
        ResultMainBean<List<DetailResultBean>> reply = gameInfo("1001");
        assertEquals(1, reply.getFlag());
        DetailResultBean detail = reply.getMessages().getData().get(0);
        assertEquals("1001", detail.getCrc_sign_id());
        assertEquals("星海冒险", detail.getGame_name());
        assertEquals("8.5", detail.getSize());
        assertEquals(3, detail.getComment_count());
        assertEquals(12L, detail.getForum_id());
        assertEquals("31", detail.getTag_info().get(0).getId());
        assertEquals("http://img.example/game/1001/shot2.png", detail.getPic_info().get(1).getRemote().getPath());

        ResultMainBean<List<DetailResultBean>> unknown = gameInfo("9999");
        assertEquals(0, unknown.getFlag());
        assertTrue(unknown.getMessages().getData().isEmpty());
    }

    @Test
    public void commentListGivesHotCommentsByPage() {
        ResultMainBean<InformationCommentBack> reply = hotComments("1001", 1, 5);
        assertEquals(1, reply.getFlag());
        List<InformationCommentBean> hot = reply.getMessages().getData().getHot();
        assertEquals("[5001, 5002]", ids(hot).toString());
        assertEquals("4", hot.get(0).getPraise_count());
        assertEquals("小明", hot.get(1).getSub().get(0).getUser_name());

        assertEquals("[5002]", ids(hotComments("1001", 2, 1).getMessages().getData().getHot()).toString());
        assertTrue(hotComments("1001", 3, 1).getMessages().getData().getHot().isEmpty());
        assertEquals(0, hotComments("9999", 1, 5).getFlag());
    }

    @Test
    public void praiseRaisesTheCountOncePerUser() {
        ResultMainBean<List<PariseBackData>> first = praise("5001", 102);
        assertEquals(1, first.getFlag());
        assertTrue(first.getMessages().getData().get(0).isVal());
        assertEquals("5", hotComments("1001", 1, 5).getMessages().getData().getHot().get(0).getPraise_count());

        ResultMainBean<List<PariseBackData>> again = praise("5001", 102);
        assertFalse(again.getMessages().getData().get(0).isVal());
        assertEquals("5", hotComments("1001", 1, 5).getMessages().getData().getHot().get(0).getPraise_count());

        assertEquals(0, praise("5001", 999).getFlag());
        assertEquals(0, praise("5999", 102).getFlag());
    }

    @Test
    public void aFailedRequestGoesToTheRestErrorHandlerOrIsThrown() {
        try {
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
        assertNull(client.getAppDetialData(null));
        assertEquals(1, handled.size());
        assertEquals(HttpStatus.BAD_REQUEST, ((HttpClientErrorException) handled.get(0)).getStatusCode());
    }
}
