// Stand-in for the older shell's room space service (pm-api.example/Datum/...), which can't be had: it answers the
// space's datums of the data file's "datums" object (spaceInfo, datumList) with each one's is_collect as the shell's
// parser reads it (0 collected by the asking user, 1 not), and keeps each user's collections: the data's earlier ones
// (collections, by stu_name), then those the user collects (collect: the datum's collection, answered in the form the
// parser reads; a datum collected already answers its collection), newest first in collectList; cancelCollect removes
// one. A request for newer datums or collections (startTime other than 0) gets none. A datum's file
// (http://pm-api.example/datum/NAME), as a course material's of the study centre (https://study.evrirex.com/datum/NAME)
// and the pictures of a teacher's dynamics there, is served from stubs/local-server/datum/NAME.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Datums {

    private final File files;
    private JsonObject datums = new JsonObject();
    /** Each user's collections (by user name), newest first. */
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private int lastId;

    Datums(File data) throws IOException {
        files = new File(data.getParentFile(), "datum");
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonElement section = JsonParser.parseReader(in).getAsJsonObject().get("datums");
            if (section != null) {
                datums = section.getAsJsonObject();
            }
        }
        for (JsonElement each : array("collections")) {
            lastId = Math.max(lastId, Integer.parseInt(text(each.getAsJsonObject(), "id")));
        }
    }

    /** The datum file of a GET of /datum/NAME on the shell's or the study centre's host, or null. */
    byte[] file(String host, String path) throws IOException {
        String name = path.startsWith("/datum/") ? path.substring(7) : "";
        File file = new File(files, name);
        return ("pm-api.example".equals(host) || "study.evrirex.com".equals(host)) && !name.isEmpty() && !name.contains("/") && file.isFile()
                ? Files.readAllBytes(file.toPath()) : null;
    }

    /** The answer to a request of the space service, or null for a request that is not its. */
    synchronized JsonElement answer(String host, String path, JsonObject fields) {
        if (!"pm-api.example".equals(host)) {
            return null;
        }
        List<JsonObject> mine = collections(text(fields, "username"));
        boolean first = "0".equals(text(fields, "startTime"));
        switch (path) {
            case "/Datum/datumList": {
                JsonObject list = new JsonObject();
                list.add("spaceInfo", datums.get("spaceInfo"));
                JsonArray rows = new JsonArray();
                for (JsonElement each : first ? array("datumList") : new JsonArray()) {
                    JsonObject datum = each.getAsJsonObject().deepCopy();
                    datum.addProperty("is_collect", find(mine, "datum_id", text(datum, "id")) != null ? 0 : 1);
                    rows.add(datum);
                }
                list.add("datumList", rows);
                return Rooms.ok(list);
            }
            case "/Datum/collectList": {
                JsonArray rows = new JsonArray();
                if (first) {
                    mine.forEach(rows::add);
                }
                return Rooms.ok(rows);
            }
            case "/Datum/collect": {
                JsonObject datum = find(array("datumList"), "id", text(fields, "datumId"));
                if (datum == null) {
                    return refuse("该资料不存在");
                }
                JsonObject collection = find(mine, "datum_id", text(datum, "id"));
                if (collection == null) {
                    collection = new JsonObject();
                    collection.addProperty("collect_type", Integer.parseInt(text(fields, "collectType")));
                    collection.addProperty("stu_name", text(fields, "username"));
                    collection.addProperty("datum_id", text(datum, "id"));
                    collection.addProperty("url_path", text(datum, "datum_path"));
                    collection.addProperty("rid", text(fields, "rid"));
                    collection.addProperty("content", text(datum, "title"));
                    collection.addProperty("time", System.currentTimeMillis() / 1000);
                    collection.addProperty("id", String.valueOf(++lastId));
                    collection.addProperty("roomname", text(datums, "roomname"));
                    collection.addProperty("size", text(datum, "size"));
                    collection.addProperty("publish_himg", "");
                    collection.addProperty("publish_name", text(datum, "nickname"));
                    mine.add(0, collection);
                }
                return Rooms.ok(collection);
            }
            case "/Datum/cancelCollect":
                mine.remove(find(mine, "id", text(fields, "collectId")));
                return Rooms.ok(new JsonObject());
            default:
                return null;
        }
    }

    private List<JsonObject> collections(String user) {
        return collections.computeIfAbsent(user, u -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement each : array("collections")) {
                if (u.equals(text(each.getAsJsonObject(), "stu_name"))) {
                    list.add(each.getAsJsonObject().deepCopy());
                }
            }
            return list;
        });
    }

    private JsonArray array(String key) {
        return datums.has(key) ? datums.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        for (JsonElement each : list) {
            if (value.equals(text(each.getAsJsonObject(), key))) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject refuse(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("status", 0);
        result.addProperty("data", message);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }
}
