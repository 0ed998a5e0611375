// Stand-in for the content service's likes, which can't be had: it keeps the liked items in memory, at first those of
// the data file's likes list (/galaxyapi/Like/Like/lists). A like (/galaxyapi/Like/Like/collect, itemId) puts the item
// first in the list, linking its moment detail with the title of the moment's document; a cancel
// (/galaxyapi/Like/Like/cancelCollect, itemIds joined by commas) takes the items out. The list answers them a page at a
// time (page, size), and a moment's detail (/galaxyapi/detail/moment/getInfo) shows the item liked or not, its count
// moved by one where that differs from its document.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

final class Likes {

    private static final String LIST = "/galaxyapi/Like/Like/lists";
    private static final String DETAIL = "/galaxyapi/detail/moment/getInfo";

    private final Function<String, JsonElement> documents;
    private final Set<String> liked = new LinkedHashSet<>();
    private final List<JsonObject> entries = new ArrayList<>();

    Likes(Function<String, JsonElement> documents) {
        this.documents = documents;
        JsonElement list = documents.apply(LIST);
        if (list != null) {
            for (JsonElement e : list.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")) {
                entries.add(e.getAsJsonObject());
                liked.add(text(e.getAsJsonObject(), "itemId"));
            }
        }
    }

    /** The answer to a like or a cancel, or null for another path. */
    synchronized JsonElement answer(String path, JsonObject fields) {
        if (path.equals("/galaxyapi/Like/Like/collect")) {
            String id = text(fields, "itemId");
            JsonElement moment = documents.apply(DETAIL + "?itemId=" + id);
            if (liked.add(id) && moment != null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("type", "2");
                entry.addProperty("itemId", id);
                entry.addProperty("coverImgUrl", "");
                entry.addProperty("title", text(moment.getAsJsonObject().getAsJsonObject("data"), "title").split("<br>")[0]);
                entry.addProperty("duration", "0");
                entry.addProperty("jumpSchema", "xeswangxiao://xrsApp?m=contentcenter/momentsDetail&d={\"p\":{\"itemId\":\"" + id + "\"}}");
                entry.addProperty("momentType", "");
                entries.add(0, entry);
            }
            return ok(new JsonObject());
        }
        if (path.equals("/galaxyapi/Like/Like/cancelCollect")) {
            for (String id : text(fields, "itemIds").split(",")) {
                liked.remove(id);
                entries.removeIf(e -> text(e, "itemId").equals(id));
            }
            return ok(new JsonObject());
        }
        return null;
    }

    /** The likes list with the kept likes, a moment's detail with its like as kept; other answers as they are. */
    synchronized JsonElement complete(String path, JsonObject fields, JsonElement answer) {
        if (answer == null || !path.equals(LIST) && !path.equals(DETAIL)) {
            return answer;
        }
        JsonObject copy = answer.deepCopy().getAsJsonObject();
        JsonObject data = copy.getAsJsonObject("data");
        if (path.equals(LIST)) {
            int size = number(fields, "size", entries.size());
            int from = Math.min(entries.size(), (number(fields, "page", 1) - 1) * size);
            JsonArray list = new JsonArray();
            entries.subList(from, Math.min(entries.size(), from + size)).forEach(e -> list.add(e.deepCopy()));
            data.add("list", list);
            data.addProperty("total", entries.size());
            return copy;
        }
        JsonObject like = data.getAsJsonObject("like");
        boolean now = liked.contains(text(fields, "itemId"));
        if (like != null && now != (like.get("isLiked").getAsInt() == 1)) {
            like.addProperty("isLiked", now ? 1 : 0);
            like.addProperty("likeNum", String.valueOf(Integer.parseInt(text(like, "likeNum")) + (now ? 1 : -1)));
        }
        return copy;
    }

    private static int number(JsonObject fields, String key, int otherwise) {
        String value = text(fields, key);
        return value.matches("[1-9][0-9]*") ? Integer.parseInt(value) : otherwise;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("stat", 1);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
