// Stand-in for the account service's address book, which can't be had: it keeps each signed-in account's delivery
// addresses in memory (the account of the request's tal_token, from Accounts) and answers the account SDK's list and
// add requests in the form its HTTP layer reads ({"errcode": 0, "errmsg": "", "data": ...}). An account has no
// address at first; an added one gets the next id and the names of its province, city and district codes from the
// data file's "regions" (code -> name), and the list answers the account's addresses in the order they were added.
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
import java.util.HashMap;
import java.util.Map;

final class Addresses {

    private final Accounts accounts;
    private final JsonObject regions;
    private final Map<JsonObject, JsonArray> books = new HashMap<>();
    private int lastId;

    Addresses(File data, Accounts accounts) throws IOException {
        this.accounts = accounts;
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonElement names = JsonParser.parseReader(in).getAsJsonObject().get("regions");
            regions = names == null ? new JsonObject() : names.getAsJsonObject();
        }
    }

    /** The answer to an address request of the account SDK, or null for another path. */
    synchronized JsonElement answer(String path, JsonObject fields) {
        if (!path.equals("/v1/address/list") && !path.equals("/v1/address/add")) {
            return null;
        }
        JsonObject account = accounts.signedIn(text(fields, "tal_token"));
        if (account == null) {
            return answer(2, "登录已失效，请重新登录", null);
        }
        JsonArray book = books.computeIfAbsent(account, a -> new JsonArray());
        JsonObject data = new JsonObject();
        if (path.equals("/v1/address/list")) {
            data.add("list", book.deepCopy());
            return answer(0, "", data);
        }
        JsonObject address = new JsonObject();
        address.addProperty("addr_id", String.valueOf(++lastId));
        for (String key : new String[] {"name", "phone", "detail", "province", "city", "county", "is_default"}) {
            address.addProperty(key, text(fields, key));
        }
        for (String key : new String[] {"province", "city", "county"}) {
            address.addProperty(key + "_name", text(regions, text(fields, key)));
        }
        book.add(address);
        data.add("addr_id", address.get("addr_id"));
        return answer(0, "", data);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject answer(int code, String message, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", code);
        answer.addProperty("errmsg", message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }
}
