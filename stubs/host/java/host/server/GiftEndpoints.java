/*
 * Stand-in for the portal's gift packages (RpcClient, host api.example), from server/gifts.json
 * (packages with the codes left, and the codes users claimed) and the games of server/games.json:
 * a user's claimed packages a page at a time, newest first, with the packages left to claim
 * recommended to a user who has none; and claiming a code, which is kept for the user and leaves
 * one code less. A claim needs a user of users.json; a second claim of a package or a package with
 * no code left is refused with code 1001 and a message for the user.
 */
package host.server;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class GiftEndpoints {

    private static final JsonNodeFactory JSON = JsonNodeFactory.instance;

    private final StubServer server;
    private final ObjectNode data;
    private final ObjectNode games;

    GiftEndpoints(StubServer server) throws IOException {
        this.server = server;
        this.data = StubServer.load("gifts");
        this.games = StubServer.load("games");
        server.route(GameEndpoints.HOST, "/game/gamegiftpackageownerlist", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return ownerList(request.args());
            }
        });
        server.route(GameEndpoints.HOST, "/game/gamegiftpackagereceive", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return receive(request.args());
            }
        });
    }

    /** A package as the lists show it: with its game's name and icon and the codes left. */
    private ObjectNode shown(JsonNode pack) {
        ObjectNode out = StubServer.only(pack, "gift_package_id", "gift_package_game_id", "gift_package_name",
                "gift_package_overdue");
        ObjectNode game = StubServer.findBy(games.path("games"), "crc_sign_id", pack.path("gift_package_game_id").asText());
        if (game != null) {
            out.put("game_name", game.get("game_name"));
            out.put("ico_remote", game.get("ico_remote"));
        }
        out.put("gift_package_surplus", pack.path("codes").size());
        return out;
    }

    private ObjectNode claim(String uid, String packageId) {
        for (JsonNode claim : data.path("claims")) {
            if (claim.path("uid").asText().equals(uid) && claim.path("gift_package_id").asText().equals(packageId)) {
                return (ObjectNode) claim;
            }
        }
        return null;
    }

    private static boolean ofGame(JsonNode pack, String gameId) {
        return gameId.isEmpty() || gameId.equals(pack.path("gift_package_game_id").asText());
    }

    /**
     * args {uid, pn, pc, game_id}: page pn of pc of the packages the user claimed, newest first
     * (data.user, with the code and status 1), of game_id unless it is ""; for a user with none,
     * the packages with codes left (data.recommend).
     */
    private ObjectNode ownerList(JsonNode args) {
        String uid = args.path("uid").asText();
        String gameId = args.path("game_id").asText();
        List<JsonNode> mine = new ArrayList<JsonNode>();
        JsonNode claims = data.path("claims");
        for (int at = claims.size() - 1; at >= 0; at--) {
            JsonNode claim = claims.get(at);
            ObjectNode pack = StubServer.findBy(data.path("packages"), "gift_package_id", claim.path("gift_package_id").asText());
            if (claim.path("uid").asText().equals(uid) && pack != null && ofGame(pack, gameId)) {
                ObjectNode out = shown(pack);
                out.put("gift_package_code", claim.get("code"));
                out.put("gift_package_status", 1);
                mine.add(out);
            }
        }
        List<JsonNode> open = new ArrayList<JsonNode>();
        for (JsonNode pack : data.path("packages")) {
            if (mine.isEmpty() && ofGame(pack, gameId) && pack.path("codes").size() > 0) {
                open.add(shown(pack));
            }
        }
        ObjectNode back = JSON.objectNode();
        back.put("user", StubServer.array(StubServer.page(mine, args.path("pn").asInt(), args.path("pc").asInt())));
        back.put("recommend", StubServer.array(open));
        return StubServer.result(1, back);
    }

    /**
     * args {uid, gift_package_id, gift_package_game_id}: gives the user the package's next code
     * (messages.data[0].gift_info) with the game's detail (game_info). Refused (flag 0) for an
     * unknown user or package (code 1000), a package the user has claimed or with no code left
     * (code 1001, error_info).
     */
    private ObjectNode receive(JsonNode args) {
        String uid = args.path("uid").asText();
        String packageId = args.path("gift_package_id").asText();
        ObjectNode pack = StubServer.findBy(data.path("packages"), "gift_package_id", packageId);
        if (!uid.matches("\\d+") || server.user(Long.parseLong(uid)) == null || pack == null
                || !pack.path("gift_package_game_id").asText().equals(args.path("gift_package_game_id").asText())) {
            return refused("1000", null);
        }
        if (claim(uid, packageId) != null) {
            return refused("1001", "你已经领取过这个礼包了");
        }
        ArrayNode codes = (ArrayNode) pack.get("codes");
        if (codes.size() == 0) {
            return refused("1001", "礼包已经领完了");
        }
        String code = codes.remove(0).asText();
        ObjectNode claim = ((ArrayNode) data.get("claims")).addObject();
        claim.put("uid", Long.parseLong(uid));
        claim.put("gift_package_id", pack.path("gift_package_id").asInt());
        claim.put("code", code);
        ObjectNode got = JSON.objectNode();
        got.putObject("gift_info").put("gift_package_code", code);
        ObjectNode game = StubServer.findBy(games.path("games"), "crc_sign_id", pack.path("gift_package_game_id").asText());
        if (game != null) {
            ObjectNode detail = got.putObject("game_info");
            detail.putAll(game);
            detail.remove("comments");
        }
        ArrayNode list = JSON.arrayNode();
        list.add(got);
        return StubServer.result(1, list);
    }

    private static ObjectNode refused(String code, String errorInfo) {
        ObjectNode reply = StubServer.result(0, JSON.arrayNode());
        reply.put("code", code);
        reply.put("error_info", errorInfo);
        return reply;
    }
}
