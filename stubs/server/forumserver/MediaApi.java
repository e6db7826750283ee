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
 *   GET  /api/audioFile?aid=                     the audio: a silent 8 kHz WAV of audioTime ms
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
        o.addProperty("audioSize", String.valueOf(44 + 8L * audio.get("audioTime").getAsLong()));
        o.addProperty("articleType", 22);
        o.addProperty("version", 1);
        o.addProperty("countClick", server.select("audioListen", "aid", aid).size());
        o.addProperty("countPraise", 0);
        o.addProperty("countDiscuss", 0);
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
            byte[] wav = silentWav(audio.get("audioTime").getAsLong());
            return new ForumServer.Answer(200, "audio/wav", wav);
        });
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
