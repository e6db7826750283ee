package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the server stand-in (see ForumServer): the reader's own tip-offs (我的报料), from what was
 * posted to /api/submitTipOff (HomeApi). A tip sent again as an update (isUpdate 1,
 * updateTipoffID) replaces the earlier one. A tip has a reply once one is posted to
 * /api/tipoff/reply, the newsroom's side.
 *   GET  /api/tipoff/myTipOffs?uid=&replyType=&lastID=&count=
 *        [{id, classifyID, classifyName, content, topic, uid, userName, phone, replyStatus,
 *        replyContent, replyTime, shStatus, attachments{pics, videos, videoPics}}]: newest first,
 *        after the tip lastID; replyType 0 all, 1 awaiting a reply, 2 replied, 3 not passed
 *   GET  /tipOff_detail/{id}_x.html       the tip's page (HTML): topic, text, pictures, reply
 *   POST /api/tipoff/reply (id, replyContent, replyAuth, pass 1|0)  stored; {success}
 */
public class TipOffApi implements ForumServer.Api {

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String className(ForumServer server, String id) {
        for (JsonElement e : server.data().getAsJsonArray("tipOffClasses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private static JsonObject tip(ForumServer server, Map<String, String> t) {
        JsonObject o = new JsonObject();
        String id = t.get("id");
        o.addProperty("id", ForumServer.intOf(id, 0));
        o.addProperty("classifyID", ForumServer.intOf(t.getOrDefault("classifyID", "0"), 0));
        o.addProperty("classifyName", className(server, t.getOrDefault("classifyID", "")));
        for (String key : new String[]{"content", "topic", "userName", "phone", "createTime"}) {
            o.addProperty(key, t.getOrDefault(key, ""));
        }
        o.addProperty("uid", ForumServer.intOf(t.getOrDefault("uid", "0"), 0));
        List<Map<String, String>> replies = server.select("tipOffReply", "id", id);
        Map<String, String> reply = replies.isEmpty() ? null : replies.get(replies.size() - 1);
        boolean refused = reply != null && "0".equals(reply.get("pass"));
        o.addProperty("replyStatus", reply == null ? 0 : 1);
        o.addProperty("replyContent", reply == null ? "" : reply.getOrDefault("replyContent", ""));
        o.addProperty("replyTime", reply == null ? "" : reply.getOrDefault("time", ""));
        o.addProperty("replyAuth", reply == null ? "" : reply.getOrDefault("replyAuth", ""));
        o.addProperty("shStatus", refused ? 2 : reply == null ? 0 : 1);
        JsonArray pics = new JsonArray();
        JsonArray videos = new JsonArray();
        for (String url : t.getOrDefault("attachments", "").split(",")) {
            if (!url.isEmpty()) {
                (url.toLowerCase().endsWith(".mp4") ? videos : pics).add(url);
            }
        }
        JsonObject attachments = new JsonObject();
        attachments.add("pics", pics);
        attachments.add("videos", videos);
        attachments.add("videoPics", new JsonArray());
        o.add("attachments", attachments);
        return o;
    }

    @Override
    public void register(ForumServer server) {
        server.handle("/api/tipoff/myTipOffs", r -> {
            String uid = r.param("uid", "");
            int replyType = r.intParam("replyType", 0);
            int lastId = r.intParam("lastID", 0);
            int count = r.intParam("count", 10);
            List<Map<String, String>> mine = server.select("tipOff", "uid", uid);
            Set<String> replaced = new HashSet<>();
            for (Map<String, String> t : mine) {
                if ("1".equals(t.get("isUpdate"))) {
                    replaced.add(t.getOrDefault("updateTipoffID", ""));
                }
            }
            JsonArray page = new JsonArray();
            for (int i = mine.size() - 1; i >= 0 && page.size() < count; i--) {
                Map<String, String> t = mine.get(i);
                if (replaced.contains(t.get("id")) || (lastId > 0 && ForumServer.intOf(t.get("id"), 0) >= lastId)) {
                    continue;
                }
                JsonObject o = tip(server, t);
                int status = o.get("shStatus").getAsInt();
                if ((replyType == 1 && status != 0) || (replyType == 2 && status != 1) || (replyType == 3 && status != 2)) {
                    continue;
                }
                page.add(o);
            }
            return ForumServer.Answer.json(page);
        });
        server.handle("/tipOff_detail/", r -> {
            String id = r.path.replaceAll(".*/tipOff_detail/(\\d+).*", "$1");
            List<Map<String, String>> found = server.select("tipOff", "id", id);
            if (found.isEmpty()) {
                return ForumServer.Answer.error(404, "no tip " + id);
            }
            JsonObject o = tip(server, found.get(0));
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(esc(o.get("topic").getAsString())).append("</title></head><body><h1>")
                    .append(esc(o.get("topic").getAsString())).append("</h1><p>")
                    .append(esc(o.get("content").getAsString())).append("</p>");
            for (JsonElement pic : o.getAsJsonObject("attachments").getAsJsonArray("pics")) {
                page.append("<img src=\"").append(esc(pic.getAsString())).append("\">");
            }
            String reply = o.get("replyContent").getAsString();
            page.append(reply.isEmpty() ? "<p>等待回复</p>" : "<h2>回复</h2><p>" + esc(reply) + "</p>");
            return ForumServer.Answer.html(page.append("</body></html>").toString());
        });
        server.handle("/api/tipoff/reply", r -> {
            if (server.select("tipOff", "id", r.param("id", "")).isEmpty()) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "没有这条报料"));
            }
            server.store("tipOffReply", r, "time", ForumServer.now());
            return ForumServer.Answer.json(ForumServer.map("success", true));
        });
    }
}
