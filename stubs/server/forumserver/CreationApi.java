package forumserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see ForumServer): members' contributions ("creation" records: uid,
 * cid, fileID, title, content, pic1, status "1" draft / "2" published / "3" rejected, publishTime).
 *   GET  /api/getCreations?uid=&cid=&listType=&status=&lastFileID=&count=
 *        {success, list, hasMore}: newest first, after lastFileID when set; listType "3" the
 *        published ones of column cid, else those of uid; status "-1" any
 *   POST /api/deleteCreations (uid, type, ids "12,34")  {success}: the user's drafts (type 2) with those ids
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
                page.add(m);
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
    }
}
