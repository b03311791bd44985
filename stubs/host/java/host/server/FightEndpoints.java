/*
 * Stand-in for the portal's battle-page endpoint (RpcClient.loadWarIndex, host api.example): the
 * page's lists from server/fight.json, each game link carrying the game's detail from
 * server/games.json.
 */
package host.server;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

class FightEndpoints {

    /** link_type of a link to a game's detail (StaticFinalNumberUtil.LINK_TYPE_APP_DETIAL). */
    private static final int LINK_GAME = 1;

    private final ObjectNode data;
    private final ObjectNode games;

    FightEndpoints(StubServer server) throws IOException {
        this.data = StubServer.load("fight");
        this.games = StubServer.load("games");
        server.route(GameEndpoints.HOST, "/battle/warindex", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws IOException {
                return warIndex(request.args());
            }
        });
    }

    /**
     * args {pn}: the battle page is one page; page 1 holds it, a later page is empty. Each game
     * link of the page's lists gets its game's detail as game_info.
     */
    private ObjectNode warIndex(JsonNode args) throws IOException {
        int pn = args.path("pn").asInt();
        if (pn < 1) {
            throw new StubServer.BadRequest("pn " + pn);
        }
        ArrayNode list = JsonNodeFactory.instance.arrayNode();
        if (pn == 1) {
            ObjectNode index = copy(data.path("warindex"));
            for (Iterator<Map.Entry<String, JsonNode>> lists = index.getFields(); lists.hasNext(); ) {
                for (JsonNode entry : lists.next().getValue()) {
                    for (JsonNode sub : entry.path("sub")) {
                        if (sub.path("link_type").asInt() == LINK_GAME) {
                            ((ObjectNode) sub).put("game_info", gameInfo(sub.path("crc_link_type_val").asText()));
                        }
                    }
                }
            }
            list.add(index);
        }
        return StubServer.result(1, list);
    }

    private ObjectNode gameInfo(String id) throws IOException {
        ObjectNode game = StubServer.findBy(games.path("games"), "crc_sign_id", id);
        if (game == null) {
            throw new IllegalStateException("fight.json names no game " + id);
        }
        ObjectNode detail = copy(game);
        detail.remove("comments");
        return detail;
    }

    private static ObjectNode copy(JsonNode node) throws IOException {
        return (ObjectNode) StubServer.MAPPER.readTree(node.toString());
    }
}
