package forumserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the server stand-in (see ForumServer): the site's own pages and lists, from data.json
 * (countryCodes, pages, ipLocations, mallGoods, jifenRules, payments, qrCodes, sports) and what was posted.
 *   GET  /global/config/country-code.json   [{country, code}]
 *   GET  /aboutus.html, /protocol.html, /privacy.html, /youzan.html (the Youzan shop)   the pages
 *        (HTML) of data.json's pages
 *   GET  /ai/...                            the AI column's page (HTML): says that no AI service is here
 *   GET  /sport/sport_detail?sportID=      a sports event's page (HTML) of data.json's sports: its
 *        name, time, place and introduction; on load it hands the event to the app's bridge
 *        (activites_app.pushSportId), and its 导航 link the event's id and place (startNavigation)
 *   GET  /api/getIPLBSAddress               {ip, nation, province, city, district}: the place of
 *        the asking address in ipLocations ("*" for any other)
 *   GET  /api/getMallUrl?uid=               {success, url}: the points mall's page for the user
 *   GET  /mall?uid=                         the points mall (HTML): the user's points and the goods
 *   POST /api/jifenBehavior (uid, newsId, type)  {success, score, msg}: jifenRules' points for the
 *        kind of act on an article (newsId one of data.json's), once an item a user; stored as a "jifen"
 *        record {uid, type, newsId, score}
 *   GET  /myScore?uid=                      the user's points and what earned them (HTML)
 *   GET  /invitecode_share?code=            the invite page of a user's invite code (HTML)
 *   GET  /api/myPayList?uid=&pageNum=       PayCommentBean {success, list}: the user's
 *        appreciations (data.json's payments and "payment" records), newest first, 10 a page from 0
 *   GET  /api/getArticlePayList?aid=        the same for one article
 *   GET  /api/myReadHistory?uid=&historyType=&lastFileID=  {list, hasMore}: the articles the user
 *        opened (the article_open and content_click statistics of /api/analytics), last opened
 *        first, 10 after lastFileID; courses and books (historyType 1, 2): none in the data
 *   GET  /api/scanQrLogin?sessionId=&key=   {list[{title, url}]}: the links of the QR code in the
 *        picture named by sessionId or key (qrCodes; a link that is a path is on this server)
 *   GET  /media/{name}                      a media file beside this class (clip.mp4: a 1 s video;
 *        forum.apk: an empty archive, the package of the newer version that the config's androidUrl names;
 *        political_city.png: the 市政府 column's picture, a plain blue band; p1.png to p3.png: plain
 *        pictures of the picture sets);
 *        the data name it by its path ("videoUrl": "/media/clip.mp4"), which the answers send
 *        with this server's address
 *   GET  /pic/{name}                        the same files, at the path the app names them on the
 *        picture host (default_tab_icon.png: the tabs' default icon, a plain grey disc)
 *   GET  /activeSub/{fileID}_x.html         an activity's sign-up form (HTML)
 *   POST /api/activity/signUp (fileID, uid, name, phone)  {success, msg}: an "activitySignUp"
 *        record, the one SocialApi's cancel and my-activities read; one a user, SocialApi's
 *        activities only
 */
public class SiteApi implements ForumServer.Api {

    private ForumServer server;

    private JsonArray data(String key) {
        JsonElement e = server.data().get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static ForumServer.Answer page(String title, String body) {
        return ForumServer.Answer.html("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject article(String aid) {
        for (JsonElement e : data("articles")) {
            if (text(e.getAsJsonObject(), "fileID").equals(aid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String nickName(String uid) {
        List<Map<String, String>> users = server.select("user", "uid", uid);
        return users.isEmpty() ? "用户" + uid : users.get(0).getOrDefault("nickName", "用户" + uid);
    }

    /** Appreciations of data.json and posted ones, newest first, as PayCommentBean items. */
    private List<JsonObject> payments(String field, String value) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data("payments")) {
            all.add(e.getAsJsonObject().deepCopy());
        }
        for (Map<String, String> p : server.records("payment")) {
            all.add(new com.google.gson.Gson().toJsonTree(p).getAsJsonObject());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all) {
            if (text(p, field).equals(value)) {
                JsonObject a = article(text(p, "aid"));
                JsonObject item = new JsonObject();
                item.addProperty("aid", ForumServer.intOf(text(p, "aid"), 0));
                item.addProperty("articalTitle", a == null ? "" : text(a, "title"));
                item.addProperty("uid", ForumServer.intOf(text(p, "uid"), 0));
                item.addProperty("nickName", nickName(text(p, "uid")));
                item.addProperty("faceUrl", "");
                item.addProperty("payAmount", ForumServer.intOf(text(p, "payAmount"), 0));
                item.addProperty("payTime", text(p, "payTime"));
                item.addProperty("payStatus", ForumServer.intOf(text(p, "payStatus"), 0));
                item.addProperty("payChannel", text(p, "payChannel"));
                out.add(item);
            }
        }
        out.sort((x, y) -> text(y, "payTime").compareTo(text(x, "payTime")));
        return out;
    }

    /** The user's points: the sum of the "jifen" records (the account's scores and the score page both show it). */
    static int points(ForumServer server, String uid) {
        int sum = 0;
        for (Map<String, String> j : server.select("jifen", "uid", uid)) {
            sum += ForumServer.intOf(j.get("score"), 0);
        }
        return sum;
    }

    @Override
    public void register(ForumServer server) {
        this.server = server;
        server.handle("/global/config/country-code.json", r -> ForumServer.Answer.json(data("countryCodes")));
        for (String name : new String[]{"aboutus", "protocol", "privacy", "youzan"}) {
            server.handle("/" + name + ".html", r -> {
                JsonObject p = server.data().getAsJsonObject("pages").getAsJsonObject(name);
                return page(text(p, "title"), text(p, "body"));
            });
        }
        // the AI column's page (its link is "/ai/chat"): no AI service stands behind it here
        server.handle("/ai/", r -> page("AI助手", "<p>这里是服务替身，没有 AI 服务：问题不会得到回答。</p>"));
        // a sports event's page, the one that a list's sports item (ad type 70) links to
        server.handle("/sport/sport_detail", r -> {
            for (JsonElement e : data("sports")) {
                JsonObject s = e.getAsJsonObject();
                if (text(s, "sportID").equals(r.param("sportID"))) {
                    // SportDetailFragment shares pushSportId's third value as the share's picture (none here) and
                    // the fourth as its text; Gson's JSON escapes <, > and &, so it is safe inside the script
                    Gson gson = new Gson();
                    JsonObject navigation = new JsonObject();
                    navigation.add("sportID", s.get("sportID"));
                    navigation.addProperty("place", text(s, "place"));
                    return page(text(s, "name"), "<p>时间：" + esc(text(s, "time")) + "</p><p>地点：" + esc(text(s, "place"))
                            + " <a href=\"#\" onclick=\"sportNavigation();return false\">导航</a></p><p>" + esc(text(s, "intro")) + "</p>"
                            + "<script>function sportNavigation(){activites_app.startNavigation(" + gson.toJson(gson.toJson(navigation)) + ")}"
                            + "if(window.activites_app){activites_app.pushSportId(" + gson.toJson(text(s, "sportID")) + ","
                            + gson.toJson(text(s, "name")) + ",\"\"," + gson.toJson(text(s, "intro")) + ")}</script>");
                }
            }
            return ForumServer.Answer.error(404, "no sport " + r.param("sportID"));
        });
        server.handle("/api/getIPLBSAddress", r -> {
            JsonObject any = null;
            for (JsonElement e : data("ipLocations")) {
                String ip = text(e.getAsJsonObject(), "ip");
                if (ip.equals(r.remoteIp)) {
                    return ForumServer.Answer.json(e);
                }
                any = "*".equals(ip) ? e.getAsJsonObject() : any;
            }
            if (any == null) {
                return ForumServer.Answer.error(404, "no location for " + r.remoteIp);
            }
            JsonObject place = any.deepCopy();
            place.addProperty("ip", r.remoteIp);
            return ForumServer.Answer.json(place);
        });
        server.handle("/api/getMallUrl", r -> ForumServer.Answer.json(ForumServer.map("success", true,
                "url", r.baseUrl + "/mall" + (r.param("uid").isEmpty() ? "" : "?uid=" + r.param("uid")))));
        server.handle("/mall", r -> {
            String uid = r.param("uid");
            StringBuilder body = new StringBuilder("<p>" + (uid.isEmpty() ? "登录后可用积分兑换" : "我的积分：" + points(server, uid)) + "</p><ul>");
            for (JsonElement e : data("mallGoods")) {
                JsonObject g = e.getAsJsonObject();
                body.append("<li>").append(esc(text(g, "name"))).append(" · ").append(text(g, "score")).append("积分</li>");
            }
            return page("积分商城", body.append("</ul>").toString());
        });
        server.handle("/myScore", r -> {
            String uid = r.param("uid");
            StringBuilder body = new StringBuilder("<p>我的积分：" + points(server, uid) + "</p><ul>");
            for (Map<String, String> j : server.select("jifen", "uid", uid)) {
                JsonObject rule = server.data().getAsJsonObject("jifenRules").getAsJsonObject(j.get("type"));
                body.append("<li>").append(esc(text(rule, "name"))).append(" +").append(j.get("score")).append("</li>");
            }
            return page("我的积分", body.append("</ul>").toString());
        });
        server.handle("/invitecode_share", r -> {
            String code = r.param("code");
            String uid = code.startsWith("YQ") ? code.substring(2) : "";
            if (server.select("user", "uid", uid).isEmpty()) {
                return ForumServer.Answer.error(404, "no invite code " + code);
            }
            return page("邀请好友", "<p>" + esc(nickName(uid)) + "邀请你加入" + esc(text(server.data().getAsJsonObject("config"), "appName"))
                    + "</p><p>邀请码：" + esc(code) + "</p>");
        });
        server.handle("/api/jifenBehavior", r -> {
            String uid = r.param("uid");
            String type = r.param("type");
            JsonElement rule = server.data().getAsJsonObject("jifenRules").get(type);
            if (ForumServer.intOf(uid, 0) <= 0 || rule == null || article(r.param("newsId")) == null) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "score", 0, "msg", "无效的积分行为"));
            }
            if (!server.select("jifen", "uid", uid, "type", type, "newsId", r.param("newsId")).isEmpty()) {
                return ForumServer.Answer.json(ForumServer.map("success", true, "score", 0, "msg", "已获得过该积分"));
            }
            JsonObject o = rule.getAsJsonObject();
            server.store("jifen", r, "score", text(o, "score"));
            return ForumServer.Answer.json(ForumServer.map("success", true, "score", o.get("score").getAsInt(),
                    "msg", text(o, "name") + " +" + text(o, "score") + "积分"));
        });
        server.handle("/api/myPayList", r -> {
            List<JsonObject> all = payments("uid", r.param("uid"));
            int from = Math.max(0, r.intParam("pageNum", 0)) * 10;
            return ForumServer.Answer.json(ForumServer.map("success", true,
                    "list", all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size()))));
        });
        server.handle("/api/getArticlePayList", r -> ForumServer.Answer.json(ForumServer.map("success", true,
                "list", payments("aid", r.param("aid")))));
        server.handle("/api/myReadHistory", r -> {
            Set<String> opened = new LinkedHashSet<>();
            List<Map<String, String>> events = server.select("event", "uid", r.param("uid", "-"));
            for (int i = events.size() - 1; i >= 0; i--) {
                Map<String, String> e = events.get(i);
                String kind = e.getOrDefault("event", "");
                if (("article_open".equals(kind) || "content_click".equals(kind)) && article(e.getOrDefault("contentId", "")) != null) {
                    opened.add(e.get("contentId"));
                }
            }
            List<String> ids = new ArrayList<>(r.param("historyType").matches("[12]") ? new ArrayList<>() : opened);
            int from = ids.indexOf(r.param("lastFileID")) + 1;
            JsonArray list = new JsonArray();
            for (int i = from; i < ids.size() && list.size() < 10; i++) {
                JsonObject a = article(ids.get(i)).deepCopy();
                a.remove("content");
                a.addProperty("contentUrl", r.baseUrl + "/article/" + ids.get(i) + ".html");
                list.add(a);
            }
            return ForumServer.Answer.json(ForumServer.map("list", list, "hasMore", from + list.size() < ids.size()));
        });
        server.handle("/api/scanQrLogin", r -> {
            for (JsonElement e : data("qrCodes")) {
                String image = text(e.getAsJsonObject(), "image");
                if (!image.isEmpty() && (r.param("sessionId").endsWith(image) || r.param("key").endsWith(image))) {
                    JsonArray links = e.getAsJsonObject().getAsJsonArray("list").deepCopy();
                    for (JsonElement link : links) {
                        String url = text(link.getAsJsonObject(), "url");
                        link.getAsJsonObject().addProperty("url", url.startsWith("/") ? r.baseUrl + url : url);
                    }
                    return ForumServer.Answer.json(ForumServer.map("list", links));
                }
            }
            return ForumServer.Answer.json(ForumServer.map("list", new JsonArray()));
        });
        ForumServer.Endpoint media = r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            InputStream in = name.matches("[A-Za-z0-9_-]+\\.[a-z0-9]+") ? SiteApi.class.getResourceAsStream(name) : null;
            if (in == null) {
                return ForumServer.Answer.error(404, "no media " + name);
            }
            try (InputStream file = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = file.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new ForumServer.Answer(200, name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", out.toByteArray());
            }
        };
        server.handle("/media/", media);
        server.handle("/pic/", media);
        registerSignUp(server);
    }

    private JsonObject activity(String fileID) {
        JsonObject social = server.data().getAsJsonObject("social");   // SocialApi's data, with what was added in memory
        if (social == null) {
            InputStream in = SiteApi.class.getResourceAsStream("social.json");
            social = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : social.getAsJsonArray("activities")) {
            if (text(e.getAsJsonObject(), "fileID").equals(fileID)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void registerSignUp(ForumServer server) {
        server.handle("/activeSub/", r -> {
            String id = r.path.substring("/activeSub/".length()).replaceAll("_.*", "");
            JsonObject a = activity(id);
            if (a == null) {
                return ForumServer.Answer.error(404, "no activity " + id);
            }
            return page(text(a, "title"), "<form id=\"f\"><input name=\"name\" placeholder=\"姓名\"><input name=\"phone\" placeholder=\"手机号\"></form>"
                    + "<script>function activeSubmit(){var f=document.getElementById('f');"
                    + "var b='fileID=" + id + "&uid=" + r.param("uid").replaceAll("\\D", "") + "&name='+encodeURIComponent(f.name.value)+'&phone='+encodeURIComponent(f.phone.value);"
                    + "fetch('/api/activity/signUp',{method:'POST',headers:{'Content-Type':'application/x-www-form-urlencoded'},body:b})"
                    + ".then(function(x){return x.json()}).then(function(j){if(j.success){activites_app.submitSuccess(true)}else{alert(j.msg)}})}</script>");
        });
        server.handle("/api/activity/signUp", r -> {
            String id = r.param("fileID");
            String uid = r.param("uid");
            if (ForumServer.intOf(uid, 0) <= 0) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "请先登录"));
            }
            if (activity(id) == null) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "活动不存在"));
            }
            if (r.param("name").trim().isEmpty() || r.param("phone").trim().isEmpty()) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "请填写姓名和手机号"));
            }
            if (!server.select("activitySignUp", "fileID", id, "uid", uid).isEmpty()) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "您已报名该活动"));
            }
            server.store("activitySignUp", r);
            return ForumServer.Answer.json(ForumServer.map("success", true, "msg", "报名成功"));
        });
    }
}
