package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see ForumServer): the article detail pages, from data.json's
 * articles, columns and ads and from what was posted.
 *   GET  /api/getArticleStatDy?aid=&cid=  {success, fileID, countClick}: the article's reads so far
 *   GET  /api/getImageArticle?aid=&cid=   {success, title, images[{imageUrl, summary}], adv[],
 *        discussClosed, shareClosed, thumbsClosed}: the article's pictures (pic1..pic3) and the
 *        ads of its column
 *   GET  /api/getVideoArticle?aid=&cid=   the video article {fileID, title, abstract, content, pic1,
 *        videos[{videoUrl}], related[], adv[], counts}; related = the other articles of its column
 *   GET  /api/getLiving?linkID=&lastFileID=&newerThan=  {main, list}: the live event's topic (the
 *        article linkID) and its posts; posts are the comments on it, newest first
 *   GET  /api/getSpecialColumns?linkID=  {parentColumn, columnDataList[{column, list}]}: the
 *        topic column (switchStyle "1" when it has none) and its sub-columns with their articles
 *   POST /api/deleteComment (commentID, userID)  {success, msg}: removes the user's own comment
 *   GET  /api/getSubList?cid=&type=  [{recType, recName, recArticles[...]}]: the sections under a
 *        TV/radio column's player, one per visible sub-column with its articles
 *   GET  /api/getMyComments?uid=&type=&lastID=&count=  {success, list}: the user's comments
 *        (type 0) or the replies to them (other types), newest first, older than lastID
 *   GET  /poster?aid=&platform=  a PNG poster of the article: its title and source on a card
 */
public class DetailApi implements ForumServer.Api {

    private ForumServer server;

