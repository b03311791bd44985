/*
 * Stand-in for the account server's user info (RpcAccountClient, host anv3cjapi.example), which
 * the sign-in stand-in screen uses: a user of users.json whose uid and token match gets the
 * account (error 0), anything else error 701.
 */
package host.server;

import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

class AccountEndpoints {

    static final String HOST = "anv3cjapi.example";

    AccountEndpoints(final StubServer server) {
        server.route(HOST, "/v14/user/info", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                String uid = request.field("uid");
                ObjectNode user = uid == null || !uid.matches("\\d+") ? null : server.user(Long.parseLong(uid));
                ObjectNode reply = JsonNodeFactory.instance.objectNode();
                if (user == null || !user.path("token").asText().equals(request.field("token"))) {
                    reply.put("error", ForumEndpoints.LOGIN_INVALID);
                    return reply;
                }
                reply.put("error", 0);
                reply.put("data", StubServer.only(user, "uid", "nickname", "avatarSrc", "papaMoney", "gender", "vip_level",
                        "svip_level", "tourist"));
                return reply;
            }
        });
    }
}
