// Stand-in for the app's back end (the maker's server cannot be had); see the class comment below.
package forumserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN of the app's back end (the maker's server cannot be had), for the tests and the start
 * command: JDK com.sun.net.httpserver on 127.0.0.1. Its data are the made-up columns, articles,
 * ads, hot words and config of data.json (on the class path beside this class); what is posted is
 * stored in memory and answered with afterwards.
 *
 * Start: ForumServer.start(0) (0 = a free port), getBaseUrl() gives "http://127.0.0.1:PORT", which
 * the app reads from the system property "forum.server"; stop() ends it. main(port) runs it alone.
 *
 * Endpoints (parameters from the query or a form body; answers JSON unless said):
 *   GET  /api/getConfig                 the config (ConfigResponse; ucUrl/configUrl/mallUrl/duibaMallUrl
 *                                       and youZanMallUrl, the shop page of SiteApi, = this server)
 *   GET  /api/getColumns?cid=           {column, columns}: the column and its visible sub-columns,
 *                                       each with its own sub-columns in "columns" (so the answer is
 *                                       a ColumnsResponse and a ColumnClassifyResponse); cid 0 or
 *                                       empty = the root, whose children are the home tabs; and
 *                                       "channels": data.json's channel groups of that column
 *   GET|POST /api/getColumnDy?cid=      the column alone
 *   GET  /api/getArticles?cid=&lastFileID=&rowNumber=&count=&isTop=
 *                                       a page of the column's articles (and its sub-columns'):
 *                                       {list, recLastID, rowNumber, hasMore}; after lastFileID when
 *                                       given, else from offset rowNumber; count default 10
 *   GET  /api/getArticle?aid=           the article (with content HTML and live counts)
 *   GET  /article/{aid}.html            the article page: ends with "var gArticleJson = {...}" (its
 *                                       "/media/..." pictures sent with this server's address)
 *   GET  /news_detail?newsid={aid}_x    the article's share page (HTML); the same for special_detail,
 *                                       link_detail, live_detail, adv_detail, epaper_detail and
 *                                       /detailsvd/{aid}_{cid}_x.html
 *   GET  /api/getAdvs?cid=              {success, list}: the ads of the column
 *   GET  /api/getHotSearch              {wordList[{title}], topicList, articleList}
 *   GET  /api/getClassTags              [ClassTagBean...]: the interest tags (data.json's classTags)
 *   GET  /api/getTipOffClasses?type=    [{id, name}]: the tip classes of that kind ("1" list, "2" form)
 *   GET  /api/getTipOffs?classID=&reporterID=&lastID=&rowNumber=
 *                                       {list, lastID, rowNumber, hasMore, msg}: the tips posted to
 *                                       /api/submitTipOff (HomeApi), newest first, 10 a page
 *   GET  /api/getToken                  {success, token}: a new request token
 *   POST /api/event, /api/newsAnalytics, /api/analytics   stored; {success:true}
 *   POST /api/feedBack (sid, content, userID, userName, deviceInfo)   stored; {success}.
 *                                       GET /api/getFeedBacks?sid= {list}
 *   POST /api/submitComment (id|articleID, content, uid, userName, parentID)  {success, commentID};
 *                                       stored with ipLocation, the city of the address in ipLocations
 *   GET  /api/getComments?id=&lastID=&count=  {list}: the article's comments, newest first
 *   POST /api/praise (id, uid, sourceType)  {success, countPraise, isPraise}: countPraise as the item's stat
 *                                       gives it (/api/activity/stat for sourceType 10, else /api/getArticleStat)
 *   GET  /api/getArticleStat?aid=&uid=  {success, countClick, countPraise, countDiscuss, isPraise, isCollect}
 *                                       (also an area's own articles, as statArticles lets it: the audio);
 *                                       asked by a guest (uid 0), countPraise leaves out the guests' likes
 *                                       sent from the asking address (the guest's page adds its own)
 *   (accounts, register and log-in: UserApi; pages, points, pay lists and the like: SiteApi)
 *   POST /subscribe/subColFollowDy (cid[,cid], uid, type 1 sub / 0 unsub, deviceID; header nonce)
 *                                       encrypted {type, cids[{cid, success, msg}]}
 *   GET  /api/getMySubscribe?uid=       {list}: the subscribed columns
 *   POST /api/logout (deviceID; header nonce)  encrypted {success, msg}
 *   POST /api/upload?module=&type=&name= (the body is the file)  {success, url}
 *   GET  /files/{id}/{name}             an uploaded file
 *        (?x-oss-process=image/info: {FileSize, ImageWidth, ImageHeight}, each {value}, as the picture
 *        store tells them)
 * A JSON answer's text "/media/..." (a media file of SiteApi, as the data name it), and a "linkUrl" or
 * "liveAddress" that is a path, is sent as this server's address. data.json's "records" are the
 * records that the server starts with (tips, contributions, comments, a user with points, blocked
 * users and payments). Encrypted answers are what StringUtils.decrypt reads: Base64(IV + AES/CBC/PKCS5(json)) under
 * SHA-256(nonce + ":" + deviceID)[0..16].
 *
 * Other parts add endpoints in their own class forumserver.&lt;Area&gt;Api implementing
 * ForumServer.Api: a public no-argument constructor and register(server), which calls
 * server.handle("/api/xyz", request -&gt; ...) for each path (a path ending in "/" serves all paths
 * under it); data() is data.json, records(kind) a list of what was stored, answers are
 * Answer.json(object) etc. Every class of this package whose name ends in "Api" is found and
 * registered at start; nothing here needs changing.
 */
public class ForumServer {

    /** A handler class of one area's endpoints. */
    public interface Api {
        void register(ForumServer server);
    }

    /** The code of one endpoint. */
    public interface Endpoint {
        Answer answer(Request request) throws Exception;
    }

    private static final Gson gson = new Gson();

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> records = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<java.util.function.Function<String, JsonObject>> statArticles = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    private ForumServer(int port) throws IOException {
        data = loadData();
        // the lists' made-up entries that the handlers keep as records (data.json's "records": the
        // tips on the tip wall, the published contributions, the comments and live posts, a user's
        // points, blocks and payments)
        JsonObject seeds = data.has("records") ? data.getAsJsonObject("records") : new JsonObject();
        for (String kind : seeds.keySet()) {
            for (JsonElement e : seeds.getAsJsonArray(kind)) {
                Map<String, String> record = new LinkedHashMap<>();
                e.getAsJsonObject().entrySet().forEach(f -> record.put(f.getKey(), f.getValue().getAsString()));
                records(kind).add(record);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "forum-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        registerCore();
        for (Api api : findApis()) {
            api.register(this);
        }
    }

    public static ForumServer start(int port) throws IOException {
        ForumServer server = new ForumServer(port);
        server.http.start();
        return server;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ForumServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("forum server at " + server.getBaseUrl());
    }

    // ---------------------------------------------------------------- for the handler classes

    /** Serves path with endpoint; the endpoint it replaces (a test can hold an answer back with it). */
    public Endpoint handle(String path, Endpoint endpoint) {
        return endpoints.put(path, endpoint);
    }

    /** data.json. */
    public JsonObject data() {
        return data;
    }

    /** What was stored under kind ("comment", "feedback", ...), in posting order. */
    public List<Map<String, String>> records(String kind) {
        return records.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Stores the request's parameters (plus the given fields) as a record of kind; returns it. */
    public Map<String, String> store(String kind, Request request, String... fields) {
        Map<String, String> record = new LinkedHashMap<>(request.params);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            record.put(fields[i], fields[i + 1]);
        }
        records(kind).add(record);
        return record;
    }

    /**
     * Lets an area's own articles (the audio of MediaApi...) have counts and the reader's praise
     * and collect state at /api/getArticleStat: finder gives the article of an id ({fileID,
     * countClick}) or null.
     */
    public void statArticles(java.util.function.Function<String, JsonObject> finder) {
        statArticles.add(finder);
    }

    public synchronized int newId() {
        return nextId++;
    }

    /** A request: its method, path, parameters (query and form body), headers and body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;
        public final byte[] bytes;
        public final String baseUrl;
        /** The asking machine's address. */
        public String remoteIp = "";

        Request(String method, String path, String query, byte[] bytes, String baseUrl) {
            this.method = method;
            this.path = path;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.baseUrl = baseUrl;
            parseForm(query, params);
            if (!body.trim().startsWith("{") && !path.equals("/api/upload")) {
                parseForm(body, params);
            }
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int intParam(String name, int fallback) {
            return intOf(param(name), fallback);
        }

        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return "";
        }
    }

    /** An answer: status, content type and body. */
    public static class Answer {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Answer(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer json(Object value) {
            return new Answer(200, "application/json; charset=utf-8", value instanceof String ? (String) value : gson.toJson(value));
        }

        public static Answer html(String page) {
            return new Answer(200, "text/html; charset=utf-8", page);
        }

        public static Answer text(String text) {
            return new Answer(200, "text/plain; charset=utf-8", text);
        }

        public static Answer error(int status, String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("msg", msg);
            return new Answer(status, "application/json; charset=utf-8", gson.toJson(o));
        }
    }

    /** The encrypted answer of a signed request (see the class comment). */
    public static Answer encrypted(Request request, Object value) throws Exception {
        String json = value instanceof String ? (String) value : gson.toJson(value);
        String nonce = request.header("nonce").isEmpty() ? request.param("nonce") : request.header("nonce");
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest((nonce + ":" + request.param("deviceID")).getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hash, 0, 16, "AES"), new IvParameterSpec(iv));
        byte[] ct = c.doFinal(json.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[16 + ct.length];
        System.arraycopy(iv, 0, all, 0, 16);
        System.arraycopy(ct, 0, all, 16, ct.length);
        return Answer.text(java.util.Base64.getEncoder().encodeToString(all));
    }

    // ---------------------------------------------------------------- the core endpoints

    private void registerCore() {
        handle("/api/getConfig", r -> {
            JsonObject config = data.getAsJsonObject("config").deepCopy();
            config.addProperty("ucUrl", r.baseUrl + "/api/");
            config.addProperty("configUrl", r.baseUrl);
            config.addProperty("mallUrl", r.baseUrl + "/mall");
            config.addProperty("duibaMallUrl", r.baseUrl + "/mall");
            config.addProperty("youZanMallUrl", r.baseUrl + "/youzan.html");
            return Answer.json(config);
        });
        handle("/api/getColumns", r -> {
            JsonObject column = column(r.param("cid"));
            if (column == null) {
                return Answer.error(404, "no column " + r.param("cid"));
            }
            JsonArray columns = new JsonArray();
            for (JsonObject c : children(column.get("columnID").getAsInt())) {
                if (c.get("isHide").getAsInt() == 0) {
                    JsonArray grandChildren = new JsonArray();
                    for (JsonObject g : children(c.get("columnID").getAsInt())) {
                        grandChildren.add(g);
                    }
                    c.addProperty("hasSubColumn", grandChildren.size() == 0 ? 0 : 1);
                    c.add("columns", grandChildren);
                    columns.add(c);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("column", column);
            answer.add("columns", columns);
            JsonArray channels = new JsonArray();
            for (JsonElement e : data.has("channels") ? data.getAsJsonArray("channels") : new JsonArray()) {
                if (e.getAsJsonObject().get("columnID").equals(column.get("columnID"))) {
                    channels.add(e);
                }
            }
            answer.add("channels", channels);
            return Answer.json(answer);
        });
        handle("/api/getColumnDy", r -> {
            JsonObject column = column(r.param("cid"));
            return column == null ? Answer.error(404, "no column " + r.param("cid")) : Answer.json(column);
        });
        handle("/api/getArticles", this::articles);
        handle("/api/getArticle", r -> {
            JsonObject article = article(r.intParam("aid", -1));
            if (article == null) {
                return Answer.error(404, "no article " + r.param("aid"));
            }
            JsonObject answer = withStats(r, article, true);
            putClosedFlags(article, answer);
            // the article page unboxes its counts and type as numbers
            for (String key : new String[]{"countClick", "countPraise", "countDiscuss", "articleType"}) {
                answer.addProperty(key, intOf(answer.get(key).getAsString(), 0));
            }
            return Answer.json(answer);
        });
        handle("/article/", r -> {
            int aid = intOf(r.path.replaceAll("\\D", ""), -1);
            JsonObject article = article(aid);
            if (article == null) {
                return Answer.error(404, "no article " + aid);
            }
            return Answer.html("<html><head><meta charset=\"utf-8\"><title>" + article.get("title").getAsString()
                    + "</title></head><body>" + article.get("content").getAsString()
                    + "<script>var gArticleJson = " + gson.toJson(withStats(r, article, true))
                    .replace("\"/media/", "\"" + r.baseUrl + "/media/"));
        });
        Endpoint sharePage = r -> {
            String id = r.path.startsWith("/detailsvd/") ? r.path.substring(11) : r.param("newsid");
            JsonObject article = article(intOf(id.replaceAll("_.*", ""), -1));
            if (article == null) {
                return Answer.error(404, "no article " + id);
            }
            return Answer.html("<html><head><meta charset=\"utf-8\"><title>" + article.get("title").getAsString()
                    + "</title></head><body><h1>" + article.get("title").getAsString() + "</h1>"
                    + article.get("content").getAsString() + "</body></html>");
        };
        for (String page : new String[]{"/news_detail", "/special_detail", "/link_detail", "/live_detail", "/adv_detail",
                "/epaper_detail", "/detailsvd/"}) {
            handle(page, sharePage);
        }
        handle("/api/getAdvs", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("advs")) {
                if (e.getAsJsonObject().get("columnID").getAsString().equals(r.param("cid"))) {
                    list.add(e);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("msg", "");
            answer.add("list", list);
            return Answer.json(answer);
        });
        handle("/api/getHotSearch", r -> {
            JsonArray words = new JsonArray();
            for (JsonElement w : data.getAsJsonArray("hotWords")) {
                JsonObject o = new JsonObject();
                o.add("title", w);
                words.add(o);
            }
            JsonObject answer = new JsonObject();
            answer.add("wordList", words);
            answer.add("topicList", new JsonArray());
            answer.add("articleList", new JsonArray());
            return Answer.json(answer);
        });
        handle("/api/getClassTags", r -> Answer.json(data.getAsJsonArray("classTags")));
        handle("/api/getTipOffClasses", r -> {
            JsonArray classes = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("tipOffClasses")) {
                if (Arrays.asList(e.getAsJsonObject().get("types").getAsString().split(",")).contains(r.param("type"))) {
                    classes.add(e);
                }
            }
            return Answer.json(classes);
        });
        handle("/api/getTipOffs", r -> {
            int classID = r.intParam("classID", 0);
            int reporterID = r.intParam("reporterID", 0);
            int lastID = r.intParam("lastID", 0);
            List<Map<String, String>> all = select("tipOff");
            Collections.reverse(all);
            List<Map<String, String>> page = new ArrayList<>();
            boolean more = false;
            for (Map<String, String> t : all) {
                if ((classID > 0 && intOf(t.getOrDefault("classifyID", "0"), 0) != classID)
                        || (reporterID > 0 && intOf(t.getOrDefault("reporterID", "0"), 0) != reporterID)
                        || (lastID > 0 && intOf(t.get("id"), 0) >= lastID)) {
                    continue;
                }
                if (page.size() == 10) {
                    more = true;
                    break;
                }
                page.add(t);
            }
            int lastShown = page.isEmpty() ? lastID : intOf(page.get(page.size() - 1).get("id"), 0);
            return Answer.json(map("list", page, "lastID", lastShown, "rowNumber", r.intParam("rowNumber", 0) + page.size(),
                    "hasMore", more, "msg", page.isEmpty() ? "暂无报料" : ""));
        });
        handle("/api/getToken", r -> {
            byte[] b = new byte[12];
            random.nextBytes(b);
            String token = "tk" + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
            store("token", r, "token", token);
            return Answer.json(map("success", true, "token", token));
        });
        Endpoint event = r -> {
            store("event", r, "path", r.path);
            return Answer.json(map("success", true));
        };
        handle("/api/event", event);
        handle("/api/newsAnalytics", event);
        handle("/api/analytics", event);
        handle("/api/feedBack", r -> {
            if (r.param("content").trim().isEmpty()) {
                return Answer.json(map("success", false, "msg", "empty feedback"));
            }
            store("feedback", r, "createTime", String.valueOf(System.currentTimeMillis()));
            return Answer.json(map("success", true));
        });
        handle("/api/getFeedBacks", r -> Answer.json(map("list", select("feedback", "sid", r.param("sid")))));
        handle("/api/submitComment", r -> {
            String id = r.param("articleID", r.param("id"));
            if (id.isEmpty() || r.param("content").trim().isEmpty()) {
                return Answer.json(map("success", false, "msg", "no article or content"));
            }
            String commentID = String.valueOf(newId());
            // the writer's name is the account's when the app sends none; the place is the one ipLocations names for the address
            List<Map<String, String>> users = select("user", "uid", r.param("uid", r.param("userID")));
            String name = !r.param("userName").isEmpty() || users.isEmpty() ? r.param("userName")
                    : users.get(0).getOrDefault("nickName", "用户" + users.get(0).get("uid"));
            store("comment", r, "articleID", id, "commentID", commentID, "userName", name, "ipLocation", place(r.remoteIp),
                    "createTime", now());
            return Answer.json(map("success", true, "msg", "评论成功", "commentID", commentID));
        });
        handle("/api/getComments", r -> {
            List<Map<String, String>> all = select("comment", "articleID", r.param("id", r.param("articleID")));
            Collections.reverse(all);
            int lastID = r.intParam("lastID", 0);
            int count = r.intParam("count", 20);
            List<Map<String, String>> page = new ArrayList<>();
            for (Map<String, String> c : all) {
                if ((lastID <= 0 || Integer.parseInt(c.get("commentID")) < lastID) && page.size() < count) {
                    Map<String, String> row = new LinkedHashMap<>(c);
                    row.putIfAbsent("ipLocation", ""); // every row has the field the list reads (shipped ones name no place)
                    page.add(row);
                }
            }
            return Answer.json(map("list", page));
        });
        handle("/api/praise", r -> {
            String id = r.param("id", r.param("articleID"));
            boolean already = !select("praise", "id", id, "uid", r.param("uid")).isEmpty();
            if (!already) {
                store("praise", r, "id", id, "ip", r.remoteIp);
            }
            // the count that the item's own stat answer gives: an event's (sourceType 10: its shipped likes
            // with those stored) or an article's; an item with no stat answer counts the likes stored
            boolean activity = "10".equals(r.param("sourceType"));
            String statPath = activity ? "/api/activity/stat" : "/api/getArticleStat";
            JsonObject stat = JsonParser.parseString(new String(endpoints.get(statPath).answer(new Request("GET", statPath,
                    (activity ? "fileID=" : "aid=") + id, new byte[0], r.baseUrl)).body, StandardCharsets.UTF_8)).getAsJsonObject();
            return Answer.json(map("success", !already, "msg", already ? "已点赞" : "点赞成功", "countPraise",
                    stat.has("countPraise") ? stat.get("countPraise").getAsInt() : select("praise", "id", id).size(), "isPraise", true));
        });
        handle("/api/getArticleStat", r -> {
            JsonObject article = article(r.intParam("aid", -1));
            for (int i = 0; article == null && i < statArticles.size(); i++) {
                article = statArticles.get(i).apply(r.param("aid"));
            }
            if (article == null) {
                return Answer.error(404, "no article " + r.param("aid"));
            }
            JsonObject stat = withStats(r, article, false);
            int own = "0".equals(r.param("uid")) ? select("praise", "id", r.param("aid"), "uid", "0", "ip", r.remoteIp).size() : 0;
            // collected: the reader's last collect (type 6) or uncollect (7) event on it was a collect
            String collect = "7";
            for (Map<String, String> e : select("event", "id", r.param("aid"), "uid", r.param("uid"))) {
                collect = "6".equals(e.get("type")) || "7".equals(e.get("type")) ? e.get("type") : collect;
            }
            return Answer.json(map("success", true, "countClick", stat.get("countClick").getAsInt(),
                    "countPraise", stat.get("countPraise").getAsInt() - own, "countDiscuss", stat.get("countDiscuss").getAsInt(),
                    "countShare", 0, "isPraise", !select("praise", "id", r.param("aid"), "uid", r.param("uid")).isEmpty(),
                    "isCollect", "6".equals(collect)));
        });
        handle("/subscribe/subColFollowDy", r -> {
            String type = r.param("type", "1");
            List<Map<String, Object>> cids = new ArrayList<>();
            for (String cid : r.param("cid").split(",")) {
                boolean known = !cid.trim().isEmpty() && column(cid) != null;
                List<Map<String, String>> mine = select("subscription", "uid", r.param("uid"), "cid", cid);
                if (known && "0".equals(type)) {
                    records("subscription").removeAll(mine);
                } else if (known && mine.isEmpty()) {
                    store("subscription", r, "cid", cid);
                }
                cids.add(map("cid", cid, "success", known,
                        "msg", !known ? "栏目不存在" : "0".equals(type) ? "取消订阅成功" : "订阅成功"));
            }
            return encrypted(r, map("type", type, "cids", cids));
        });
        handle("/api/getMySubscribe", r -> {
            JsonArray list = new JsonArray();
            for (Map<String, String> s : select("subscription", "uid", r.param("uid"))) {
                list.add(column(s.get("cid")));
            }
            return Answer.json(map("success", true, "list", list));
        });
        handle("/api/logout", r -> {
            store("logout", r);
            return encrypted(r, map("success", true, "msg", "退出成功"));
        });
        handle("/api/upload", r -> {
            if (r.bytes.length == 0) {
                return Answer.json(map("success", false, "msg", "empty file"));
            }
            String id = String.valueOf(newId());
            files.put(id, r.bytes);
            String name = r.param("name", "file").replaceAll("[^A-Za-z0-9._-]", "_");
            store("upload", r, "id", id, "size", String.valueOf(r.bytes.length));
            return Answer.json(map("success", true, "url", r.baseUrl + "/files/" + id + "/" + name));
        });
        handle("/files/", r -> {
            byte[] file = files.get(r.path.split("/")[2]);
            if (file != null && "image/info".equals(r.param("x-oss-process"))) {
                return imageInfo(file);
            }
            return file == null ? Answer.error(404, "no file " + r.path) : new Answer(200, "application/octet-stream", file);
        });
    }

    /** An uploaded picture's facts as the picture store tells them ("x-oss-process=image/info"). */
    private static Answer imageInfo(byte[] file) throws IOException {
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file));
        if (image == null) {
            return Answer.error(400, "not a picture");
        }
        return Answer.json(map("FileSize", map("value", String.valueOf(file.length)),
                "ImageWidth", map("value", String.valueOf(image.getWidth())),
                "ImageHeight", map("value", String.valueOf(image.getHeight()))));
    }

    private Answer articles(Request r) {
        JsonObject column = column(r.param("cid"));
        if (column == null) {
            return Answer.error(404, "no column " + r.param("cid"));
        }
        TreeSet<Integer> ids = new TreeSet<>();
        ids.add(column.get("columnID").getAsInt());
        for (JsonObject c : children(column.get("columnID").getAsInt())) {
            if (c.get("isHide").getAsInt() == 0) {
                ids.add(c.get("columnID").getAsInt());
            }
        }
        boolean topOnly = "1".equals(r.param("isTop"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (ids.contains(a.get("columnID").getAsInt()) && (!topOnly || "1".equals(a.get("isTop").getAsString()))) {
                all.add(a);
            }
        }
        int start = Math.max(0, r.intParam("rowNumber", 0));
        int lastFileID = r.intParam("lastFileID", 0);
        if (lastFileID > 0) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).get("fileID").getAsInt() == lastFileID) {
                    start = i + 1;
                }
            }
        }
        int count = Math.max(1, r.intParam("count", 10));
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + count); i++) {
            JsonObject item = withStats(r, all.get(i), false);
            item.remove("content");
            list.add(item);
        }
        int end = start + list.size();
        return Answer.json(map("list", list, "recLastID", 0, "rowNumber", end, "hasMore", end < all.size()));
    }

    // ---------------------------------------------------------------- data

    private JsonObject column(String cid) {
        int id;
        try {
            id = cid == null || cid.trim().isEmpty() ? 0 : Integer.parseInt(cid.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject();
            if (id == 0 ? c.get("parentID").getAsInt() == 0 : c.get("columnID").getAsInt() == id) {
                JsonObject copy = c.deepCopy();
                copy.addProperty("hasSubColumn", children(c.get("columnID").getAsInt()).isEmpty() ? 0 : 1);
                return copy;
            }
        }
        return null;
    }

    private List<JsonObject> children(int parentID) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parentID").getAsInt() == parentID && c.get("columnID").getAsInt() != parentID) {
                list.add(c.deepCopy());
            }
        }
        return list;
    }

    /** The city that data.json's ipLocations names for the address (its own entry, else "*"), after a space; "" when none. */
    private String place(String ip) {
        String any = "";
        for (JsonElement e : data.getAsJsonArray("ipLocations")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("ip").getAsString().equals(ip)) {
                return " " + o.get("city").getAsString();
            }
            any = "*".equals(o.get("ip").getAsString()) ? " " + o.get("city").getAsString() : any;
        }
        return any;
    }

    /** The article of data.json, or a published member contribution (CreationApi) as an article. */
    private JsonObject article(int aid) {
        for (JsonElement e : data.getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("fileID").getAsInt() == aid) {
                return e.getAsJsonObject();
            }
        }
        for (Map<String, String> c : select("creation", "fileID", String.valueOf(aid), "status", "2")) {
            JsonObject a = gson.toJsonTree(c).getAsJsonObject();
            a.addProperty("columnID", c.get("cid"));
            a.addProperty("source", c.getOrDefault("author", ""));
            a.addProperty("abstract", c.getOrDefault("content", ""));
            return a;
        }
        return null;
    }

    /** A copy of the article with its page address and the counts of what was posted about it (likes: shipped and stored). */
    private JsonObject withStats(Request r, JsonObject article, boolean read) {
        String id = article.get("fileID").getAsString();
        if (read) {
            store("click", r, "id", id);
        }
        JsonObject a = article.deepCopy();
        // a link article (type 4) and a list's ad item (type 8) keep their own address (a path is on this server);
        // the others get their page
        String link = a.has("contentUrl") && ("4".equals(a.get("articleType").getAsString()) || "8".equals(a.get("articleType").getAsString()))
                ? a.get("contentUrl").getAsString() : "";
        a.addProperty("contentUrl", link.startsWith("/") ? r.baseUrl + link : !link.isEmpty() ? link
                : r.baseUrl + "/article/" + id + ".html");
        a.addProperty("countClick", String.valueOf(a.get("countClick").getAsInt() + select("click", "id", id).size()));
        a.addProperty("countPraise", String.valueOf((a.has("countPraise") ? a.get("countPraise").getAsInt() : 0) + select("praise", "id", id).size()));
        a.addProperty("countDiscuss", String.valueOf(select("comment", "articleID", id).size()));
        return a;
    }

    /** The stored records of kind whose fields equal the given name/value pairs (a copy). */
    public List<Map<String, String>> select(String kind, String... nameValues) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (records(kind)) {
            for (Map<String, String> rec : records(kind)) {
                boolean match = true;
                for (int i = 0; i + 1 < nameValues.length; i += 2) {
                    match &= nameValues[i + 1].equals(rec.get(nameValues[i]));
                }
                if (match) {
                    found.add(rec);
                }
            }
        }
        return found;
    }

    /** The detail answers give an article's closed flags as numbers, 0 where it has none. */
    static void putClosedFlags(JsonObject article, JsonObject answer) {
        for (String key : new String[]{"discussClosed", "shareClosed", "thumbsClosed"}) {
            JsonElement value = article.get(key);
            answer.addProperty(key, intOf(value == null || value.isJsonNull() ? "" : value.getAsString(), 0));
        }
    }

    /** The time now, as the app's lists read a stored time ("yyyy-MM-dd HH:mm:ss"). */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    public static int intOf(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    // ---------------------------------------------------------------- plumbing

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    readAll(exchange.getRequestBody()),
                    "http://" + exchange.getRequestHeaders().getFirst("Host"));
            request.remoteIp = exchange.getRemoteAddress().getAddress().getHostAddress();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                request.headers.put(h.getKey(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            Endpoint endpoint = endpoints.get(path);
            for (Map.Entry<String, Endpoint> e : endpoints.entrySet()) {
                // a path registered with a closing "/" serves everything under it
                if (endpoint == null && e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
                    endpoint = e.getValue();
                }
            }
            answer = endpoint == null ? Answer.error(404, "no endpoint " + path) : endpoint.answer(request);
            if (answer.contentType.startsWith("application/json")) {
                // the data name the media files this server serves by path ("/media/clip.mp4"), and a
                // column's link or live stream on this server by its path ("linkUrl": "/aboutus.html")
                answer = new Answer(answer.status, answer.contentType, new String(answer.body, StandardCharsets.UTF_8)
                        .replace("\"/media/", "\"" + request.baseUrl + "/media/")
                        .replace("\"linkUrl\":\"/", "\"linkUrl\":\"" + request.baseUrl + "/")
                        .replace("\"liveAddress\":\"/", "\"liveAddress\":\"" + request.baseUrl + "/"));
            }
        } catch (Exception e) {
            answer = Answer.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(pair, "");
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = ForumServer.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IOException("forumserver/data.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The classes forumserver.*Api beside this one (a folder or a jar of the class path). */
    private static List<Api> findApis() throws IOException {
        List<String> names = new ArrayList<>();
        URL here = ForumServer.class.getResource("ForumServer.class");
        if (here != null && "file".equals(here.getProtocol())) {
            String[] files = new File(URLDecoder.decode(here.getPath(), "UTF-8")).getParentFile().list();
            for (String f : files == null ? new String[0] : files) {
                names.add(f);
            }
        } else if (here != null && "jar".equals(here.getProtocol())) {
            Enumeration<JarEntry> entries = ((JarURLConnection) here.openConnection()).getJarFile().entries();
            while (entries.hasMoreElements()) {
                String n = entries.nextElement().getName();
                if (n.startsWith("forumserver/") && n.indexOf('/', 12) < 0) {
                    names.add(n.substring(12));
                }
            }
        }
        Collections.sort(names);
        List<Api> apis = new ArrayList<>();
        for (String n : names) {
            if (n.endsWith("Api.class") && !n.contains("$")) {
                try {
                    Class<?> c = Class.forName("forumserver." + n.substring(0, n.length() - 6));
                    if (Api.class.isAssignableFrom(c)) {
                        apis.add((Api) c.getDeclaredConstructor().newInstance());
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IOException("cannot register " + n, e);
                }
            }
        }
        return apis;
    }
}