    private JsonObject article(String aid) {
        for (JsonElement e : server.data().getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("fileID").getAsString().equals(aid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> articlesOf(String cid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("columnID").getAsString().equals(cid)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonArray advsOf(String cid) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("advs")) {
            if (e.getAsJsonObject().get("columnID").getAsString().equals(cid)) {
                list.add(e);
            }
        }
        return list;
    }

    private int clicks(JsonObject article) {
        String id = article.get("fileID").getAsString();
        return article.get("countClick").getAsInt() + server.select("click", "id", id).size();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A 540x800 PNG card: a band in the theme colour, then the article's title and source. */
    private static byte[] poster(JsonObject a) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(540, 800, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 540, 800);
        g.setColor(new java.awt.Color(0xC6, 0x28, 0x28));
        g.fillRect(0, 0, 540, 160);
        g.setColor(java.awt.Color.DARK_GRAY);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 30));
        String title = text(a, "title");
        for (int i = 0, y = 230; i < title.length(); i += 16, y += 44) {
            g.drawString(title.substring(i, Math.min(title.length(), i + 16)), 30, y);
        }
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 22));
        g.drawString(text(a, "source") + "  " + text(a, "publishTime"), 30, 740);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Override
    public void register(ForumServer s) {
        this.server = s;
        s.handle("/poster", r -> {
            JsonObject a = article(r.param("aid"));
            return a == null ? ForumServer.Answer.error(404, "no article " + r.param("aid"))
                    : new ForumServer.Answer(200, "image/png", poster(a));
        });
        s.handle("/api/getArticleStatDy", r -> {
            JsonObject a = article(r.param("aid"));
            if (a == null) {
                return ForumServer.Answer.error(404, "no article " + r.param("aid"));
            }
            return ForumServer.Answer.json(ForumServer.map("success", true, "fileID", a.get("fileID").getAsInt(), "countClick", clicks(a)));
        });
        s.handle("/api/getImageArticle", r -> {
            JsonObject a = article(r.param("aid"));
            if (a == null) {
                return ForumServer.Answer.error(404, "no article " + r.param("aid"));
            }
            JsonArray images = new JsonArray();
            for (String key : new String[]{"pic1", "pic2", "pic3"}) {
                if (!text(a, key).isEmpty()) {
                    JsonObject img = new JsonObject();
                    img.addProperty("imageUrl", text(a, key));
                    img.addProperty("summary", text(a, "abstract"));
                    images.add(img);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("title", text(a, "title"));
            answer.add("images", images);
            answer.add("adv", advsOf(text(a, "columnID")));
            ForumServer.putClosedFlags(a, answer);
            return ForumServer.Answer.json(answer);
        });
        s.handle("/api/getVideoArticle", r -> {
            JsonObject a = article(r.param("aid"));
            if (a == null) {
                return ForumServer.Answer.json(ForumServer.map("fileID", 0));
            }
            JsonObject v = a.deepCopy();
            String id = text(a, "fileID");
            v.addProperty("countClick", String.valueOf(clicks(a)));
            v.addProperty("countPraise", String.valueOf(server.select("praise", "id", id).size()));
            v.addProperty("countDiscuss", String.valueOf(server.select("comment", "articleID", id).size()));
            v.addProperty("publishtime", text(a, "publishTime"));
            JsonArray videos = new JsonArray();
            if (!text(a, "videoUrl").isEmpty()) {
                JsonObject video = new JsonObject();
                video.addProperty("videoUrl", text(a, "videoUrl"));
                videos.add(video);
            }
            v.add("videos", videos);
            JsonArray related = new JsonArray();
            for (JsonObject other : articlesOf(text(a, "columnID"))) {
                if (!text(other, "fileID").equals(id)) {
                    JsonObject rel = new JsonObject();
                    rel.addProperty("relId", other.get("fileID").getAsInt());
                    rel.addProperty("columnID", other.get("columnID").getAsInt());
                    rel.addProperty("articleType", ForumServer.intOf(text(other, "articleType"), 0));
                    rel.addProperty("title", text(other, "title"));
                    rel.addProperty("publishTime", text(other, "publishTime"));
                    related.add(rel);
                }
            }
            v.add("related", related);
            v.add("adv", advsOf(text(a, "columnID")));
            return ForumServer.Answer.json(v);
        });
        s.handle("/api/getLiving", r -> {
            JsonObject a = article(r.param("linkID"));
            if (a == null) {
                return ForumServer.Answer.error(404, "no live " + r.param("linkID"));
            }
            JsonObject main = new JsonObject();
            main.addProperty("fileID", a.get("fileID").getAsInt());
            main.addProperty("userName", text(a, "source"));
            main.addProperty("content", text(a, "title"));
            main.addProperty("publishTime", text(a, "publishTime"));
            int lastFileID = r.intParam("lastFileID", 0);
            int newerThan = r.intParam("newerThan", 0);
            int count = r.intParam("rowNumber", 20);
            List<Map<String, String>> posts = server.select("comment", "articleID", r.param("linkID"));
            JsonArray list = new JsonArray();
            for (int i = posts.size() - 1; i >= 0 && list.size() < count; i--) {
                Map<String, String> p = posts.get(i);
                int pid = ForumServer.intOf(p.get("commentID"), 0);
                if ((newerThan > 0 && pid <= newerThan) || (newerThan <= 0 && lastFileID > 0 && pid >= lastFileID)) {
                    continue;
                }
                JsonObject post = new JsonObject();
                post.addProperty("fileID", pid);
                post.addProperty("userName", p.getOrDefault("userName", ""));
                post.addProperty("content", p.getOrDefault("content", ""));
                post.addProperty("publishTime", p.getOrDefault("createTime", ""));
                list.add(post);
            }
            JsonObject answer = new JsonObject();
            answer.add("main", main);
            answer.add("list", list);
            return ForumServer.Answer.json(answer);
        });
        s.handle("/api/getSpecialColumns", r -> {
            String linkID = r.param("linkID");
            JsonObject parent = null;
            JsonArray columnDataList = new JsonArray();
            for (JsonElement e : server.data().getAsJsonArray("columns")) {
                JsonObject c = e.getAsJsonObject();
                if (text(c, "columnID").equals(linkID)) {
                    parent = c;
                }
            }
            if (parent == null) {
                return ForumServer.Answer.error(404, "no column " + linkID);
            }
            for (JsonElement e : server.data().getAsJsonArray("columns")) {
                JsonObject c = e.getAsJsonObject();
                if (text(c, "parentID").equals(linkID) && ForumServer.intOf(text(c, "isHide"), 0) == 0) {
                    JsonObject column = new JsonObject();
                    column.addProperty("columnID", c.get("columnID").getAsInt());
                    column.addProperty("columnName", text(c, "columnName"));
                    column.addProperty("showColRead", text(c, "showColRead"));
                    column.addProperty("showColPubTime", text(c, "showColPubTime"));
                    JsonArray list = new JsonArray();
                    for (JsonObject a : articlesOf(text(c, "columnID"))) {
                        list.add(a);
                    }
                    column.addProperty("hasMore", false);
                    JsonObject item = new JsonObject();
                    item.add("column", column);
                    item.add("list", list);
                    columnDataList.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            // the topic's layout: "1" (side by side, the app's own default) unless the column says
            parent = parent.deepCopy();
            parent.addProperty("switchStyle", text(parent, "switchStyle").isEmpty() ? "1" : text(parent, "switchStyle"));
            answer.add("parentColumn", parent);
            answer.add("columnDataList", columnDataList);
            return ForumServer.Answer.json(answer);
        });
        s.handle("/api/deleteComment", r -> {
            String commentID = r.param("commentID");
            String userID = r.param("userID");
            List<Map<String, String>> all = server.records("comment");
            boolean removed;
            synchronized (all) {
                removed = all.removeIf(c -> commentID.equals(c.get("commentID"))
                        && (userID.equals(c.get("userID")) || userID.equals(c.get("uid"))));
            }
            return ForumServer.Answer.json(ForumServer.map("success", removed, "msg", removed ? "删除成功" : "评论不存在或无权删除"));
        });
            s.handle("/api/getMyComments", r -> {
            String uid = r.param("uid");
            List<Map<String, String>> all = server.select("comment");
            java.util.Set<String> mine = new java.util.HashSet<>();
            for (Map<String, String> c : all) {
                if (uid.equals(c.get("userID")) || uid.equals(c.get("uid"))) {
                    mine.add(c.get("commentID"));
                }
            }
            boolean replies = r.intParam("type", 0) != 0;
            int lastID = r.intParam("lastID", 0);
            int count = r.intParam("count", 20);
            JsonArray list = new JsonArray();
            for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) {
                Map<String, String> c = all.get(i);
                boolean match = replies ? mine.contains(c.get("parentID")) : mine.contains(c.get("commentID"));
                if (!match || (lastID > 0 && ForumServer.intOf(c.get("commentID"), 0) >= lastID)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("commentID", ForumServer.intOf(c.get("commentID"), 0));
                item.addProperty("articleID", ForumServer.intOf(c.getOrDefault("articleID", "0"), 0));
                item.addProperty("articleType", ForumServer.intOf(c.getOrDefault("articleType", "0"), 0));
                item.addProperty("topic", c.getOrDefault("topic", ""));
                item.addProperty("content", c.getOrDefault("content", ""));
                item.addProperty("userID", ForumServer.intOf(c.getOrDefault("userID", c.getOrDefault("uid", "0")), 0));
                item.addProperty("userName", c.getOrDefault("userName", ""));
                item.addProperty("createTime", c.getOrDefault("createTime", ""));
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("list", list);
            return ForumServer.Answer.json(answer);
        });
            s.handle("/api/getSubList", r -> {
            String cid = r.param("cid");
            JsonArray sections = new JsonArray();
            for (JsonElement e : server.data().getAsJsonArray("columns")) {
                JsonObject c = e.getAsJsonObject();
                if (!text(c, "parentID").equals(cid) || ForumServer.intOf(text(c, "isHide"), 0) != 0) {
                    continue;
                }
                JsonArray articles = new JsonArray();
                for (JsonObject a : articlesOf(text(c, "columnID"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("fileID", a.get("fileID").getAsInt());
                    item.addProperty("columnID", a.get("columnID").getAsInt());
                    item.addProperty("title", text(a, "title"));
                    item.addProperty("pic1", text(a, "pic1"));
                    item.addProperty("publishTime", text(a, "publishTime"));
                    articles.add(item);
                }
                if (articles.size() == 0) {
                    continue;
                }
                JsonObject section = new JsonObject();
                section.addProperty("recType", 0);
                section.addProperty("recName", text(c, "columnName"));
                section.add("recArticles", articles);
                section.add("recSubs", new JsonArray());
                sections.add(section);
            }
            return ForumServer.Answer.json(sections);
        });
    }
}
