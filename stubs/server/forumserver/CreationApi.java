package forumserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see ForumServer): members' contributions ("creation" records: uid,
 * cid, fileID, title, content, pic1, status "1" draft / "2" published / "3" rejected, publishTime).
 *   GET  /api/getCreations?uid=&cid=&listType=&status=&lastFileID=&count=
 *        {success, list, hasMore}: newest first, after lastFileID when set; listType "3" the
 *        published ones of column cid, else those of uid; status "-1" any; countPraise: the
 *        contribution's own likes with those stored (/api/praise)
 *   POST /api/deleteCreations (uid, type, ids "12,34")  {success}: the user's drafts (type 2) with those ids
 *   POST /api/submitCreation (uid, nickName, title, content, pic1..3, bigPic, isThreeArticleImg,
 *        titleImageType, isVideoArticle, videoUrl, videoPicUrl, topicID, topicName, isDarft, style,
 *        isSubList[, cid])  {success, msg, fileID}: stored as a draft (isDarft 1) or published, in
 *        column cid (the app sends none: the column of style 会员投稿)
 *   GET  /api/getCreationStat?uid=  CreationStatBean {totlize, daylize}: the user's contributions
 *        (published ones, their reads/praises/comments, the first publishing time), daylize those
 *        of the ones published today
 *   POST /api/applySubscribe (uid, nickName)  {success, status 2 (under review), msg}: one
 *        application a user
 */
public class CreationApi implements ForumServer.Api {

    @Override
    public void register(ForumServer server) {
        server.handle("/api/getCreations", r -> {
            boolean column = "3".equals(r.param("listType"));
            String status = column ? "2" : r.param("status", "-1");
            List<Map<String, String>> all = new ArrayList<>(column ? server.select("creation", "cid", r.param("cid"))
                    : server.select("creation", "uid", r.param("uid")));
            all.removeIf(m -> !"-1".equals(status) && !status.equals(m.get("status")));
            all.sort((x, y) -> Integer.compare(ForumServer.intOf(y.get("fileID"), 0), ForumServer.intOf(x.get("fileID"), 0)));
            int last = r.intParam("lastFileID", 0);
            int count = Math.max(1, r.intParam("count", 10));
            List<Map<String, String>> page = new ArrayList<>();
            boolean more = false;
            for (Map<String, String> m : all) {
                if (last > 0 && ForumServer.intOf(m.get("fileID"), 0) >= last) {
                    continue;
                }
                if (page.size() == count) {
                    more = true;
                    break;
                }
                Map<String, String> row = new LinkedHashMap<>(m);
                row.put("countPraise", String.valueOf(likes(server, m)));
                page.add(row);
            }
            return ForumServer.Answer.json(ForumServer.map("success", true, "list", page, "hasMore", more));
        });
        server.handle("/api/deleteCreations", r -> {
            List<String> ids = Arrays.asList(r.param("ids").split(","));
            String status = "2".equals(r.param("type")) ? "1" : "";
            List<Map<String, String>> mine = server.select("creation", "uid", r.param("uid"));
            boolean removed = false;
            for (Map<String, String> m : mine) {
                if (ids.contains(m.get("fileID")) && (status.isEmpty() || status.equals(m.get("status")))) {
                    removed |= server.records("creation").remove(m);
                }
            }
            return ForumServer.Answer.json(ForumServer.map("success", removed));
        });
        server.handle("/api/submitCreation", r -> {
            if (ForumServer.intOf(r.param("uid"), 0) <= 0 || r.param("title").trim().isEmpty()) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", r.param("title").trim().isEmpty() ? "请输入标题" : "请先登录"));
            }
            boolean draft = "1".equals(r.param("isDarft"));
            String id = String.valueOf(server.newId());
            server.store("creation", r, "fileID", id, "status", draft ? "1" : "2", "cid", r.param("cid", contributionColumn(server)),
                    "publishTime", ForumServer.now(), "author", r.param("nickName"),
                    "articleType", "1".equals(r.param("isVideoArticle")) ? "2" : "0", "countClick", "0", "countDiscuss", "0", "countPraise", "0");
            return ForumServer.Answer.json(ForumServer.map("success", true, "msg", draft ? "已保存到草稿" : "投稿成功", "fileID", Integer.parseInt(id)));
        });
        server.handle("/api/getCreationStat", r -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            long published = 0, all = 0, read = 0, praise = 0, discuss = 0, dayRead = 0, dayPraise = 0, dayDiscuss = 0;
            String first = "";
            for (Map<String, String> m : server.select("creation", "uid", r.param("uid"))) {
                all++;
                if (!"2".equals(m.get("status"))) {
                    continue;
                }
                published++;
                int click = ForumServer.intOf(m.get("countClick"), 0), like = likes(server, m),
                        comment = ForumServer.intOf(m.get("countDiscuss"), 0);
                read += click;
                praise += like;
                discuss += comment;
                String time = m.getOrDefault("publishTime", "");
                if (first.isEmpty() || time.compareTo(first) < 0) {
                    first = time;
                }
                if (time.startsWith(today)) {
                    dayRead += click;
                    dayPraise += like;
                    dayDiscuss += comment;
                }
            }
            return ForumServer.Answer.json(ForumServer.map(
                    "totlize", ForumServer.map("contributeNum", published, "postNum", all, "readNum", read, "getPraiseNum", praise,
                            "contributePraiseNum", praise, "discussNum", discuss, "contributeTime", first),
                    "daylize", ForumServer.map("readCount", dayRead, "readNum", dayRead, "praiseCount", dayPraise,
                            "contributePraiseNum", dayPraise, "discussCount", dayDiscuss, "discussNum", dayDiscuss)));
        });
        server.handle("/api/applySubscribe", r -> {
            if (ForumServer.intOf(r.param("uid"), 0) <= 0) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "请先登录"));
            }
            boolean applied = !server.select("subscribeApply", "uid", r.param("uid")).isEmpty();
            if (!applied) {
                server.store("subscribeApply", r, "status", "2");
            }
            return ForumServer.Answer.json(ForumServer.map("success", true, "status", 2,
                    "msg", applied ? "已提交过申请，请等待审核" : "申请已提交，请等待审核"));
        });
    }

    /** A contribution's likes: those it was published with and those stored since. */
    private static int likes(ForumServer server, Map<String, String> m) {
        return ForumServer.intOf(m.get("countPraise"), 0) + server.select("praise", "id", m.get("fileID")).size();
    }

    /** The column that members' contributions go to (data.json's column of style 会员投稿), "0" when none. */
    private static String contributionColumn(ForumServer server) {
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("columns")) {
            if ("会员投稿".equals(e.getAsJsonObject().get("columnStyle").getAsString())) {
                return e.getAsJsonObject().get("columnID").getAsString();
            }
        }
        return "0";
    }
}
