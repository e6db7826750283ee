package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the server stand-in (see ForumServer): the home screens' endpoints.
 *   GET  /api/getColumnsArticles?cid=  {list[{column, list}]}: the visible sub-columns of cid, each
 *        with its latest three articles (politics lists)
 *   GET  /api/getTipOffConfig          data.json's "tipOffConfig" object ({} when it has none)
 *   POST /api/uploadFile (name, data = the file in Base64)  stored; {success, url}
 *   GET  /homefiles/{id}/{name}        a file sent to /api/uploadFile
 *   POST /api/submitTipOff (sid, uid, content, topic, phone, attachments...)  stored; {success, msg, id}
 *   GET  /api/getReporters?uid=&lastID=&rowNumber=&followFlag=  {list}: data.json's "reporters" with
 *        isFollow of that reader, after reporter lastID; followFlag "0" = the followed ones only
 *   POST /api/followReporter (uid, reporterID, cmd follow|unfollow)  stored; {success, msg}
 *   GET  /api/getReporterInfo?reporterID=&uid=  the reporter with isFollow, fans and contributeNum (tips to them)
 *   POST /api/getYouzanToken (sid, uid, sessionId)  the shop session of that reader: a stand-in
 *        of the shop's sign-in, {success, msg, data{access_token, cookie_key, cookie_value}}
 *   POST /api/sendWxSubMsg (uid, wxMsgID, openid, template_id, scene...)  stored; {success, msg}
 */
public class HomeApi implements ForumServer.Api {

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    @Override
    public void register(ForumServer server) {
        server.handle("/api/getColumnsArticles", r -> {
            int cid = r.intParam("cid", 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : array(server, "columns")) {
                JsonObject column = e.getAsJsonObject();
                if (column.get("parentID").getAsInt() != cid || column.get("isHide").getAsInt() != 0) {
                    continue;
                }
                JsonArray articles = new JsonArray();
                for (JsonElement a : array(server, "articles")) {
                    if (articles.size() < 3 && a.getAsJsonObject().get("columnID").getAsInt() == column.get("columnID").getAsInt()) {
                        JsonObject article = a.getAsJsonObject().deepCopy();
                        article.remove("content");
                        articles.add(article);
                    }
                }
                JsonObject person = new JsonObject();
                person.add("column", column);
                person.add("list", articles);
                list.add(person);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return ForumServer.Answer.json(answer);
        });
        server.handle("/api/getTipOffConfig", r -> {
            JsonElement config = server.data().get("tipOffConfig");
            return ForumServer.Answer.json(config == null ? new JsonObject() : config);
        });
        server.handle("/api/uploadFile", r -> {
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(r.param("data"));
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "empty file"));
            }
            String id = String.valueOf(server.newId());
            files.put(id, bytes);
            String name = r.param("name", "file").replaceAll("[^A-Za-z0-9._-]", "_");
            return ForumServer.Answer.json(ForumServer.map("success", true, "url", r.baseUrl + "/homefiles/" + id + "/" + name));
        });
        server.handle("/homefiles/", r -> {
            String[] parts = r.path.split("/");
            byte[] file = parts.length > 2 ? files.get(parts[2]) : null;
            return file == null ? ForumServer.Answer.error(404, "no file " + r.path) : new ForumServer.Answer(200, "application/octet-stream", file);
        });
        server.handle("/api/submitTipOff", r -> {
            if (r.param("content").trim().isEmpty()) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "内容不能为空"));
            }
            String id = String.valueOf(server.newId());
            server.store("tipOff", r, "id", id);
            return ForumServer.Answer.json(ForumServer.map("success", true, "msg", "提交成功", "id", id));
        });
        server.handle("/api/getReporters", r -> {
            String uid = r.param("uid", "0");
            int lastId = r.intParam("lastID", 0);
            boolean followedOnly = "0".equals(r.param("followFlag"));
            List<JsonObject> list = new ArrayList<>();
            boolean past = lastId == 0;
            for (JsonElement e : array(server, "reporters")) {
                JsonObject reporter = withFollow(server, e.getAsJsonObject(), uid);
                if (!past) {
                    past = reporter.get("reportId").getAsInt() == lastId;
                    continue;
                }
                if (!followedOnly || "1".equals(reporter.get("isFollow").getAsString())) {
                    list.add(reporter);
                }
            }
            return ForumServer.Answer.json(ForumServer.map("list", list));
        });
        server.handle("/api/followReporter", r -> {
            String uid = r.param("uid", "0");
            if ("0".equals(uid)) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "请先登录"));
            }
            server.store("reporterFollow", r);
            boolean follow = "follow".equals(r.param("cmd"));
            return ForumServer.Answer.json(ForumServer.map("success", true, "msg", follow ? "关注成功" : "已取消关注"));
        });
        server.handle("/api/getReporterInfo", r -> {
            for (JsonElement e : array(server, "reporters")) {
                if (r.param("reporterID").equals(e.getAsJsonObject().get("reportId").getAsString())) {
                    return ForumServer.Answer.json(withFollow(server, e.getAsJsonObject(), r.param("uid", "0")));
                }
            }
            return ForumServer.Answer.error(404, "no reporter " + r.param("reporterID"));
        });
        server.handle("/api/getYouzanToken", r -> {
            String uid = r.param("uid", "");
            String session = r.param("sessionId", "");
            String owner = uid.isEmpty() ? "visitor-" + session : "uid-" + uid;
            JsonObject data = new JsonObject();
            data.addProperty("access_token", Integer.toHexString((owner + ":" + r.param("sid")).hashCode()));
            data.addProperty("cookie_key", "open_cookie_" + r.param("sid"));
            data.addProperty("cookie_value", owner);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", !uid.isEmpty());
            answer.addProperty("msg", "success");
            answer.add("data", data);
            return ForumServer.Answer.json(answer);
        });
        server.handle("/api/sendWxSubMsg", r -> {
            if (r.param("openid").isEmpty()) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "缺少openid"));
            }
            server.store("wxSubMsg", r);
            return ForumServer.Answer.json(ForumServer.map("success", true, "msg", "发送成功"));
        });
    }

    private static JsonArray array(ForumServer server, String name) {
        JsonArray array = server.data().getAsJsonArray(name);
        return array == null ? new JsonArray() : array;
    }

    /** The reporter with isFollow for reader uid and fans counted from the follows posted. */
    private static JsonObject withFollow(ForumServer server, JsonObject reporter, String uid) {
        JsonObject copy = reporter.deepCopy();
        String id = reporter.get("reportId").getAsString();
        boolean followed = false;
        int fans = reporter.has("fans") ? reporter.get("fans").getAsInt() : 0;
        for (Map<String, String> follow : server.select("reporterFollow", "reporterID", id)) {
            int change = "follow".equals(follow.get("cmd")) ? 1 : -1;
            fans = Math.max(0, fans + change);
            if (uid.equals(follow.get("uid"))) {
                followed = change > 0;
            }
        }
        copy.addProperty("isFollow", followed ? "1" : "0");
        copy.addProperty("fans", fans);
        copy.addProperty("contributeNum", server.select("tipOff", "reporterID", id).size());
        return copy;
    }
}
