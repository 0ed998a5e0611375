// Stand-in for the older shell's room service (pm-api.example/Rooms/...), which can't be had: it keeps the requests to
// join a room that asks for its admin's consent (applyJoinRoom: the user, the room and the reason, one per user and
// room, a later one replacing it) and answers each as sent ({"result": {"status": 1, "data": ...}}, the form of the
// shell's parser).
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Rooms {

    /** The join requests of each room (by rid), by user. */
    private final Map<String, Map<String, JsonObject>> requests = new LinkedHashMap<>();

    /** The answer to a request of the room service, or null for a request that is not its. */
    synchronized JsonElement answer(String host, String method, String path, JsonObject fields) {
        if (!"pm-api.example".equals(host) || !"/Rooms/applyJoinRoom".equals(path) || !"POST".equals(method)) {
            return null;
        }
        Map<String, JsonObject> room = requests.computeIfAbsent(text(fields, "rid"), r -> new LinkedHashMap<>());
        JsonObject request = new JsonObject();
        request.addProperty("username", text(fields, "username"));
        request.addProperty("rid", text(fields, "rid"));
        request.addProperty("applyInfo", text(fields, "applyInfo"));
        request.addProperty("time", System.currentTimeMillis() / 1000);
        room.put(text(fields, "username"), request);
        return ok(request);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject ok(JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("status", 1);
        result.add("data", data);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }
}
