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
 * Part of the server stand-in (see ForumServer): government questions (问政), from politics.json
 * beside this class (also data()'s "politics") plus what is posted. Posted questions start under review (currentStatus 0):
 * the asker sees them in myList, the public list shows questions from accepted (2) on.
 *   GET  /api/politics/columns                   the column's settings {success, title, agreement, anonymous, allowDiscuss, search}
 *   GET  /api/politics/catalog                   {success, list[{title, type, acceptDep, region}]}
 *   GET  /api/politics/list?groupID=&politicsType=&keyword=&offset=&count=
 *                                                {success, total, list}: newest first; groupID 0 or empty = all classes
 *   GET  /api/politics/myList?uid=&offset=&count= {success, total, list}: the user's own
 *   GET  /api/politics/detail?id=                the question {success, fileID, title, ..., attachment}; counted as a read
 *                                                (a tip-off's id: the tip {success, fileID, title = topic, createTime, currentStatus})
 *   GET  /api/politics/stat?id=&uid=             (of a question or a tip-off) {success, countClick, countPraise, countDiscuss, countShareClick, isPraise, isCollect}
 *   GET  /politicsDetail/{id}_x.html             the question's page (HTML): title, question, answer
 *   POST /api/politics/submit (uid, title, content, groupID, acceptDep, regionID, userName, phone,
 *        isAnonymous, isSecrecy, attachment)     stored; {success, msg, fileID}
 */
public class PoliticsApi implements ForumServer.Api {

    private final JsonObject data;

    public PoliticsApi() {
        InputStream in = PoliticsApi.class.getResourceAsStream("politics.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The name of the catalog entry id in the list named kind, searching children too. */
    private static String name(JsonArray entries, String id) {
        for (JsonElement e : entries) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id)) {
                return o.get("name").getAsString();
            }
            if (o.has("children")) {
                String child = name(o.getAsJsonArray("children"), id);
                if (!child.isEmpty()) {
                    return o.get("name").getAsString() + child;
                }
            }
        }
        return "";
    }

    /** Every question, newest first, with its class, department and region named. */
    private List<JsonObject> all(ForumServer server) {
        List<JsonObject> list = new ArrayList<>();
        for (Map<String, String> q : server.select("politicsQuestion")) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> f : q.entrySet()) {
                o.addProperty(f.getKey(), f.getValue());
            }
            list.add(0, o);
        }
        for (JsonElement e : data.getAsJsonArray("questions")) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        JsonObject catalog = data.getAsJsonObject("catalog");
        for (JsonObject o : list) {
            o.addProperty("askTo", name(catalog.getAsJsonArray("acceptDep"), text(o, "acceptDep")));
            o.addProperty("region", name(catalog.getAsJsonArray("region"), text(o, "regionID")));
            o.addProperty("className", name(catalog.getAsJsonArray("type"), text(o, "groupID")));
        }
        return list;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private JsonObject question(ForumServer server, String id) {
        for (JsonObject o : all(server)) {
            if (text(o, "fileID").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static ForumServer.Answer page(List<JsonObject> all, ForumServer.Request r) {
        JsonArray out = new JsonArray();
        int offset = Math.max(0, r.intParam("offset", 0));
        int count = r.intParam("count", 10);
        for (int i = offset; i < all.size() && out.size() < count; i++) {
            out.add(all.get(i));
        }
        return ForumServer.Answer.json(ForumServer.map("success", true, "total", all.size(), "list", out));
    }

    @Override
    public void register(ForumServer server) {
        server.data().add("politics", data); // the same object: what is added to data() in memory is served
        server.handle("/api/politics/columns", r -> ForumServer.Answer.json(data.getAsJsonObject("columns")));
        server.handle("/api/politics/catalog", r -> {
            JsonArray list = new JsonArray();
            list.add(data.getAsJsonObject("catalog"));
            return ForumServer.Answer.json(ForumServer.map("success", true, "list", list));
        });
        server.handle("/api/politics/list", r -> {
            String group = r.param("groupID", "");
            String type = r.param("politicsType", "");
            String keyword = r.param("keyword", "").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : all(server)) {
                if (ForumServer.intOf(text(o, "currentStatus"), 0) < 2) {
                    continue;
                }
                if (!group.isEmpty() && !"0".equals(group) && !group.equals(text(o, "groupID"))) {
                    continue;
                }
                if (!type.isEmpty() && !type.equals(text(o, "politicsType"))) {
                    continue;
                }
                if (!keyword.isEmpty() && !text(o, "title").contains(keyword) && !text(o, "content").contains(keyword)) {
                    continue;
                }
                found.add(o);
            }
            return page(found, r);
        });
        server.handle("/api/politics/myList", r -> {
            String uid = r.param("uid", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : all(server)) {
                if (!uid.isEmpty() && uid.equals(text(o, "uid"))) {
                    found.add(o);
                }
            }
            return page(found, r);
        });
        server.handle("/api/politics/detail", r -> {
            JsonObject o = question(server, r.param("id", ""));
            List<Map<String, String>> tips = server.select("tipOff", "id", r.param("id", ""));
            if (o == null && !tips.isEmpty()) {
                // The tip-off page reads its tip through the same call: its topic, time and state.
                Map<String, String> tip = tips.get(0);
                return ForumServer.Answer.json(ForumServer.map("success", true, "fileID", tip.get("id"),
                        "title", tip.getOrDefault("topic", ""), "content", tip.getOrDefault("content", ""),
                        "createTime", tip.getOrDefault("createTime", ""),
                        "currentStatus", server.select("tipOffReply", "id", tip.get("id")).isEmpty() ? 0 : 5));
            }
            if (o == null) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "没有这条问政"));
            }
            server.store("politicsRead", r, "id", r.param("id", ""));
            o.addProperty("success", true);
            String attachment = text(o, "attachment");
            o.remove("attachment");
            o.add("attachment", attachment.startsWith("[") ? JsonParser.parseString(attachment) : new JsonArray());
            return ForumServer.Answer.json(o);
        });
        server.handle("/api/politics/stat", r -> {
            String id = r.param("id", "");
            String uid = r.param("uid", "");
            int shares = server.select("event", "id", id, "type", "share").size();
            return ForumServer.Answer.json(ForumServer.map("success", question(server, id) != null || !server.select("tipOff", "id", id).isEmpty(),
                    "countClick", server.select("politicsRead", "id", id).size(),
                    "countPraise", server.select("praise", "id", id).size(),
                    "countDiscuss", server.select("comment", "articleID", id).size(),
                    "countShareClick", shares,
                    "isPraise", uid.isEmpty() || server.select("praise", "id", id, "uid", uid).isEmpty() ? 0 : 1,
                    "isCollect", uid.isEmpty() || server.select("event", "id", id, "uid", uid, "type", "6").isEmpty() ? 0 : 1));
        });
        server.handle("/politicsDetail/", r -> {
            String id = r.path.replaceAll(".*/politicsDetail/(\\d+).*", "$1");
            JsonObject o = question(server, id);
            if (o == null) {
                return ForumServer.Answer.error(404, "no question " + id);
            }
            server.store("politicsRead", r, "id", id);
            String answer = text(o, "answerContent");
            return ForumServer.Answer.html("<html><head><meta charset=\"utf-8\"><title>" + esc(text(o, "title")) + "</title></head><body>"
                    + "<h1>" + esc(text(o, "title")) + "</h1><p>" + esc(text(o, "region")) + " · " + esc(text(o, "askTo")) + " · "
                    + esc(text(o, "createTime")) + "</p><p>" + esc(text(o, "content")) + "</p>"
                    + (answer.isEmpty() ? "<p>等待回复</p>" : "<h2>" + esc(text(o, "askTo")) + "回复</h2><p>" + esc(answer) + "</p>")
                    + "</body></html>");
        });
        server.handle("/api/politics/submit", r -> {
            if (r.param("title", "").trim().isEmpty() || r.param("content", "").trim().isEmpty()) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "标题和内容不能为空"));
            }
            String id = String.valueOf(server.newId());
            server.store("politicsQuestion", r, "fileID", id, "currentStatus", "0", "evaluation", "0",
                    "createTime", ForumServer.now());
            return ForumServer.Answer.json(ForumServer.map("success", true, "msg", "提交成功", "fileID", id));
        });
    }
}
