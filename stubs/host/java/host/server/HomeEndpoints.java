/*
 * Stand-in for the portal's home-page endpoints (RpcClient, host api.example): the feed with its
 * banners, the "will play" entry, the floating ad and the VIP offer, from server/home.json; each
 * link to a game carries the game (AppBean's fields) from server/games.json.
 */
package host.server;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import java.io.IOException;
import java.util.Iterator;

class HomeEndpoints {

    /** link_type of a link to a game's detail (StaticFinalNumberUtil.LINK_TYPE_APP_DETIAL). */
    private static final int LINK_GAME = 1;

    private final StubServer server;
    private final ObjectNode data;
    private final ObjectNode games;

    HomeEndpoints(StubServer server) throws IOException {
        this.server = server;
        this.data = StubServer.load("home");
        this.games = StubServer.load("games");
        server.route(GameEndpoints.HOST, "/home/topindex", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws IOException {
                request.args();
                ArrayNode list = JsonNodeFactory.instance.arrayNode();
                ObjectNode index = (ObjectNode) copy(data.path("topindex"));
                for (Iterator<JsonNode> lists = index.getElements(); lists.hasNext(); ) {
                    for (JsonNode entry : lists.next()) {
                        withGames(entry);
                    }
                }
                list.add(index);
                return StubServer.result(1, list);
            }
        });
        server.route(GameEndpoints.HOST, "/home/willplay", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws IOException {
                request.args();
                ObjectNode willPlay = JsonNodeFactory.instance.objectNode();
                willPlay.put("fastentry", withGames(copy(data.path("willplay"))));
                return StubServer.result(1, willPlay);
            }
        });
        server.route(GameEndpoints.HOST, "/home/floatad", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws IOException {
                request.args();
                JsonNode ads = copy(data.path("floatad"));
                for (JsonNode ad : ads) {
                    withGames(ad);
                }
                return StubServer.result(1, ads);
            }
        });
        server.route(GameEndpoints.HOST, "/app/vip_message", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws IOException {
                return vipMessage(request.args());
            }
        });
    }

    /**
     * args {pn, pc, uid}: the VIP offer for a signed-in user who has no VIP; none for anyone else.
     */
    private ObjectNode vipMessage(JsonNode args) throws IOException {
        if (args.path("pn").asInt() < 1 || args.path("pc").asInt() < 1) {
            throw new StubServer.BadRequest("pn " + args.path("pn") + ", pc " + args.path("pc"));
        }
        ObjectNode user = server.user(args.path("uid").asLong());
        ArrayNode messages = JsonNodeFactory.instance.arrayNode();
        if (user != null && user.path("vip_level").asInt() == 0) {
            for (JsonNode message : data.path("vip_message")) {
                if (messages.size() < args.path("pc").asInt()) {
                    messages.add(copy(message));
                }
            }
        }
        return StubServer.result(1, messages);
    }

    /** The entry with each of its game links given the game (game_info). */
    private JsonNode withGames(JsonNode entry) {
        for (JsonNode sub : entry.path("sub")) {
            if (sub.path("link_type").asInt() == LINK_GAME) {
                ((ObjectNode) sub).put("game_info", appBean(sub.path("crc_link_type_val").asText()));
            }
        }
        return entry;
    }

    /** A game of games.json as the home page's entries carry it (AppBean). */
    private ObjectNode appBean(String id) {
        ObjectNode game = StubServer.findBy(games.path("games"), "crc_sign_id", id);
        if (game == null) {
            throw new IllegalStateException("home.json names no game " + id);
        }
        ObjectNode app = StubServer.only(game, "crc_sign_id", "game_name", "info", "ico_remote", "tag_info",
                "plugin_num", "ver", "ver_name", "down_status", "screenshot_pic", "downloadType", "down_url_remote",
                "cfg_ver", "cfg_ver_name", "cfg_down_url", "tp_down_url", "other_down_switch", "cdn_down_switch");
        app.put("appSize", game.path("size").asText());
        app.put("packageName", game.path("package_name").asText());
        return app;
    }

    private static JsonNode copy(JsonNode node) throws IOException {
        return StubServer.MAPPER.readTree(node.toString());
    }
}
