package forumserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the server stand-in (see ForumServer): audio columns, their albums and audio articles,
 * from media.json beside this class, plus the listens reported.
 *   GET  /api/getAudioColumn?cid=&page=&count=   {column{..., list}, columns}: the column with its
 *        top list (its own and its albums' audio, newest first, topCount of them) and a page of
 *        its albums (page from 1); an album's total is its number of audio articles
 *   GET  /api/getAudioList?cid=&page=&count=&order=   {success, column, list}: a page of the
 *        column's audio (order 0 newest first, 1 oldest first)
 *   GET  /api/getAudioArticle?aid=&cid=&uid=     {success, data}: an audio article with its
 *        listen count; success false for a recalled (withdrawn) one
 *   POST /api/reportListen (cid, aid, uid)       stored; {success, countClick}
 *   GET  /api/getArticleStat?aid=&uid=           (ForumServer's) an audio's counts: its listens,
 *        the praises and comments posted on it, and the reader's praise and collect state
 *   GET  /api/audioFile?aid=                     the audio: a silent 8 kHz WAV of audioTime seconds
 * E-papers (papers and their layouts in media.json; the layouts' articles are data.json's):
 *   GET  /api/getPapers                          {version, papers[{id, name, code, lastDate...}]}
 *   GET  /api/getPaperDates?id=                  {success, dates[{date, id}]}: the issues, newest first
 *   GET  /api/getPaperLayouts?id=&date=          {date, version, layouts[{id, name, layoutName,
 *        picUrl, date, list[{id, title, date, curl, layoutIndex}]}]}; no date = the latest issue
 * TV / radio programme guides (a channel's daily schedule in media.json, repeated each day):
 *   GET  /api/getTvProgrammes?cid=[&date=]|fileId=   [{fileId, svaTime, svaList[{fileID, title,
 *        startTime, endTime, poster, svaAddress, publishUrl, type}]}]: the days from 3 before today
 *        to 3 after (one day with date or fileId); a programme that has ended is a replay (type 2)
 *   GET  /api/tvStream?id=                       a programme's stream: a silent 10 s WAV
 */
public class MediaApi implements ForumServer.Api {

    private final JsonObject data;

    public MediaApi() {
        InputStream in = MediaApi.class.getResourceAsStream("media.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private JsonObject column(String cid) {
        for (JsonElement e : data.getAsJsonArray("audioColumns")) {
            if (e.getAsJsonObject().get("columnID").getAsString().equals(cid)) return e.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> children(String cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("audioColumns")) {
            if (e.getAsJsonObject().get("parentID").getAsString().equals(cid)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject audio(String aid) {
        for (JsonElement e : data.getAsJsonArray("audios")) {
            if (e.getAsJsonObject().get("fileID").getAsString().equals(aid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The audio of the column and of its albums, newest first (publishTime sorts as text). */
    private List<JsonObject> audios(String cid, boolean oldestFirst) {
        List<String> cids = new ArrayList<>();
        cids.add(cid);
        for (JsonObject c : children(cid)) cids.add(c.get("columnID").getAsString());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("audios")) {
            if (cids.contains(e.getAsJsonObject().get("columnID").getAsString())) out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> b.get("publishTime").getAsString().compareTo(a.get("publishTime").getAsString()));
        if (oldestFirst) java.util.Collections.reverse(out);
        return out;
    }

    private JsonObject item(ForumServer server, ForumServer.Request r, JsonObject audio) {
        JsonObject o = audio.deepCopy();
        String aid = audio.get("fileID").getAsString();
        o.addProperty("audioUrl", r.baseUrl + "/api/audioFile?aid=" + aid);
        o.addProperty("audioSize", String.valueOf(44 + 8000L * audio.get("audioTime").getAsLong()));
        o.addProperty("articleType", 22);
        o.addProperty("version", 1);
        o.addProperty("countClick", server.select("audioListen", "aid", aid).size());
        o.addProperty("countPraise", server.select("praise", "id", aid).size());
        o.addProperty("countDiscuss", server.select("comment", "articleID", aid).size());
        JsonObject col = column(audio.get("columnID").getAsString());
        o.addProperty("columnName", col == null ? "" : col.get("columnName").getAsString());
        o.addProperty("originColumnName", col == null ? "" : col.get("columnName").getAsString());
        o.addProperty("recall", audio.has("recalled") && audio.get("recalled").getAsBoolean());
        return o;
    }

    private static JsonArray page(List<JsonObject> all, int offset, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < all.size() && out.size() < count; i++) out.add(all.get(i));
        return out;
    }

    @Override
    public void register(ForumServer server) {
        registerPapers(server);
        registerTv(server);
        // the audio's counts and the reader's praise and collect state (/api/getArticleStat)
        server.statArticles(aid -> {
            if (audio(aid) == null) {
                return null;
            }
            JsonObject o = new JsonObject();
            o.addProperty("fileID", Integer.parseInt(aid));
            o.addProperty("countClick", server.select("audioListen", "aid", aid).size());
            return o;
        });
        server.handle("/api/getAudioColumn", r -> {
            String cid = r.param("cid", "");
            JsonObject column = column(cid);
            if (column == null) return ForumServer.Answer.error(404, "没有这个音频栏目");
            JsonObject c = column.deepCopy();
            List<JsonObject> all = audios(cid, false);
            JsonArray top = new JsonArray();
            for (JsonObject a : all) {
                if (top.size() < column.get("topCount").getAsInt()) top.add(item(server, r, a));
            }
            c.add("list", top);
            c.addProperty("total", all.size());
            List<JsonObject> albums = new ArrayList<>();
            for (JsonObject child : children(cid)) {
                JsonObject album = child.deepCopy();
                List<JsonObject> own = audios(child.get("columnID").getAsString(), false);
                album.addProperty("total", own.size());
                album.addProperty("publishTime", own.isEmpty() ? "" : own.get(0).get("publishTime").getAsString());
                albums.add(album);
            }
            int count = r.intParam("count", 10);
            return ForumServer.Answer.json(ForumServer.map("column", c,
                    "columns", page(albums, (Math.max(1, r.intParam("page", 1)) - 1) * count, count)));
        });
        server.handle("/api/getAudioList", r -> {
            String cid = r.param("cid", "");
            JsonObject column = column(cid);
            if (column == null) return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "没有这个音频栏目"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : audios(cid, "1".equals(r.param("order", "0")))) all.add(item(server, r, a));
            JsonObject c = column.deepCopy();
            c.addProperty("total", all.size());
            int count = r.intParam("count", 10);
            return ForumServer.Answer.json(ForumServer.map("success", true, "column", c,
                    "list", page(all, Math.max(0, r.intParam("page", 0)) * count, count)));
        });
        server.handle("/api/getAudioArticle", r -> {
            JsonObject audio = audio(r.param("aid", ""));
            if (audio == null || (audio.has("recalled") && audio.get("recalled").getAsBoolean())) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "稿件已撤回"));
            }
            return ForumServer.Answer.json(ForumServer.map("success", true, "data", item(server, r, audio)));
        });
        server.handle("/api/reportListen", r -> {
            String aid = r.param("aid", "");
            if (audio(aid) == null) return ForumServer.Answer.json(ForumServer.map("success", false));
            server.store("audioListen", r);
            return ForumServer.Answer.json(ForumServer.map("success", true, "countClick", server.select("audioListen", "aid", aid).size()));
        });
        server.handle("/api/audioFile", r -> {
            JsonObject audio = audio(r.param("aid", ""));
            if (audio == null) return ForumServer.Answer.error(404, "no audio");
            byte[] wav = silentWav(1000L * audio.get("audioTime").getAsLong());
            return new ForumServer.Answer(200, "audio/wav", wav);
        });
    }

    private List<JsonObject> layouts(String paperId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("paperLayouts")) {
            if (e.getAsJsonObject().get("paperId").getAsString().equals(paperId)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The issue dates of a paper, newest first. */
    private List<String> dates(String paperId) {
        List<String> out = new ArrayList<>();
        for (JsonObject l : layouts(paperId)) {
            if (!out.contains(l.get("date").getAsString())) out.add(l.get("date").getAsString());
        }
        out.sort(java.util.Comparator.reverseOrder());
        return out;
    }

    private static JsonObject article(ForumServer server, String aid) {
        for (JsonElement e : server.data().getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("fileID").getAsString().equals(aid)) return e.getAsJsonObject();
        }
        return null;
    }

    private void registerPapers(ForumServer server) {
        server.handle("/api/getPapers", r -> {
            JsonArray papers = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("papers")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                List<String> dates = dates(p.get("id").getAsString());
                p.addProperty("lastDate", dates.isEmpty() ? "" : dates.get(0));
                papers.add(p);
            }
            return ForumServer.Answer.json(ForumServer.map("version", 1, "papers", papers));
        });
        server.handle("/api/getPaperDates", r -> {
            JsonArray dates = new JsonArray();
            for (String date : dates(r.param("id", ""))) {
                JsonObject o = new JsonObject();
                o.addProperty("date", date);
                o.addProperty("id", Integer.parseInt(date.replace("-", "")));
                dates.add(o);
            }
            return ForumServer.Answer.json(ForumServer.map("success", true, "version", 1, "dates", dates));
        });
        server.handle("/api/getPaperLayouts", r -> {
            String paperId = r.param("id", "");
            List<String> dates = dates(paperId);
            String date = r.param("date", "").isEmpty() && !dates.isEmpty() ? dates.get(0) : r.param("date", "");
            JsonArray out = new JsonArray();
            for (JsonObject l : layouts(paperId)) {
                if (!l.get("date").getAsString().equals(date)) continue;
                JsonObject o = l.deepCopy();
                o.remove("articles");
                JsonArray list = new JsonArray();
                for (JsonElement a : l.getAsJsonArray("articles")) {
                    JsonObject art = article(server, a.getAsString());
                    if (art == null) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("id", art.get("fileID").getAsInt());
                    item.addProperty("title", art.get("title").getAsString());
                    item.addProperty("date", date);
                    item.addProperty("version", art.get("version").getAsString());
                    item.addProperty("layoutIndex", l.get("name").getAsString());
                    item.addProperty("curl", r.baseUrl + "/api/getArticle?sid=demo&aid=" + art.get("fileID").getAsString());
                    list.add(item);
                }
                o.add("list", list);
                out.add(o);
            }
            return ForumServer.Answer.json(ForumServer.map("date", date, "version", 1, "layouts", out));
        });
    }

    private JsonObject channel(String cid) {
        for (JsonElement e : data.getAsJsonArray("tvChannels")) {
            if (e.getAsJsonObject().get("cid").getAsString().equals(cid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Day offset (-3..3) of channel cid as a guide day: fileId = cid * 10 + offset + 3. */
    private JsonObject day(ForumServer.Request r, JsonObject channel, int offset) {
        java.time.LocalDate date = java.time.LocalDate.now().plusDays(offset);
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        int cid = channel.get("cid").getAsInt();
        int fileId = cid * 10 + offset + 3;
        JsonObject day = new JsonObject();
        day.addProperty("fileId", fileId);
        day.addProperty("svaTime", date.toString());
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonElement e : channel.getAsJsonArray("schedule")) {
            JsonArray slot = e.getAsJsonArray();
            java.time.LocalDateTime start = date.atTime(java.time.LocalTime.parse(slot.get(0).getAsString()));
            java.time.LocalDateTime end = start.plusMinutes(slot.get(2).getAsInt());
            int id = fileId * 100 + i++;
            JsonObject p = new JsonObject();
            p.addProperty("fileID", id);
            p.addProperty("title", slot.get(1).getAsString());
            p.addProperty("startTime", start.toString().replace('T', ' ') + ":00");
            p.addProperty("endTime", end.toString().replace('T', ' ') + ":00");
            p.addProperty("poster", "");
            p.addProperty("svaAddress", r.baseUrl + "/api/tvStream?id=" + cid);
            p.addProperty("publishUrl", r.baseUrl + "/api/tvStream?id=" + id);
            p.addProperty("type", end.isBefore(now) ? 2 : 1);
            list.add(p);
        }
        day.add("svaList", list);
        return day;
    }

    private void registerTv(ForumServer server) {
        server.handle("/api/getTvProgrammes", r -> {
            JsonArray days = new JsonArray();
            String fileId = r.param("fileId", "");
            String cid = fileId.isEmpty() ? r.param("cid", "") : String.valueOf(Integer.parseInt(fileId) / 10);
            JsonObject channel = channel(cid);
            if (channel == null) return ForumServer.Answer.json(days);
            for (int offset = -3; offset <= 3; offset++) {
                JsonObject day = day(r, channel, offset);
                boolean wanted = !fileId.isEmpty() ? day.get("fileId").getAsString().equals(fileId)
                        : r.param("date", "").isEmpty() || day.get("svaTime").getAsString().equals(r.param("date", ""));
                if (wanted) days.add(day);
            }
            return ForumServer.Answer.json(days);
        });
        server.handle("/api/tvStream", r -> new ForumServer.Answer(200, "audio/wav", silentWav(10000)));
    }

    /** A silent mono 8-bit 8 kHz PCM WAV of ms milliseconds. */
    static byte[] silentWav(long ms) {
        int samples = (int) (8L * ms);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, 8000);
        writeInt(out, 8000);
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, samples);
        for (int i = 0; i < samples; i++) out.write(128);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
