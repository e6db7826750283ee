package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the server stand-in (see ForumServer): the article search.
 *   GET /api/searchNews?keyword=&cid=&start=&sortMethod=&isSearchSubColumn=&paper=
 *       {list, hasMore}: 10 articles from start whose title (or, unless sortMethod is "-20", abstract)
 *       contains keyword; only column cid (and its sub-columns when isSearchSubColumn is 1, or colStyle
 *       is "订阅": a subscription column's search covers its accounts) when cid
 *       is set and not "0" (the whole app); e-paper articles (source "epaper") only when paper is "only", left out when "0";
 *       sortMethod "1" newest first, else title matches first, then newest
 */
public class SearchApi implements ForumServer.Api {

    @Override
    public void register(ForumServer server) {
        server.handle("/api/searchNews", r -> {
            String keyword = r.param("keyword").trim();
            String cid = r.param("cid");
            boolean titleOnly = "-20".equals(r.param("sortMethod"));
            boolean withSub = "1".equals(r.param("isSearchSubColumn")) || "订阅".equals(r.param("colStyle"));
            String paper = r.param("paper", "1");
            List<String> columns = new ArrayList<>();
            columns.add(cid);
            if (withSub) {
                for (JsonElement e : server.data().getAsJsonArray("columns")) {
                    JsonObject c = e.getAsJsonObject();
                    if (columns.contains(c.get("parentID").getAsString())) {
                        columns.add(c.get("columnID").getAsString());
                    }
                }
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.data().getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                boolean epaper = a.has("source") && "epaper".equals(a.get("source").getAsString());
                boolean inTitle = a.get("title").getAsString().contains(keyword);
                boolean inAbstract = !titleOnly && a.has("abstract") && a.get("abstract").getAsString().contains(keyword);
                if (!keyword.isEmpty() && (inTitle || inAbstract) && (cid.isEmpty() || "0".equals(cid) || columns.contains(a.get("columnID").getAsString()))
                        && ("only".equals(paper) ? epaper : !"0".equals(paper) || !epaper)) {
                    found.add(a);
                }
            }
            boolean byTime = "1".equals(r.param("sortMethod"));
            found.sort((x, y) -> {
                if (!byTime) {
                    int tx = x.get("title").getAsString().contains(keyword) ? 0 : 1;
                    int ty = y.get("title").getAsString().contains(keyword) ? 0 : 1;
                    if (tx != ty) {
                        return tx - ty;
                    }
                }
                return y.get("publishTime").getAsString().compareTo(x.get("publishTime").getAsString());
            });
            int start = Math.max(0, r.intParam("start", 0));
            JsonArray list = new JsonArray();
            for (int i = start; i < found.size() && i < start + 10; i++) {
                list.add(found.get(i));
            }
            return ForumServer.Answer.json(ForumServer.map("list", list, "hasMore", start + 10 < found.size()));
        });
    }
}
