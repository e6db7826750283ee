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
 * Part of the server stand-in (see ForumServer): Q&A (问答+) columns and their questions, from
 * askbar.json beside this class (also data()'s "askbar") plus what is posted.
 *   GET  /api/askbar/list?cid=&uid=&offset=&count=        {list}: the Q&A columns (cid "0" or empty = all)
 *   GET  /api/askbar/myFollows?uid=&offset=&count=         {list}: the ones the user follows
 *   POST /api/askbar/follow (uid, aid, type 1|0)           {success, aid, interestCount}
 *   GET  /api/askbar/info?aid=&uid=                        {success, model}
 *   GET  /api/askbar/questions?aid=&page=&count=           {success, list}: newest first
 *   POST /api/askbar/submitQuestion (aid, uid, content, publishStatus)  stored with its time and the
 *                                                          asker's name (askUserName); {success, msg}
 *   POST /api/submitAskPlusQuestionEventDy (qid, uid)     a praise, once a user; {praiseCount, qid}: the
 *                                                          question's count with its praises
 *   GET  /api/askbar/question?qid=                         {success, question, askbarID, answerID, imgUrl}:
 *                                                          the question (praiseCount with its praises) and its column
 *   GET  /api/askbar/myQuestions?uid=&offset=&count=       {success, list}: the user's questions, newest first,
 *                                                          each with its column's title (askbarTitle)
 */
public class AskBarApi implements ForumServer.Api {

    private final JsonObject data;

    public AskBarApi() {
        InputStream in = AskBarApi.class.getResourceAsStream("askbar.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private JsonObject column(ForumServer server, JsonObject bar, String uid) {
        JsonObject c = bar.deepCopy();
        String aid = bar.get("aid").getAsString();
        int follows = server.select("askbarFollow", "aid", aid).size();
        c.addProperty("interestCount", bar.get("interestCount").getAsInt() + follows);
        c.addProperty("isFollow", uid.isEmpty() || server.select("askbarFollow", "aid", aid, "uid", uid).isEmpty() ? 0 : 1);
        c.addProperty("askCount", questions(server, aid).size());
        return c;
    }

    private JsonObject bar(String aid) {
        for (JsonElement e : data.getAsJsonArray("askBars")) {
            if (e.getAsJsonObject().get("aid").getAsString().equals(aid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> questions(ForumServer server, String aid) {
        List<JsonObject> list = new ArrayList<>();
        for (Map<String, String> q : server.select("askbarQuestion", "aid", aid)) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> f : q.entrySet()) {
                o.addProperty(f.getKey(), f.getValue());
            }
            list.add(0, o);
        }
        for (JsonElement e : data.getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get("aid").getAsString().equals(aid)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Every question of every column, newest posted first, with the praises it got. */
    private List<JsonObject> allQuestions(ForumServer server) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("askBars")) {
            for (JsonObject q : questions(server, e.getAsJsonObject().get("aid").getAsString())) {
                JsonObject c = q.deepCopy();
                String qid = c.get("qid").getAsString();
                c.addProperty("praiseCount", ForumServer.intOf(c.get("praiseCount").getAsString(), 0)
                        + server.select("askPraise", "qid", qid).size());
                all.add(c);
            }
        }
        return all;
    }

    private static JsonArray page(List<JsonObject> all, int offset, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < all.size() && out.size() < count; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    @Override
    public void register(ForumServer server) {
        server.data().add("askbar", data); // the same object: what is added to data() in memory is served
        server.handle("/api/askbar/list", r -> {
            String cid = r.param("cid", "0");
            String uid = r.param("uid", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("askBars")) {
                JsonObject bar = e.getAsJsonObject();
                if (cid.isEmpty() || "0".equals(cid) || cid.equals(bar.get("cid").getAsString())) {
                    all.add(column(server, bar, uid));
                }
            }
            return ForumServer.Answer.json(ForumServer.map("success", true,
                    "list", page(all, r.intParam("offset", 0), r.intParam("count", 10))));
        });
        server.handle("/api/askbar/myFollows", r -> {
            String uid = r.param("uid", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("askBars")) {
                JsonObject bar = e.getAsJsonObject();
                if (!server.select("askbarFollow", "aid", bar.get("aid").getAsString(), "uid", uid).isEmpty()) {
                    all.add(column(server, bar, uid));
                }
            }
            return ForumServer.Answer.json(ForumServer.map("success", true,
                    "list", page(all, r.intParam("offset", 0), r.intParam("count", 10))));
        });
        server.handle("/api/askbar/follow", r -> {
            String aid = r.param("aid", "");
            String uid = r.param("uid", "");
            if (bar(aid) == null || uid.isEmpty()) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "aid", aid, "msg", "没有这个问答"));
            }
            List<Map<String, String>> follows = server.records("askbarFollow");
            synchronized (follows) {
                follows.removeIf(m -> aid.equals(m.get("aid")) && uid.equals(m.get("uid")));
            }
            if ("1".equals(r.param("type", "1"))) {
                server.store("askbarFollow", r);
            }
            return ForumServer.Answer.json(ForumServer.map("success", true, "aid", aid,
                    "interestCount", column(server, bar(aid), uid).get("interestCount").getAsInt()));
        });
        server.handle("/api/askbar/info", r -> {
            JsonObject bar = bar(r.param("aid", ""));
            if (bar == null) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "没有这个问答"));
            }
            return ForumServer.Answer.json(ForumServer.map("success", true, "model", column(server, bar, r.param("uid", ""))));
        });
        server.handle("/api/askbar/questions", r -> {
            int count = r.intParam("count", 10);
            List<JsonObject> all = questions(server, r.param("aid", ""));
            return ForumServer.Answer.json(ForumServer.map("success", true,
                    "list", page(all, r.intParam("page", 0) * count, count)));
        });
        server.handle("/api/askbar/question", r -> {
            String qid = r.param("qid", "");
            for (JsonObject q : allQuestions(server)) {
                if (q.get("qid").getAsString().equals(qid)) {
                    JsonObject bar = bar(q.get("aid").getAsString());
                    return ForumServer.Answer.json(ForumServer.map("success", true, "question", q,
                            "askbarID", bar.get("aid").getAsInt(), "answerID", bar.get("authorID").getAsInt(),
                            "imgUrl", bar.get("imgUrl").getAsString()));
                }
            }
            return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "没有这个问题"));
        });
        server.handle("/api/askbar/myQuestions", r -> {
            String uid = r.param("uid", "");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject q : allQuestions(server)) {
                if (!uid.isEmpty() && uid.equals(q.get("uid").getAsString())) {
                    q.addProperty("askbarTitle", bar(q.get("aid").getAsString()).get("title").getAsString());
                    mine.add(q);
                }
            }
            return ForumServer.Answer.json(ForumServer.map("success", true,
                    "list", page(mine, r.intParam("offset", 0), r.intParam("count", 10))));
        });
        server.handle("/api/askbar/submitQuestion", r -> {
            if (bar(r.param("aid", "")) == null || r.param("content", "").trim().isEmpty()) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "提问失败"));
            }
            List<Map<String, String>> users = server.select("user", "uid", r.param("uid", ""));
            String name = users.isEmpty() ? "" : users.get(0).getOrDefault("nickName", "用户" + r.param("uid"));
            server.store("askbarQuestion", r, "qid", String.valueOf(server.newId()), "praiseCount", "0",
                    "createTime", ForumServer.now(), "askUserName", name, "userName", name);
            return ForumServer.Answer.json(ForumServer.map("success", true, "msg", "提问成功"));
        });
        server.handle("/api/submitAskPlusQuestionEventDy", r -> {
            String qid = r.param("qid");
            if (server.select("askPraise", "qid", qid, "uid", r.param("uid")).isEmpty()) {
                server.store("askPraise", r);
            }
            int count = server.select("askPraise", "qid", qid).size();
            for (JsonObject q : allQuestions(server)) {
                count = q.get("qid").getAsString().equals(qid) ? q.get("praiseCount").getAsInt() : count;
            }
            return ForumServer.Answer.json(ForumServer.map("praiseCount", count, "qid", qid));
        });
    }
}
