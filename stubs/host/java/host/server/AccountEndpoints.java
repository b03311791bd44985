/*
 * Stand-in for the account server (RpcAccountClient, host anv3cjapi.example), on the users of
 * users.json: user info (which the sign-in stand-in screen uses too), token checks and sign-up
 * through another platform's account. Requests that carry a sign are checked as SignUtil makes it:
 * the named form fields as name=value pairs sorted by name, joined with '&', MD5 in lowercase hex;
 * a wrong one is error 702. Users have no purchases (game_list_permission is empty).
 */
package host.server;

import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

class AccountEndpoints {

    static final String HOST = "anv3cjapi.example";
    static final int SIGN_INVALID = 702;
    static final int TOKEN_EXPIRED = 801;

    private final StubServer server;

    AccountEndpoints(final StubServer server) {
        this.server = server;
        server.route(HOST, "/v14/user/info", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                if (!signed(request, "uid", "token")) {
                    return reply(SIGN_INVALID);
                }
                ObjectNode user = user(request);
                if (user == null || !user.path("token").asText().equals(request.field("token"))) {
                    return reply(ForumEndpoints.LOGIN_INVALID);
                }
                ObjectNode reply = reply(0);
                reply.put("data", account(user));
                return reply;
            }
        });
        // uid, token: data.is_success whether the token is the user's
        server.route(HOST, "/v14/user/login/chk_token", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                ObjectNode user = user(request);
                ObjectNode reply = reply(0);
                reply.putObject("data").put("is_success", user != null && user.path("token").asText().equals(request.field("token")));
                return reply;
            }
        });
        // uid, device_id, token, sign: 801 when the user's token is another one now (a sign-in
        // elsewhere replaced it), 701 for an unknown user, else 0
        server.route(HOST, "/v14/user/login/chk_token_expired", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                if (!signed(request, "uid", "device_id", "token")) {
                    return reply(SIGN_INVALID);
                }
                ObjectNode user = user(request);
                if (user == null) {
                    return reply(ForumEndpoints.LOGIN_INVALID);
                }
                return reply(user.path("token").asText().equals(request.field("token")) ? 0 : TOKEN_EXPIRED);
            }
        });
        // unique_id, type (1 QQ, 2 WeChat, 3 Weibo), ... , sign: the account of that platform's
        // user, made on the first sign-up
        server.route(HOST, "/v14/user/register/third_way_register", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                if (!signed(request, "unique_id", "type", "source", "avatar_src", "gender", "account", "mac", "device_id")) {
                    return reply(SIGN_INVALID);
                }
                String id = request.field("unique_id");
                String type = request.field("type");
                ObjectNode reply = reply(0);
                ObjectNode data = reply.putObject("data");
                if (id == null || id.isEmpty() || id.equals("null") || !Arrays.asList("1", "2", "3").contains(type)) {
                    data.put("is_success", false);
                    data.put("error_msg", "无效的第三方帐号");
                    return reply;
                }
                ObjectNode user = server.userOrNew("third_way", type + ":" + id);
                if (!user.has("nickname")) {
                    user.put("nickname", request.field("account"));
                    user.put("avatarSrc", request.field("avatar_src"));
                    user.put("gender", Integer.parseInt(request.field("gender")));
                }
                data.put("is_success", true);
                ObjectNode account = account(user);
                account.put("token", user.path("token").asText());
                data.put("user_info", account);
                data.putArray("game_list_permission");
                return reply;
            }
        });
    }

    private ObjectNode user(StubServer.Request request) {
        String uid = request.field("uid");
        return uid == null || !uid.matches("\\d+") ? null : server.user(Long.parseLong(uid));
    }

    private static ObjectNode reply(int error) {
        ObjectNode reply = JsonNodeFactory.instance.objectNode();
        reply.put("error", error);
        return reply;
    }

    private static ObjectNode account(ObjectNode user) {
        return StubServer.only(user, "uid", "nickname", "avatarSrc", "papaMoney", "gender", "vip_level", "svip_level", "tourist");
    }

    /** Whether the request's sign is the MD5 of these fields (sorted by name). */
    private static boolean signed(StubServer.Request request, String... names) {
        String[] sorted = names.clone();
        Arrays.sort(sorted);
        StringBuilder text = new StringBuilder();
        for (String name : sorted) {
            String value = request.field(name);
            if (value == null) {
                return false;
            }
            text.append(text.length() > 0 ? "&" : "").append(name).append('=').append(value);
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(Charset.forName("UTF-8")))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equals(request.field("sign"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
