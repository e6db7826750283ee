package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see ForumServer): subscription columns (accounts). The
 * subscription columns of a column are its sub-columns in data.json; what a user subscribed is
 * what /subscribe/subColFollowDy stored ("subscription" records of uid and cid).
 *   GET /api/getRecSubColumns?cid=&uid=        {success, recName, recTag, subShowStyle, recSubCols}:
 *                                              the sub-columns the user has not subscribed
 *   GET /api/getSubColumns?cid=&uid=           {success, subCols, sortSubCols[{sortSubColum, subCols}]}
 *   GET /api/searchSubColumns?cid=&uid=&keyword=  {success, msg, subCols}: names containing keyword
 *   GET /api/getMySubColumns?uid=&cid=&rowNumber=  {success, sublist}: the user's subscribed
 *                                              columns (under cid when given), 10 a page from rowNumber
 *   GET /api/getMySubscribeArticles?uid=&cid=&offset=&count=  {success, sublist[{subcolumn,
 *                                              subArticallist}]}: those columns with their 3 newest articles
 *   GET /api/getSubColumnList?cid=&types=      {list}: articles of cid and its sub-columns whose
 *                                              articleType is one of types ("12,13")
 *   GET /api/getSubRanking?cid=&rankID=        {list}: the 20 hottest articles (countClick) of cid and its
 *                                              sub-columns, with their column's name and logo
 *                                              (columnName, columnImgUrl) and subDegree = countClick
 *                                              (the cards, articleType 110-113, left out; rankID picks nothing)
 */
public class SubscribeApi implements ForumServer.Api {

    private ForumServer server;

