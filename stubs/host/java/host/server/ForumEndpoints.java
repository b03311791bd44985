/*
 * Stand-in for the forum server (RpcForumClient and the gift part of RpcOemClient, host
 * anv3frapi.example) and for the zone banners of the portal (RpcClient, host api.example), from
 * server/forum.json: zones and their tabs, groups, posts, followers, moderators, gifts and
 * banners. Follows, praises, deleted posts and claimed gift codes are kept (in memory). A request
 * is signed in when its uid and token are a user's of users.json; changes need that (else error
 * 701), and a tourist user may not praise (error 706).
 */
package host.server;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class ForumEndpoints {

    static final String HOST = "anv3frapi.example";
    static final int LOGIN_INVALID = 701;
    static final int ACCOUNT_INCOMPLETE = 706;
    static final int VIP_ONLY = 707;
    static final int NO_CODES_LEFT = 708;
    static final int NOT_FOUND = 404;

    private static final JsonNodeFactory JSON = JsonNodeFactory.instance;

    private final StubServer server;
    private final ObjectNode data;

    ForumEndpoints(StubServer server) throws IOException {
        this.server = server;
        this.data = StubServer.load("forum");
        server.route(HOST, "/forum/forum/index", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return plate(request);
            }
        });
        server.route(HOST, "/forum/forum/groups", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return groups(request);
            }
        });
        server.route(HOST, "/forum/forum/follow", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return follow(request);
            }
        });
        server.route(HOST, "/forum/posts/praise", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return praise(request);
            }
        });
        server.route(HOST, "/forum/posts/delete", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return delete(request);
            }
        });
        server.route(HOST, "/forum/gift/get_gift", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return getGift(request);
            }
        });
        server.route(HOST, "/forum/profile/posts", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return profilePosts(request);
            }
        });
        server.route(GameEndpoints.HOST, "/community/areabanner", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return areaBanner(request.args());
            }
        });
    }

    /** The signed-in user of a request (uid and token match), or null. */
    private ObjectNode viewer(StubServer.Request request) {
        String uid = request.field("uid");
        ObjectNode user = uid == null || !uid.matches("\\d+") ? null : server.user(Long.parseLong(uid));
        return user != null && user.path("token").asText().equals(request.field("token")) ? user : null;
    }

    private static long uid(ObjectNode user) {
        return user == null ? 0 : user.path("uid").asLong();
    }

    static int number(StubServer.Request request, String field) {
        String value = request.field(field);
        if (value == null || !value.matches("-?\\d+")) {
            throw new StubServer.BadRequest("no number " + field);
        }
        return Integer.parseInt(value);
    }

    private static ObjectNode reply(int error, JsonNode data) {
        ObjectNode reply = JSON.objectNode();
        reply.put("error", error);
        reply.put("data", data);
        return reply;
    }

    private static ObjectNode field(String name, Object value) {
        ObjectNode node = JSON.objectNode();
        node.putPOJO(name, value);
        return node;
    }

    private ObjectNode forum(int fid) {
        return StubServer.findBy(data.path("forums"), "fid", String.valueOf(fid));
    }

    private boolean has(String list, long uid, String field, long value) {
        for (JsonNode row : data.path(list)) {
            if (row.path("uid").asLong() == uid && row.path(field).asLong() == value) {
                return true;
            }
        }
        return false;
    }

    private List<JsonNode> where(String list, String field, long value) {
        List<JsonNode> rows = new ArrayList<JsonNode>();
        for (JsonNode row : data.path(list)) {
            if (row.path(field).asLong() == value) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A zone as the viewer sees it: its counts, whether the viewer follows it and since when. */
    private ObjectNode forumBean(ObjectNode forum, ObjectNode viewer) {
        int fid = forum.path("fid").asInt();
        ObjectNode bean = StubServer.only(forum, "fid", "name", "description", "icon_src", "users", "member_is_write", "vip_is_write");
        List<JsonNode> follows = where("follows", "fid", fid);
        bean.put("posts", where("posts", "fid", fid).size());
        bean.put("follow_count", follows.size());
        bean.put("is_follow", false);
        for (JsonNode follow : follows) {
            if (follow.path("uid").asLong() == uid(viewer)) {
                bean.put("is_follow", true);
                bean.put("follow_time", follow.path("time").asLong());
            }
        }
        return bean;
    }

    private ObjectNode profile(long uid, ObjectNode out) {
        ObjectNode user = server.user(uid);
        out.put("uid", uid);
        out.put("nickname", user.path("nickname").asText());
        out.put("avatar_src", user.path("avatarSrc").asText());
        out.put("vip_level", user.path("vip_level").asInt());
        out.put("svip_level", user.path("svip_level").asInt());
        return out;
    }

    private ObjectNode postBean(JsonNode post, ObjectNode forum, ObjectNode viewer) {
        ObjectNode bean = StubServer.only(post, "pid", "fid", "subject", "message", "add_time", "first", "best", "help", "help_money",
                "view", "commit", "praise", "tag_info", "rs_list");
        profile(post.path("uid").asLong(), bean);
        boolean moderator = false;
        for (JsonNode m : forum.path("moderators")) {
            moderator |= m.asLong() == post.path("uid").asLong();
        }
        bean.put("forum_auth", moderator ? 1 : 0);
        boolean pic = false;
        boolean video = false;
        for (JsonNode res : post.path("rs_list")) {
            pic |= res.path("type").asText().equals("pic");
            video |= res.path("type").asText().equals("video");
        }
        bean.put("attach_pic", pic);
        bean.put("attach_video", video);
        bean.put("is_praise", has("praises", uid(viewer), "pid", post.path("pid").asLong()));
        return bean;
    }

    /**
     * GET fid, page, limit, tab_type, uid, token: the zone and its tabs (tab_type ""), or one
     * page of a tab's list, newest first.
     */
    private ObjectNode plate(StubServer.Request request) {
        ObjectNode forum = forum(number(request, "fid"));
        if (forum == null) {
            return reply(NOT_FOUND, null);
        }
        ObjectNode viewer = viewer(request);
        String tab = request.field("tab_type") == null ? "" : request.field("tab_type");
        int page = number(request, "page");
        int limit = number(request, "limit");
        ObjectNode out = JSON.objectNode();
        if (tab.isEmpty()) {
            out.put("forum", forumBean(forum, viewer));
            out.put("tab_list", forum.path("tabs"));
            return reply(0, out);
        }
        int fid = forum.path("fid").asInt();
        if (tab.equals("member")) {
            List<JsonNode> members = new ArrayList<JsonNode>();
            for (JsonNode follow : where("follows", "fid", fid)) {
                ObjectNode member = profile(follow.path("uid").asLong(), JSON.objectNode());
                member.put("add_time", follow.path("time").asLong());
                members.add(member);
            }
            ArrayNode moderators = out.putArray("moderatorList");
            for (JsonNode m : forum.path("moderators")) {
                moderators.add(profile(m.asLong(), JSON.objectNode()));
            }
            out.put("moderator_message", moderators.size() == 0 ? "本专区暂无版主" : "");
            out.put("members_list", StubServer.array(StubServer.page(members, page, limit)));
            return reply(0, out);
        }
        if (tab.equals("gift")) {
            List<JsonNode> gifts = new ArrayList<JsonNode>();
            for (JsonNode gift : where("gifts", "fid", fid)) {
                gifts.add(giftBean(gift, viewer));
            }
            out.put("gift_posts_list", StubServer.array(StubServer.page(gifts, page, limit)));
            return reply(0, out);
        }
        List<JsonNode> posts = new ArrayList<JsonNode>();
        List<JsonNode> tops = new ArrayList<JsonNode>();
        for (JsonNode post : where("posts", "fid", fid)) {
            boolean top = post.path("first").asInt() > 0;
            if (top) {
                tops.add(postBean(post, forum, viewer));
            }
            if (tab.equals("normal") ? !top
                    : tab.equals("last") || (tab.equals("best") && post.path("best").asInt() > 0)
                    || (tab.equals("help") && post.path("help").asInt() > 0) || post.path("kind").asText().equals(tab)) {
                posts.add(postBean(post, forum, viewer));
            }
        }
        Collections.sort(posts, new Comparator<JsonNode>() {
            @Override
            public int compare(JsonNode a, JsonNode b) {
                return Long.valueOf(b.path("add_time").asLong()).compareTo(a.path("add_time").asLong());
            }
        });
        out.put(tab.equals("normal") ? "posts_list" : tab + "_posts_list", StubServer.array(StubServer.page(posts, page, limit)));
        if (tab.equals("normal")) {
            out.put("top_list", StubServer.array(tops));
        }
        return reply(0, out);
    }

    private ObjectNode giftBean(JsonNode gift, ObjectNode viewer) {
        ObjectNode bean = StubServer.only(gift, "oem_id", "oem_icon", "oem_name", "oem_title", "oem_type");
        bean.put("surplus_count", String.valueOf(gift.path("codes").size()));
        JsonNode claim = claim(gift, uid(viewer));
        bean.put("receive", claim != null);
        if (claim != null) {
            bean.put("cdk_code", claim.path("code").asText());
            bean.put("oem_end_time", gift.path("end_time").asText());
        }
        return bean;
    }

    private JsonNode claim(JsonNode gift, long uid) {
        for (JsonNode claim : gift.path("claims")) {
            if (claim.path("uid").asLong() == uid) {
                return claim;
            }
        }
        return null;
    }

    /** GET uid, token: the groups of zones, each zone as the user sees it. */
    private ObjectNode groups(StubServer.Request request) {
        ObjectNode viewer = viewer(request);
        ArrayNode list = JSON.arrayNode();
        for (JsonNode group : data.path("groups")) {
            ObjectNode out = list.addObject();
            out.put("group_title", group.path("group_title").asText());
            ArrayNode forums = out.putArray("list");
            for (JsonNode fid : group.path("fids")) {
                forums.add(forumBean(forum(fid.asInt()), viewer));
            }
        }
        ObjectNode out = JSON.objectNode();
        out.put("list", list);
        return reply(0, out);
    }

    /** POST fid, uid, token: follows the zone, or unfollows it when followed (data.follow). */
    private ObjectNode follow(StubServer.Request request) {
        ObjectNode viewer = viewer(request);
        if (viewer == null) {
            return reply(LOGIN_INVALID, null);
        }
        int fid = number(request, "fid");
        if (forum(fid) == null) {
            return reply(NOT_FOUND, null);
        }
        boolean follow = !remove("follows", uid(viewer), "fid", fid);
        if (follow) {
            ObjectNode row = ((ArrayNode) data.path("follows")).addObject();
            row.put("uid", uid(viewer));
            row.put("fid", fid);
            row.put("time", System.currentTimeMillis() / 1000);
        }
        return reply(0, field("follow", follow));
    }

    private boolean remove(String list, long uid, String field, long value) {
        for (Iterator<JsonNode> it = data.path(list).iterator(); it.hasNext(); ) {
            JsonNode row = it.next();
            if (row.path("uid").asLong() == uid && row.path(field).asLong() == value) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** POST pid, uid, token: praises the post, or takes the praise back (data.result: praised). */
    private ObjectNode praise(StubServer.Request request) {
        ObjectNode viewer = viewer(request);
        if (viewer == null) {
            return reply(LOGIN_INVALID, null);
        }
        if (viewer.path("tourist").asInt() == 1) {
            return reply(ACCOUNT_INCOMPLETE, null);
        }
        int pid = number(request, "pid");
        ObjectNode post = StubServer.findBy(data.path("posts"), "pid", String.valueOf(pid));
        if (post == null) {
            return reply(NOT_FOUND, null);
        }
        boolean praised = !remove("praises", uid(viewer), "pid", pid);
        if (praised) {
            ObjectNode row = ((ArrayNode) data.path("praises")).addObject();
            row.put("uid", uid(viewer));
            row.put("pid", pid);
        }
        post.put("praise", post.path("praise").asInt() + (praised ? 1 : -1));
        return reply(0, field("result", praised));
    }

    /** POST pid, uid, token: deletes the user's own post (data.result). */
    private ObjectNode delete(StubServer.Request request) {
        ObjectNode viewer = viewer(request);
        if (viewer == null) {
            return reply(LOGIN_INVALID, null);
        }
        String pid = String.valueOf(number(request, "pid"));
        for (Iterator<JsonNode> it = data.path("posts").iterator(); it.hasNext(); ) {
            JsonNode post = it.next();
            if (post.path("pid").asText().equals(pid) && post.path("uid").asLong() == uid(viewer)) {
                it.remove();
                return reply(0, field("result", true));
            }
        }
        return reply(0, field("result", false));
    }

    /**
     * GET uid, token, oid: the user's code of a gift; a gift of type 6 (7) only for VIP (SVIP)
     * users. A code already claimed is given again; a new one is taken from the gift's codes.
     */
    private ObjectNode getGift(StubServer.Request request) {
        ObjectNode viewer = viewer(request);
        if (viewer == null) {
            return reply(LOGIN_INVALID, null);
        }
        ObjectNode gift = StubServer.findBy(data.path("gifts"), "oem_id", request.field("oid"));
        if (gift == null) {
            return reply(NOT_FOUND, null);
        }
        String type = gift.path("oem_type").asText();
        if ((type.equals("6") && viewer.path("vip_level").asInt() <= 0)
                || (type.equals("7") && viewer.path("svip_level").asInt() <= 0)) {
            return reply(VIP_ONLY, null);
        }
        JsonNode claim = claim(gift, uid(viewer));
        if (claim == null) {
            ArrayNode codes = (ArrayNode) gift.path("codes");
            if (codes.size() == 0) {
                return reply(NO_CODES_LEFT, null);
            }
            ArrayNode claims = gift.has("claims") ? (ArrayNode) gift.get("claims") : gift.putArray("claims");
            ObjectNode row = claims.addObject();
            row.put("uid", uid(viewer));
            row.put("code", codes.remove(0).asText());
            claim = row;
        }
        ObjectNode out = field("gift_cdk", claim.path("code").asText());
        out.put("end_time", gift.path("end_time").asText());
        return reply(0, out);
    }

    /**
     * GET uid, token, page, limit: the signed-in user's own posts, newest first, each with its
     * zone's name (fname), and user_info.unread_message, the count of the user's unread
     * messages. Limit 0 asks for user_info only.
     */
    private ObjectNode profilePosts(StubServer.Request request) {
        ObjectNode viewer = viewer(request);
        if (viewer == null) {
            return reply(LOGIN_INVALID, null);
        }
        int page = number(request, "page");
        int limit = number(request, "limit");
        List<JsonNode> posts = new ArrayList<JsonNode>();
        for (JsonNode post : where("posts", "uid", uid(viewer))) {
            ObjectNode forum = forum(post.path("fid").asInt());
            ObjectNode bean = postBean(post, forum, viewer);
            bean.put("fname", forum.path("name").asText());
            posts.add(bean);
        }
        Collections.sort(posts, new Comparator<JsonNode>() {
            @Override
            public int compare(JsonNode a, JsonNode b) {
                return Long.valueOf(b.path("add_time").asLong()).compareTo(a.path("add_time").asLong());
            }
        });
        int unread = 0;
        for (JsonNode message : where("messages", "uid", uid(viewer))) {
            unread += message.path("read").asBoolean() ? 0 : 1;
        }
        ObjectNode out = JSON.objectNode();
        out.putObject("user_info").put("unread_message", unread);
        out.put("posts_list", StubServer.array(limit == 0 ? new ArrayList<JsonNode>() : StubServer.page(posts, page, limit)));
        return reply(0, out);
    }

    /** args {fid}: the zone's banner (portal envelope, flag 1; an empty list for none). */
    private ObjectNode areaBanner(JsonNode args) {
        ArrayNode list = JSON.arrayNode();
        for (JsonNode banner : where("banners", "fid", args.path("fid").asLong())) {
            list.addObject().put("ad", banner.path("ad"));
        }
        return StubServer.result(1, list);
    }
}
