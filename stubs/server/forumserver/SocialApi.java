package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see ForumServer): topics (话题+), the social circle (圈子), system
 * messages, push history and activities (活动), from social.json beside this class (data()'s "social") plus what is
 * posted. Lists are newest first; "offset"/"page"/"count" or "lastID" page them.
 *   Topics:  GET /api/topic/list?uid=&offset=&count=   GET /api/topic/myFollows?uid=&page=&count=
 *            POST /api/topic/follow (uid, topicID, type 1|0) {success, topicID, interestCount}
 *            GET /api/topic/detail?topicID=&uid=        GET /api/topic/discussList?topicID=&page=&count= {config, list, total}
 *            GET /api/topic/myDiscuss?uid=&page=&count= GET /api/topic/discussDetail?discussID=
 *            POST /api/topic/praiseDiscuss (discussID, uid: once a user) {success, discussID, praiseCount}
 *            POST /api/insertDiscuss (topicID, uid, title, content, discussID, attUrls) {success, msg, discussID}
 *            POST /api/topic/modifyDiscuss (discussID, uid, content, pics) {success, msg}
 *   Circle:  GET /api/social/moduleName  GET /api/social/detail?socialId=&uid=  GET /api/social/categories?socialId=&type=
 *            GET /api/social/recList?uid=  GET /api/social/myCircles?uid=&offset=&count=  POST /api/social/join (uid, fileID, state)
 *            GET /api/social/dynamicList?uid=&originUid=&aid=&isMine=&isMyFollow=&categoryId=&lastID=&rowNumber=&count=
 *            GET /api/social/dynamic?id=&uid=  POST /api/publishPost (uid, aid, content, attach...)  POST /api/social/delete (uid, id, type)
 *            GET /api/social/notices?socialId=&lastID=&count=  GET /api/social/notice?noticeID=
 *            POST /api/social/deleteNotice (uid, noticeID)  POST /api/social/create (uid, title, description): for review
 *            POST /api/social/follow (uid, targetUid, action follow|unfollow) {success, relateType}
 *            POST /api/social/blockUser (uid, targetUid)  POST /api/social/cancelBlock (uid, targetUid; "-1" all)
 *            GET /api/social/blockList?uid=&lastID=&count=
 *   Messages: GET /api/msg/list?uid=&lastID=&count=  GET /api/msg/details?uid=&id=  GET /api/msg/unread?uid=
 *            POST /api/msg/markRead (uid, msgIDs; "-1" all)  POST /api/msg/clearNew (uid, type)
 *            GET /api/pushHistory?lastID=&count=   GET /msgPage/{id}.html: a web message's page (msgType 6)
 *   Activities: GET /api/activity/list?attID=&lastFileID=&count=  GET /api/activity/groups
 *            GET /api/activity/mine?uid=&kind= (1: signed up for, 0: collected)
 *            GET /api/activity/stat?fileID=&uid=  GET /api/activity/details?fileID=
 *            POST /api/activity/cancelSignUp (fileID, uid) {success, msg}
 */
public class SocialApi implements ForumServer.Api {

    private final JsonObject data;

    public SocialApi() {
        InputStream in = SocialApi.class.getResourceAsStream("social.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonArray page(List<JsonObject> all, int offset, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < all.size() && out.size() < count; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The items after the one whose idField is lastId (all of them for lastId 0), count of them. */
    private static JsonArray after(List<JsonObject> all, String idField, String lastId, int count) {
        int from = 0;
        if (!"0".equals(lastId) && !lastId.isEmpty()) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).get(idField).getAsString().equals(lastId)) {
                    from = i + 1;
                }
            }
        }
        return page(all, from, count);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> all, String field, String value) {
        for (JsonObject o : all) {
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static ForumServer.Answer ok(Object... keyValues) {
        Object[] kv = new Object[keyValues.length + 2];
        kv[0] = "success";
        kv[1] = true;
        System.arraycopy(keyValues, 0, kv, 2, keyValues.length);
        return ForumServer.Answer.json(ForumServer.map(kv));
    }

    private static ForumServer.Answer refused(String msg) {
        return ForumServer.Answer.json(ForumServer.map("success", false, "msg", msg));
    }

    private static void remove(ForumServer server, String kind, String... nameValues) {
        List<Map<String, String>> records = server.records(kind);
        synchronized (records) {
            records.removeIf(m -> {
                for (int i = 0; i + 1 < nameValues.length; i += 2) {
                    if (!nameValues[i + 1].equals(m.get(nameValues[i]))) {
                        return false;
                    }
                }
                return true;
            });
        }
    }

    // ---------------------------------------------------------------- topics

    private JsonObject topic(ForumServer server, JsonObject t, String uid) {
        String id = t.get("topicID").getAsString();
        t.addProperty("interestCount", t.get("interestCount").getAsInt() + server.select("topicFollow", "topicID", id).size());
        t.addProperty("isFollow", !uid.isEmpty() && !server.select("topicFollow", "topicID", id, "uid", uid).isEmpty() ? 1 : 0);
        t.addProperty("discussCount", discussions(server, id, null).size());
        t.add("config", data.getAsJsonObject("topicConfig"));
        return t;
    }

    /** The discussions of a topic (or of a user), posted ones first, then the data file's. */
    private List<JsonObject> discussions(ForumServer server, String topicId, String uid) {
        List<JsonObject> all = new ArrayList<>();
        List<String> replaced = new ArrayList<>();
        for (Map<String, String> d : server.records("topicDiscuss")) {
            replaced.add(d.get("discussID"));
        }
        List<Map<String, String>> posted = server.records("topicDiscuss");
        synchronized (posted) {
            for (Map<String, String> d : posted) {
                all.add(0, discussOf(d));
            }
        }
        for (JsonObject d : list("discussions")) {
            if (!replaced.contains(d.get("discussID").getAsString())) {
                all.add(d);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : all) {
            if ((topicId == null || d.get("topicID").getAsString().equals(topicId))
                    && (uid == null || d.get("uid").getAsString().equals(uid))) {
                String id = d.get("discussID").getAsString();
                d.addProperty("praiseCount", d.get("praiseCount").getAsInt() + server.select("discussPraise", "discussID", id).size());
                out.add(d);
            }
        }
        return out;
    }

    private static JsonObject discussOf(Map<String, String> d) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"title", "content", "nickName", "faceUrl", "createTime", "source"}) {
            o.addProperty(key, d.getOrDefault(key, ""));
        }
        for (String key : new String[]{"discussID", "topicID", "uid", "praiseCount", "commentCount", "isTop", "aid"}) {
            o.addProperty(key, ForumServer.intOf(d.getOrDefault(key, "0"), 0));
        }
        o.addProperty("ipLocation", "");
        // attUrls arrives as {"pics":[url...]} or {"videos":[url...],"videoPics":[url...]}
        JsonObject att = new JsonObject();
        JsonObject given = new JsonObject();
        try {
            given = JsonParser.parseString(d.getOrDefault("attUrls", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            // no attachments
        }
        for (String key : new String[]{"pics", "videos", "videoPics"}) {
            JsonArray urls = new JsonArray();
            if (given.has(key)) {
                for (JsonElement u : given.getAsJsonArray(key)) {
                    JsonObject url = new JsonObject();
                    url.addProperty("url", u.isJsonObject() ? u.getAsJsonObject().get("url").getAsString() : u.getAsString());
                    urls.add(url);
                }
            }
            att.add(key, urls);
        }
        o.add("attUrls", att);
        return o;
    }

    private void registerTopics(ForumServer server) {
        server.handle("/api/topic/list", r -> {
            String uid = r.param("uid", "");
            String cid = r.param("cid", "0");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : list("topics")) {
                if ("0".equals(cid) || cid.equals(t.get("cid").getAsString())) {
                    all.add(topic(server, t, uid));
                }
            }
            return ok("config", data.getAsJsonObject("topicConfig"), "list", page(all, r.intParam("offset", 0), r.intParam("count", 10)));
        });
        server.handle("/api/topic/myFollows", r -> {
            String uid = r.param("uid", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : list("topics")) {
                if (!server.select("topicFollow", "topicID", t.get("topicID").getAsString(), "uid", uid).isEmpty()) {
                    all.add(topic(server, t, uid));
                }
            }
            int count = r.intParam("count", 10);
            return ok("config", data.getAsJsonObject("topicConfig"), "list", page(all, r.intParam("page", 0) * count, count));
        });
        server.handle("/api/topic/follow", r -> {
            String topicId = r.param("topicID", "");
            String uid = r.param("uid", "");
            JsonObject t = find(list("topics"), "topicID", topicId);
            if (t == null || uid.isEmpty()) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "topicID", topicId, "msg", "没有这个话题"));
            }
            remove(server, "topicFollow", "topicID", topicId, "uid", uid);
            if ("1".equals(r.param("type", "1"))) {
                server.store("topicFollow", r);
            }
            return ok("topicID", topicId, "interestCount", topic(server, t, uid).get("interestCount").getAsInt());
        });
        server.handle("/api/topic/detail", r -> {
            JsonObject t = find(list("topics"), "topicID", r.param("topicID", ""));
            if (t == null) {
                return refused("话题已删除");
            }
            JsonObject info = topic(server, t, r.param("uid", ""));
            info.addProperty("success", true);
            return ForumServer.Answer.json(info);
        });
        server.handle("/api/topic/discussList", r -> {
            int count = r.intParam("count", 10);
            List<JsonObject> all = discussions(server, r.param("topicID", ""), null);
            return ok("config", data.getAsJsonObject("picConfig"), "total", all.size(),
                    "list", page(all, r.intParam("page", 0) * count, count));
        });
        server.handle("/api/topic/myDiscuss", r -> {
            int count = r.intParam("count", 10);
            String topicId = r.param("topicID", "");
            List<JsonObject> all = discussions(server, topicId.isEmpty() ? null : topicId, r.param("uid", "-"));
            return ok("config", data.getAsJsonObject("picConfig"), "total", all.size(),
                    "list", page(all, r.intParam("page", 0) * count, count));
        });
        server.handle("/api/topic/discussDetail", r -> {
            JsonObject d = find(discussions(server, null, null), "discussID", r.param("discussID", ""));
            if (d == null) {
                return refused("讨论已删除");
            }
            JsonObject t = find(list("topics"), "topicID", d.get("topicID").getAsString());
            return ok("discuss", d, "topicTitle", t == null ? "" : t.get("title").getAsString(),
                    "config", data.getAsJsonObject("topicConfig"));
        });
        server.handle("/api/topic/praiseDiscuss", r -> {
            String id = r.param("discussID", "");
            JsonObject d = find(discussions(server, null, null), "discussID", id);
            if (d == null) {
                return refused("讨论已删除");
            }
            String uid = r.param("uid", "");
            if (!uid.isEmpty() && !server.select("discussPraise", "discussID", id, "uid", uid).isEmpty()) {
                return ok("discussID", ForumServer.intOf(id, 0), "praiseCount", d.get("praiseCount").getAsInt(), "msg", "已经赞过");
            }
            server.store("discussPraise", r);
            return ok("discussID", ForumServer.intOf(id, 0), "praiseCount", d.get("praiseCount").getAsInt() + 1);
        });
        server.handle("/api/insertDiscuss", r -> {
            String topicId = r.param("topicID", "");
            if (find(list("topics"), "topicID", topicId) == null || r.param("uid", "").isEmpty()
                    || r.param("content", "").trim().isEmpty() && r.param("attUrls", "").length() < 12) {
                return refused("发表失败");
            }
            String id = r.param("discussID", "");
            JsonObject old = id.isEmpty() ? null : find(discussions(server, null, null), "discussID", id);
            if (old != null && !old.get("uid").getAsString().equals(r.param("uid"))) {
                return refused("只能修改自己的讨论");
            }
            if (id.isEmpty() || old == null) {
                id = String.valueOf(server.newId());
            }
            remove(server, "topicDiscuss", "discussID", id);
            server.store("topicDiscuss", r, "discussID", id, "createTime", ForumServer.now(), "nickName", nickName(server, r.param("uid")),
                    "praiseCount", "0", "commentCount", "0");
            return ok("msg", "发表成功", "discussID", ForumServer.intOf(id, 0));
        });
        server.handle("/api/topic/modifyDiscuss", r -> {
            String id = r.param("discussID", "");
            JsonObject old = find(discussions(server, null, null), "discussID", id);
            if (old == null || !old.get("uid").getAsString().equals(r.param("uid"))) {
                return refused("修改失败");
            }
            JsonArray pics = new JsonArray();
            for (String p : r.param("pics", "").split(",")) {
                if (!p.trim().isEmpty()) {
                    pics.add(p.trim());
                }
            }
            remove(server, "topicDiscuss", "discussID", id);
            JsonObject att = new JsonObject();
            att.add("pics", pics);
            server.store("topicDiscuss", r, "topicID", old.get("topicID").getAsString(), "createTime", ForumServer.now(),
                    "nickName", old.get("nickName").getAsString(), "attUrls", att.toString(), "praiseCount", "0", "commentCount", "0");
            return ok("msg", "修改成功");
        });
    }

    private static String nickName(ForumServer server, String uid) {
        List<Map<String, String>> users = server.select("user", "uid", uid);
        return users.isEmpty() ? "用户" + uid : users.get(0).getOrDefault("nickName", "用户" + uid);
    }

    // ---------------------------------------------------------------- the circle

    /** The relation of uid to target: "0" none, "1" uid follows, "2" target follows uid, "3" both. */
    private static String relateType(ForumServer server, String uid, String target) {
        boolean mine = !server.select("userFollow", "uid", uid, "targetUid", target).isEmpty();
        boolean theirs = !server.select("userFollow", "uid", target, "targetUid", uid).isEmpty();
        return mine && theirs ? "3" : mine ? "1" : theirs ? "2" : "0";
    }

    private JsonObject circle(ForumServer server, JsonObject c, String uid) {
        c.addProperty("isFollow", !uid.isEmpty() && !server.select("circleJoin", "uid", uid, "fileID", c.get("fileID").getAsString()).isEmpty() ? "1" : "0");
        return c;
    }

    private List<JsonObject> dynamics(ForumServer server, String uid) {
        List<JsonObject> all = new ArrayList<>();
        List<Map<String, String>> posted = server.records("socialPost");
        synchronized (posted) {
            for (Map<String, String> p : posted) {
                JsonObject d = new JsonObject();
                d.addProperty("id", p.get("id"));
                d.addProperty("aid", p.getOrDefault("aid", ""));
                d.addProperty("content", p.getOrDefault("content", ""));
                d.addProperty("creatTime", p.get("creatTime"));
                d.addProperty("status", "1");
                d.addProperty("categoryID", ForumServer.intOf(p.getOrDefault("categoryID", "0"), 0));
                d.addProperty("areaID", ForumServer.intOf(p.getOrDefault("areaID", "0"), 0));
                for (String key : new String[]{"takePhotoTime", "takePhotoPosition", "gpsPosition"}) {
                    d.addProperty(key, p.getOrDefault(key, ""));
                }
                JsonObject attach = new JsonObject();
                attach.add("images", new JsonArray());
                attach.add("videoInfo", new JsonObject());
                try {
                    JsonObject given = JsonParser.parseString(p.getOrDefault("attach", "{}")).getAsJsonObject();
                    if (given.has("images")) {
                        attach.add("images", given.get("images"));
                    }
                    if (given.has("videos") && given.getAsJsonArray("videos").size() > 0) {
                        JsonObject video = new JsonObject();
                        video.addProperty("url", given.getAsJsonArray("videos").get(0).getAsString());
                        JsonArray covers = given.has("videoPics") ? given.getAsJsonArray("videoPics") : new JsonArray();
                        video.addProperty("cover", covers.size() > 0 ? covers.get(0).getAsString() : "");
                        attach.add("videoInfo", video);
                    }
                } catch (RuntimeException e) {
                    // a text post
                }
                d.addProperty("attachmentType", "2".equals(p.get("attachType")) ? "video" : attach.getAsJsonArray("images").size() > 0 ? "photo" : "text");
                d.add("attachements", attach);
                JsonObject user = new JsonObject();
                user.addProperty("uid", p.get("uid"));
                user.addProperty("avatar", "");
                user.addProperty("nickName", nickName(server, p.get("uid")));
                d.add("userInfo", user);
                JsonObject c = find(list("circles"), "fileID", p.getOrDefault("aid", ""));
                JsonObject info = new JsonObject();
                info.addProperty("fileID", p.getOrDefault("aid", ""));
                info.addProperty("title", c == null ? "" : c.get("title").getAsString());
                d.add("circleInfo", info);
                d.addProperty("countClick", "0");
                d.addProperty("countDiscuss", "0");
                d.addProperty("countPraise", "0");
                d.addProperty("countShare", "0");
                all.add(0, d);
            }
        }
        all.addAll(list("dynamics"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : all) {
            String author = d.getAsJsonObject("userInfo").get("uid").getAsString();
            if (!server.select("socialDelete", "id", d.get("id").getAsString()).isEmpty()
                    || !uid.isEmpty() && !server.select("userBlock", "uid", uid, "targetUid", author).isEmpty()) {
                continue;
            }
            d.getAsJsonObject("userInfo").addProperty("relateType", relateType(server, uid, author));
            d.addProperty("isPraise", "0");
            out.add(d);
        }
        return out;
    }

    private void registerCircle(ForumServer server) {
        server.handle("/api/social/moduleName", r -> ok("name", data.get("moduleName").getAsString()));
        server.handle("/api/social/detail", r -> {
            String id = r.param("socialId", "0");
            String uid = r.param("uid", "");
            JsonObject c = "0".equals(id) ? list("circles").get(0) : find(list("circles"), "fileID", id);
            if (c == null) {
                return refused("没有这个圈子");
            }
            JsonArray notices = new JsonArray();
            for (JsonObject n : list("notices")) {
                if (n.get("socialId").getAsString().equals(id) && server.select("noticeDelete", "noticeID", n.get("noticeID").getAsString()).isEmpty()) {
                    notices.add(n);
                }
            }
            return ok("info", circle(server, c, uid), "noticeList", notices, "relArticle", new JsonArray(), "msg", "查询成功");
        });
        server.handle("/api/social/categories", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : list("categories")) {
                if (c.get("socialId").getAsString().equals(r.param("socialId")) && c.get("type").getAsString().equals(r.param("type", "1"))) {
                    out.add(c);
                }
            }
            return ForumServer.Answer.json(out);
        });
        server.handle("/api/social/recList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : list("circles")) {
                out.add(circle(server, c, r.param("uid", "")));
            }
            return ok("list", out);
        });
        server.handle("/api/social/myCircles", r -> {
            String uid = r.param("uid", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : list("circles")) {
                if (!server.select("circleJoin", "uid", uid, "fileID", c.get("fileID").getAsString()).isEmpty()) {
                    all.add(circle(server, c, uid));
                }
            }
            return ok("list", page(all, r.intParam("offset", 0), r.intParam("count", 20)));
        });
        server.handle("/api/social/join", r -> {
            String uid = r.param("uid", "");
            String fileId = r.param("fileID", "");
            if (uid.isEmpty() || find(list("circles"), "fileID", fileId) == null) {
                return refused("设置失败，请稍后重试.");
            }
            remove(server, "circleJoin", "uid", uid, "fileID", fileId);
            if ("1".equals(r.param("state", "1"))) {
                server.store("circleJoin", r);
            }
            return ok("msg", "1".equals(r.param("state", "1")) ? "加入成功" : "已退出");
        });
        server.handle("/api/social/dynamicList", r -> {
            String uid = r.param("uid", "");
            String origin = r.param("originUid", "");
            String aid = r.param("aid", "0");
            int category = r.intParam("categoryId", 0);
            boolean myFollow = "1".equals(r.param("isMyFollow", "0"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject d : dynamics(server, uid)) {
                String author = d.getAsJsonObject("userInfo").get("uid").getAsString();
                String circleId = d.has("aid") ? d.get("aid").getAsString() : "";
                if (!origin.isEmpty() && !"0".equals(origin) && !origin.equals(author)
                        || !"0".equals(aid) && !aid.isEmpty() && !aid.equals(circleId)
                        || category != 0 && d.get("categoryID").getAsInt() != category
                        || myFollow && server.select("circleJoin", "uid", uid, "fileID", circleId).isEmpty()) {
                    continue;
                }
                all.add(d);
            }
            int count = r.intParam("count", 10);
            JsonArray page = after(all, "id", r.param("lastID", "0"), count);
            int shown = r.intParam("rowNumber", 0) + page.size();
            String last = page.size() > 0 ? page.get(page.size() - 1).getAsJsonObject().get("id").getAsString() : r.param("lastID", "0");
            return ok("list", page, "rowNumber", shown, "lastID", ForumServer.intOf(last, 0), "hasMore", shown < all.size(),
                    "authorArticleList", new JsonArray(), "groupList", new JsonArray());
        });
        server.handle("/api/social/dynamic", r -> {
            JsonObject d = find(dynamics(server, r.param("uid", "")), "id", r.param("id", ""));
            return d == null ? refused("内容已删除") : ok("model", d);
        });
        server.handle("/api/publishPost", r -> {
            if (r.param("uid", "").isEmpty() || r.param("content", "").trim().isEmpty() && r.param("attach", "").isEmpty()) {
                return refused("发布失败");
            }
            String id = String.valueOf(server.newId());
            server.store("socialPost", r, "id", id, "creatTime", ForumServer.now());
            return ok("msg", "发布成功", "id", id);
        });
        server.handle("/api/social/delete", r -> {
            JsonObject d = find(dynamics(server, ""), "id", r.param("id", ""));
            if (d == null || !d.getAsJsonObject("userInfo").get("uid").getAsString().equals(r.param("uid"))) {
                return refused("删除失败");
            }
            server.store("socialDelete", r);
            return ok("msg", "删除成功");
        });
        server.handle("/api/social/notices", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject n : list("notices")) {
                if (n.get("socialId").getAsString().equals(r.param("socialId"))
                        && server.select("noticeDelete", "noticeID", n.get("noticeID").getAsString()).isEmpty()) {
                    all.add(n);
                }
            }
            return ok("msg", "查询成功", "noticeList", after(all, "noticeID", r.param("lastID", "0"), r.intParam("count", 10)));
        });
        server.handle("/api/social/notice", r -> {
            JsonObject n = find(list("notices"), "noticeID", r.param("noticeID", ""));
            return n == null || !server.select("noticeDelete", "noticeID", r.param("noticeID")).isEmpty()
                    ? refused("公告已删除") : ok("model", n);
        });
        server.handle("/api/social/create", r -> {
            if (r.param("uid", "").isEmpty() || r.param("title", "").trim().isEmpty()) {
                return refused("请填写圈子名称");
            }
            server.store("circleCreate", r, "createTime", ForumServer.now(), "status", "0");
            return ok("msg", "已提交，等待审核");
        });
        server.handle("/api/social/deleteNotice", r -> {
            JsonObject n = find(list("notices"), "noticeID", r.param("noticeID", ""));
            JsonObject c = n == null ? null : find(list("circles"), "fileID", n.get("socialId").getAsString());
            if (c == null || !c.getAsJsonObject("userInfo").get("uid").getAsString().equals(r.param("uid"))) {
                return refused("删除失败");
            }
            server.store("noticeDelete", r);
            return ok("msg", "删除成功");
        });
        server.handle("/api/social/follow", r -> {
            String uid = r.param("uid", "");
            String target = r.param("targetUid", "");
            if (uid.isEmpty() || target.isEmpty() || uid.equals(target)) {
                return refused("关注失败");
            }
            remove(server, "userFollow", "uid", uid, "targetUid", target);
            if ("follow".equals(r.param("action", "follow"))) {
                server.store("userFollow", r);
            }
            return ok("relateType", relateType(server, uid, target));
        });
        server.handle("/api/social/blockUser", r -> {
            String uid = r.param("uid", "");
            String target = r.param("targetUid", "");
            if (uid.isEmpty() || target.isEmpty() || uid.equals(target)) {
                return refused("操作失败");
            }
            remove(server, "userBlock", "uid", uid, "targetUid", target);
            server.store("userBlock", r, "blockUid", String.valueOf(server.newId()), "createTime", ForumServer.now(),
                    "nickName", nickNameOf(server, target));
            return ok("msg", "已拉黑");
        });
        server.handle("/api/social/cancelBlock", r -> {
            String uid = r.param("uid", "");
            String target = r.param("targetUid", "");
            if (uid.isEmpty()) {
                return refused("移出失败");
            }
            if ("-1".equals(target)) {
                remove(server, "userBlock", "uid", uid);
            } else {
                remove(server, "userBlock", "uid", uid, "targetUid", target);
            }
            return ok("msg", "移出成功");
        });
        server.handle("/api/social/blockList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Map<String, String> b : server.select("userBlock", "uid", r.param("uid", "-"))) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"blockUid", "targetUid", "nickName", "createTime"}) {
                    o.addProperty(key, b.getOrDefault(key, ""));
                }
                o.addProperty("faceUrl", "");
                all.add(0, o);
            }
            return ok("list", after(all, "blockUid", r.param("lastID", "0"), r.intParam("count", 20)));
        });
    }

    /** A user's nickname: an account's, else the name the user has in the data file. */
    private String nickNameOf(ForumServer server, String uid) {
        if (!server.select("user", "uid", uid).isEmpty()) {
            return nickName(server, uid);
        }
        for (JsonObject d : list("dynamics")) {
            JsonObject user = d.getAsJsonObject("userInfo");
            if (user.get("uid").getAsString().equals(uid)) {
                return user.get("nickName").getAsString();
            }
        }
        return "用户" + uid;
    }

    // ---------------------------------------------------------------- messages and pushes

    private List<JsonObject> messages(ForumServer server, String uid, String baseUrl) {
        List<JsonObject> all = list("messages");
        for (JsonObject m : all) {
            if ("6".equals(m.get("msgType").getAsString())) {
                // with a query: the app appends "&uid=...&deviceID=..." to the address
                m.addProperty("url", baseUrl + "/msgPage/" + m.get("id").getAsString() + ".html?id=" + m.get("id").getAsString());
            }
        }
        boolean allRead = !server.select("msgRead", "uid", uid, "msgIDs", "-1").isEmpty();
        for (JsonObject m : all) {
            if (allRead || !server.select("msgRead", "uid", uid, "msgIDs", m.get("id").getAsString()).isEmpty()) {
                m.addProperty("msgStatus", "4");
            }
        }
        return all;
    }

    private void registerMessages(ForumServer server) {
        server.handle("/api/msg/list", r -> ok("list", after(messages(server, r.param("uid", ""), r.baseUrl), "id",
                r.param("lastID", "0"), r.intParam("count", 20))));
        server.handle("/api/msg/details", r -> {
            JsonObject m = find(messages(server, r.param("uid", ""), r.baseUrl), "id", r.param("id", ""));
            return m == null ? refused("消息不存在") : ok("model", m);
        });
        server.handle("/api/msg/unread", r -> {
            JsonArray ids = new JsonArray();
            for (JsonObject m : messages(server, r.param("uid", ""), r.baseUrl)) {
                if ("3".equals(m.get("msgStatus").getAsString())) {
                    ids.add(m.get("id").getAsString());
                }
            }
            return ok("list", ids);
        });
        server.handle("/api/msg/markRead", r -> {
            if (r.param("uid", "").isEmpty()) {
                return refused("请先登录");
            }
            for (String id : r.param("msgIDs", "").split(",")) {
                server.store("msgRead", r, "msgIDs", id.trim());
            }
            return ok();
        });
        server.handle("/api/msg/clearNew", r -> {
            server.store("msgClear", r);
            return ok("type", r.param("type"));
        });
        server.handle("/msgPage/", r -> {
            String id = r.path.substring("/msgPage/".length()).replace(".html", "");
            JsonObject m = find(list("messages"), "id", id);
            if (m == null) {
                return ForumServer.Answer.error(404, "no such message");
            }
            return ForumServer.Answer.html("<html><head><meta charset=\"utf-8\"><title>" + m.get("title").getAsString()
                    + "</title></head><body><h3>" + m.get("title").getAsString() + "</h3><p>" + m.get("content").getAsString()
                    + "</p></body></html>");
        });
        server.handle("/api/pushHistory", r -> ok("list", after(list("pushes"), "id", r.param("lastID", "0"), r.intParam("count", 20))));
    }

    // ---------------------------------------------------------------- activities

    private void registerActivities(ForumServer server) {
        server.handle("/api/activity/groups", r -> ok("list", data.getAsJsonArray("activityGroups")));
        server.handle("/api/activity/list", r -> {
            // attID of a group lists that group's activities; the activities column's own id
            // (or none) lists them all
            int attId = r.intParam("attID", 0);
            boolean group = find(list("activityGroups"), "id", String.valueOf(attId)) != null;
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : list("activities")) {
                if (!group || a.get("attID").getAsInt() == attId) {
                    all.add(a);
                }
            }
            return ok("list", after(all, "fileID", r.param("lastFileID", "0"), r.intParam("count", 10)));
        });
        server.handle("/api/activity/mine", r -> {
            String uid = r.param("uid", "-");
            boolean signedUp = "1".equals(r.param("kind", "1"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : list("activities")) {
                String id = a.get("fileID").getAsString();
                if (!(signedUp ? server.select("activitySignUp", "fileID", id, "uid", uid) : server.select("collect", "id", id, "uid", uid)).isEmpty()) {
                    all.add(a);
                }
            }
            return ok("list", all);
        });
        server.handle("/api/activity/details", r -> {
            JsonObject a = find(list("activities"), "fileID", r.param("fileID", ""));
            if (a == null) {
                return refused("活动不存在");
            }
            boolean signedUp = !server.select("activitySignUp", "fileID", r.param("fileID"), "uid", r.param("uid", "-")).isEmpty();
            a.addProperty("isSignUp", signedUp ? 1 : 0);
            return ok("info", a);
        });
        server.handle("/api/activity/stat", r -> {
            JsonObject a = find(list("activities"), "fileID", r.param("fileID", ""));
            if (a == null) {
                return refused("活动不存在");
            }
            String id = r.param("fileID");
            String uid = r.param("uid", "-");
            // asked by a guest (uid empty or 0), the guests' likes from the asking address are left out: the page adds its own
            int praises = server.select("praise", "id", id).size()
                    - ("".equals(r.params.get("uid")) || "0".equals(uid) ? server.select("praise", "id", id, "uid", "0", "ip", r.remoteIp).size() : 0);
            return ok("countPraise", String.valueOf(a.get("countPraise").getAsInt() + praises),
                    "countDiscuss", String.valueOf(a.get("countDiscuss").getAsInt() + server.select("comment", "articleID", id).size()),
                    "isPraise", server.select("praise", "id", id, "uid", uid).isEmpty() ? "0" : "1",
                    "isCollect", server.select("collect", "id", id, "uid", uid).isEmpty() ? "0" : "1");
        });
        server.handle("/api/activity/cancelSignUp", r -> {
            String id = r.param("fileID", "");
            String uid = r.param("uid", "");
            if (uid.isEmpty() || server.select("activitySignUp", "fileID", id, "uid", uid).isEmpty()) {
                return refused("您还没有报名该活动");
            }
            remove(server, "activitySignUp", "fileID", id, "uid", uid);
            return ok("msg", "已取消报名");
        });
    }

    @Override
    public void register(ForumServer server) {
        server.data().add("social", data); // the same object: what is added to data() in memory is served
        registerTopics(server);
        registerCircle(server);
        registerMessages(server);
        registerActivities(server);
    }
}
