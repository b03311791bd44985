/*
 * Stand-in for the wallet server's vouchers (RpcPawalletClient, host payv1.example), from
 * server/vouchers.json: a signed-in user's vouchers a page at a time, the usage rules' link, and
 * the games recommended to a user who has no voucher (with the hot-voucher bar). A request whose
 * uid and token are not a user's of users.json gets error 701.
 */
package host.server;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class VoucherEndpoints {

    static final String HOST = "payv1.example";

    private final StubServer server;
    private final ObjectNode data;

    VoucherEndpoints(StubServer server) throws IOException {
        this.server = server;
        this.data = StubServer.load("vouchers");
        server.route(HOST, "/wallet/coupon/my_coupon", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return myCoupons(request);
            }
        });
    }

    /**
     * POST uid, token, page, limit: page of limit of the user's vouchers (data.coupons) and the
     * rules (data.ad); with no voucher at all, the recommended games (data.recommend) and
     * is_show_recommend_bar when there are any.
     */
    private ObjectNode myCoupons(StubServer.Request request) {
        ObjectNode reply = JsonNodeFactory.instance.objectNode();
        String uid = request.field("uid");
        ObjectNode user = uid == null || !uid.matches("\\d+") ? null : server.user(Long.parseLong(uid));
        if (user == null || !user.path("token").asText().equals(request.field("token"))) {
            reply.put("error", ForumEndpoints.LOGIN_INVALID);
            return reply;
        }
        List<JsonNode> coupons = new ArrayList<JsonNode>();
        for (JsonNode coupon : data.path("coupons")) {
            if (coupon.path("uid").asText().equals(uid)) {
                coupons.add(StubServer.only(coupon, "coupon_id", "title", "money", "use_condition", "game_name", "end_time"));
            }
        }
        ObjectNode out = reply.putObject("data");
        out.put("coupons", StubServer.array(StubServer.page(coupons, ForumEndpoints.number(request, "page"),
                ForumEndpoints.number(request, "limit"))));
        out.put("ad", data.get("rules"));
        boolean recommend = coupons.isEmpty() && data.path("recommend").size() > 0;
        out.put("is_show_recommend_bar", recommend);
        if (recommend) {
            out.put("recommend", data.get("recommend"));
        }
        reply.put("error", 0);
        return reply;
    }
}
