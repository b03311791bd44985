/*
 * Stand-in for the portal's game-detail endpoints (RpcClient, host api.example): the game's
 * detail, its hot comments a page at a time, and praising a comment, from server/games.json.
 */
package host.server;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class GameEndpoints {

    static final String HOST = "api.example";

    private final StubServer server;
    private final ObjectNode data;

    GameEndpoints(StubServer server) throws IOException {
        this.server = server;
        this.data = StubServer.load("games");
        server.route(HOST, "/game/gameinfo", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return gameInfo(request.args());
            }
        });
        server.route(HOST, "/game/replycommentlist", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return commentList(request.args());
            }
        });
        server.route(HOST, "/game/postpraise", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return praise(request.args());
            }
        });
    }

    private ObjectNode game(JsonNode args) {
        return StubServer.findBy(data.path("games"), "crc_sign_id", args.path("game_id").asText());
    }

    /** args {game_id, uid}: the game's detail, with its comment count; flag 0 for no such game. */
    private ObjectNode gameInfo(JsonNode args) {
        ObjectNode game = game(args);
        ArrayNode list = JsonNodeFactory.instance.arrayNode();
        if (game == null) {
            return StubServer.result(0, list);
        }
        ObjectNode detail = JsonNodeFactory.instance.objectNode();
        detail.putAll(game);
        detail.remove("comments");
        detail.put("comment_count", game.path("comments").size());
        list.add(detail);
        return StubServer.result(1, list);
    }

    /** args {game_id, uid, pn, pc, is_hot}: page pn of pc comments, only hot ones when is_hot holds 1. */
    private ObjectNode commentList(JsonNode args) {
        ObjectNode game = game(args);
        if (game == null) {
            return StubServer.result(0, JsonNodeFactory.instance.objectNode());
        }
        boolean hotOnly = false;
        for (JsonNode flag : args.path("is_hot")) {
            hotOnly |= flag.asInt() == 1;
        }
        List<JsonNode> comments = new ArrayList<JsonNode>();
        for (JsonNode comment : game.path("comments")) {
            if (!hotOnly || comment.path("hot").asInt() == 1) {
                comments.add(StubServer.only(comment, "comment_id", "user_id", "user_name", "content",
                        "praise_count", "sub"));
            }
        }
        List<JsonNode> page = StubServer.page(comments, args.path("pn").asInt(), args.path("pc").asInt());
        ObjectNode back = JsonNodeFactory.instance.objectNode();
        back.put("hot", StubServer.array(page));
        return StubServer.result(1, back);
    }

    /**
     * args {game_id, comment_id, uid}: a known user's first praise of a comment raises its count
     * (val true); a second one changes nothing (val false). Flag 0 for an unknown game, comment or
     * user.
     */
    private ObjectNode praise(JsonNode args) {
        ObjectNode game = game(args);
        ObjectNode comment = game == null ? null
                : StubServer.findBy(game.path("comments"), "comment_id", args.path("comment_id").asText());
        long uid = args.path("uid").asLong();
        if (comment == null || server.user(uid) == null) {
            return StubServer.result(0, JsonNodeFactory.instance.arrayNode());
        }
        ArrayNode praisedBy = comment.has("praised_by") ? (ArrayNode) comment.get("praised_by") : comment.putArray("praised_by");
        boolean first = true;
        for (JsonNode praised : praisedBy) {
            first &= praised.asLong() != uid;
        }
        if (first) {
            praisedBy.add(uid);
            comment.put("praise_count", comment.path("praise_count").asInt() + 1);
        }
        ArrayNode list = JsonNodeFactory.instance.arrayNode();
        list.addObject().put("val", first);
        return StubServer.result(1, list);
    }
}