    @Override
    public void register(ForumServer server) {
        this.server = server;
        registerRanking(server);
        server.handle("/api/getRecSubColumns", r -> {
            String uid = r.param("uid");
            JsonArray rec = new JsonArray();
            for (JsonObject c : children(r.intParam("cid", 0))) {
                if (!subscribed(uid, c)) {
                    rec.add(item(c, uid));
                }
            }
            JsonObject parent = column(r.intParam("cid", 0));
            return ForumServer.Answer.json(ForumServer.map("success", true, "recName", parent == null ? "" : parent.get("columnName").getAsString(),
                    "recTag", "", "subShowStyle", "0", "recSubCols", rec));
        });
        server.handle("/api/getSubColumns", r -> {
            String uid = r.param("uid");
            JsonArray all = new JsonArray();
            JsonArray sorts = new JsonArray();
            for (JsonObject c : children(r.intParam("cid", 0))) {
                all.add(item(c, uid));
                List<JsonObject> subs = children(c.get("columnID").getAsInt());
                if (!subs.isEmpty()) {
                    JsonArray subCols = new JsonArray();
                    for (JsonObject s : subs) {
                        subCols.add(item(s, uid));
                    }
                    JsonObject sort = new JsonObject();
                    sort.add("sortSubColum", item(c, uid));
                    sort.add("subCols", subCols);
                    sorts.add(sort);
                }
            }
            return ForumServer.Answer.json(ForumServer.map("success", true, "subCols", all, "sortSubCols", sorts));
        });
        server.handle("/api/searchSubColumns", r -> {
            String uid = r.param("uid");
            String keyword = r.param("keyword").trim();
            JsonArray found = new JsonArray();
            for (JsonObject c : children(r.intParam("cid", 0))) {
                if (!keyword.isEmpty() && c.get("columnName").getAsString().contains(keyword)) {
                    found.add(item(c, uid));
                }
            }
            return ForumServer.Answer.json(ForumServer.map("success", true, "msg", found.size() == 0 ? "没有找到相关订阅号" : "", "subCols", found));
        });
        server.handle("/api/getMySubColumns", r -> {
            String uid = r.param("uid");
            List<JsonObject> mine = mine(uid, r.intParam("cid", 0));
            int from = Math.max(0, r.intParam("rowNumber", 0));
            JsonArray page = new JsonArray();
            for (int i = from; i < mine.size() && i < from + 10; i++) {
                JsonObject o = item(mine.get(i), uid);
                o.addProperty("flowID", i + 1);
                List<JsonObject> latest = articles(mine.get(i).get("columnID").getAsInt(), null);
                o.addProperty("updateTime", latest.isEmpty() ? "" : latest.get(0).get("publishTime").getAsString());
                page.add(o);
            }
            return ForumServer.Answer.json(ForumServer.map("success", true, "sublist", page));
        });
        server.handle("/api/getMySubscribeArticles", r -> {
            String uid = r.param("uid");
            List<JsonObject> mine = mine(uid, r.intParam("cid", 0));
            int from = Math.max(0, r.intParam("offset", 0));
            int count = Math.max(1, r.intParam("count", 10));
            JsonArray page = new JsonArray();
            for (int i = from; i < mine.size() && i < from + count; i++) {
                JsonArray latest = new JsonArray();
                for (JsonObject a : articles(mine.get(i).get("columnID").getAsInt(), null)) {
                    if (latest.size() < 3) {
                        latest.add(a);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("subcolumn", item(mine.get(i), uid));
                o.add("subArticallist", latest);
                page.add(o);
            }
            return ForumServer.Answer.json(ForumServer.map("success", true, "sublist", page));
        });
        server.handle("/api/getSubColumnList", r -> {
            List<String> types = Arrays.asList(r.param("types").split(","));
            int cid = r.intParam("cid", 0);
            JsonArray list = new JsonArray();
            for (JsonObject a : articles(cid, types)) {
                list.add(a);
            }
            for (JsonObject c : children(cid)) {
                for (JsonObject a : articles(c.get("columnID").getAsInt(), types)) {
                    list.add(a);
                }
            }
            return ForumServer.Answer.json(ForumServer.map("list", list));
        });
    }

    private void registerRanking(ForumServer server) {
        server.handle("/api/getSubRanking", r -> {
            int cid = r.intParam("cid", 0);
            List<JsonObject> all = new ArrayList<>(articles(cid, null));
            for (JsonObject c : children(cid)) {
                all.addAll(articles(c.get("columnID").getAsInt(), null));
            }
            all.removeIf(a -> a.get("articleType").getAsString().matches("11[0-3]")); // the cards (110-113) are not ranked
            all.sort((x, y) -> Integer.compare(ForumServer.intOf(y.get("countClick").getAsString(), 0), ForumServer.intOf(x.get("countClick").getAsString(), 0)));
            JsonArray list = new JsonArray();
            for (int i = 0; i < all.size() && i < 20; i++) {
                JsonObject a = all.get(i).deepCopy();
                JsonObject c = column(a.get("columnID").getAsInt());
                a.addProperty("columnImgUrl", c != null && c.has("imgUrl") ? c.get("imgUrl").getAsString() : "");
                a.addProperty("subDegree", a.get("countClick").getAsString());
                list.add(a);
            }
            return ForumServer.Answer.json(ForumServer.map("list", list));
        });
    }

    private JsonObject column(int cid) {
        for (JsonElement e : server.data().getAsJsonArray("columns")) {
            if (e.getAsJsonObject().get("columnID").getAsInt() == cid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> children(int cid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parentID").getAsInt() == cid && c.get("columnID").getAsInt() != cid) {
                list.add(c);
            }
        }
        return list;
    }

    private boolean subscribed(String uid, JsonObject c) {
        return !uid.isEmpty() && !server.select("subscription", "uid", uid, "cid", c.get("columnID").getAsString()).isEmpty();
    }

    /** The user's subscribed columns, in subscribing order; only cid's sub-columns when cid is set. */
    private List<JsonObject> mine(String uid, int cid) {
        List<JsonObject> list = new ArrayList<>();
        for (Map<String, String> s : server.select("subscription", "uid", uid)) {
            JsonObject c = column(ForumServer.intOf(s.get("cid"), -1));
            if (c != null && (cid == 0 || c.get("parentID").getAsInt() == cid) && !list.contains(c)) {
                list.add(c);
            }
        }
        return list;
    }

    /** The column's articles, newest first; only those of the given article types when types is set. */
    private List<JsonObject> articles(int cid, List<String> types) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("columnID").getAsString().equals(String.valueOf(cid)) && (types == null || types.contains(a.get("articleType").getAsString()))) {
                list.add(a);
            }
        }
        list.sort((x, y) -> y.get("publishTime").getAsString().compareTo(x.get("publishTime").getAsString()));
        return list;
    }

    private JsonObject item(JsonObject c, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("columnID", c.get("columnID").getAsInt());
        o.addProperty("columnName", c.get("columnName").getAsString());
        o.addProperty("imgUrl", c.has("imgUrl") ? c.get("imgUrl").getAsString() : "");
        o.addProperty("description", c.has("description") ? c.get("description").getAsString() : "");
        o.addProperty("columnStyle", c.get("columnStyle").getAsString());
        o.addProperty("isSubscribed", subscribed(uid, c));
        o.addProperty("isUserSubscribe", "0");
        o.addProperty("userID", "");
        return o;
    }
}
