package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see ForumServer): the user's interest tags.
 *   POST /api/submitClassTags (uid, deviceID, cid, tagIDs "3,7")  stored; {success, msg}
 *   GET  /api/getMyClassTags?uid=&deviceID=&cid=  [ClassTagBean...]: the tags last submitted by
 *        that user (by uid, or by device when uid is 0) for that column, from data.json's classTags
 */
public class ChannelApi implements ForumServer.Api {

    private static String owner(ForumServer.Request r) {
        String uid = r.param("uid", "0");
        return "0".equals(uid) || uid.isEmpty() ? "device:" + r.param("deviceID", "") : "uid:" + uid;
    }

    @Override
    public void register(ForumServer server) {
        server.handle("/api/submitClassTags", r -> {
            String owner = owner(r);
            String cid = r.param("cid", "0");
            List<Map<String, String>> all = server.records("classTags");
            synchronized (all) {
                all.removeIf(m -> owner.equals(m.get("owner")) && cid.equals(m.get("cid")));
            }
            server.store("classTags", r, "owner", owner, "cid", cid, "tagIDs", r.param("tagIDs", ""));
            return ForumServer.Answer.json(ForumServer.map("success", true, "msg", "保存成功"));
        });
        server.handle("/api/getMyClassTags", r -> {
            String owner = owner(r);
            String cid = r.param("cid", "0");
            List<String> ids = new ArrayList<>();
            List<Map<String, String>> all = server.records("classTags");
            synchronized (all) {
                for (Map<String, String> m : all) {
                    if (owner.equals(m.get("owner")) && cid.equals(m.get("cid")) && !m.get("tagIDs").isEmpty()) {
                        ids = Arrays.asList(m.get("tagIDs").split(","));
                    }
                }
            }
            JsonArray mine = new JsonArray();
            for (JsonElement e : server.data().getAsJsonArray("classTags")) {
                JsonObject tag = e.getAsJsonObject();
                String id = tag.has("id") ? tag.get("id").getAsString() : tag.get("labelID").getAsString();
                if (ids.contains(id)) {
                    JsonObject copy = tag.deepCopy();
                    copy.addProperty("isFollow", true);
                    mine.add(copy);
                }
            }
            return ForumServer.Answer.json(mine);
        });
    }
}
