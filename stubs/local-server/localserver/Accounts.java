// Stand-in for the account service that the account SDK (com.garrora.user.fusion) signs in with, which can't be
// had: it answers the SDK's requests in the form its HTTP layer reads ({"errcode": 0, "errmsg": "", "data": ...};
// another errcode is a refusal with the server's message) from the accounts of the data file's "accounts" list, one
// object an account as a user table holds it (phone, the code its texts would carry, tal_id and the user's fields).
// No text message is sent: asking a code for a number answers as sent; a sign-in whose number and code are an
// account's succeeds with that account's user and a new token, any other is refused; a profile edit with a token
// of a sign-in stores the fields it sends on that account.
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
import java.util.Map.Entry;
import java.util.UUID;

final class Accounts {

    private final JsonArray accounts;
    private final Map<String, JsonObject> sessions = new HashMap<>();

    Accounts(File data) throws IOException {
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonElement list = JsonParser.parseReader(in).getAsJsonObject().get("accounts");
            accounts = list == null ? new JsonArray() : list.getAsJsonArray();
        }
    }

    /** The answer to a request of the account SDK, or null for a path that is not the account service's. */
    synchronized JsonElement answer(String path, JsonObject fields) {
        switch (path) {
            case "/v1/sms/send":
                if (text(fields, "phone").isEmpty()) {
                    return refuse(1, "请输入手机号");
                }
                JsonObject sent = new JsonObject();
                sent.addProperty("result", "验证码已发送");
                return ok(sent);
            case "/v1/login/code":
                for (JsonElement e : accounts) {
                    JsonObject account = e.getAsJsonObject();
                    if (text(account, "phone").equals(text(fields, "phone"))
                            && text(account, "code").equals(text(fields, "code"))) {
                        String token = UUID.randomUUID().toString();
                        sessions.put(token, account);
                        JsonObject user = account.deepCopy();
                        user.remove("code");
                        JsonObject signedIn = new JsonObject();
                        signedIn.addProperty("tal_token", token);
                        signedIn.add("tal_id", account.get("tal_id"));
                        signedIn.add("user_info", user);
                        return ok(signedIn);
                    }
                }
                return refuse(1, "手机号或验证码错误");
            case "/v1/user/edit":
                JsonObject account = sessions.get(text(fields, "tal_token"));
                if (account == null) {
                    return refuse(2, "登录已失效，请重新登录");
                }
                for (Entry<String, JsonElement> field : fields.entrySet()) {
                    if (!field.getKey().equals("tal_token") && !field.getKey().equals("version")) {
                        account.add(field.getKey(), field.getValue());
                    }
                }
                JsonObject edited = new JsonObject();
                edited.addProperty("result", "ok");
                edited.addProperty("modify_time", System.currentTimeMillis() / 1000);
                return ok(edited);
            default:
                return null;
        }
    }

    /** The account that signed in with the token, or null. */
    synchronized JsonObject signedIn(String token) {
        return token == null ? null : sessions.get(token);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", 0);
        answer.addProperty("errmsg", "");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject refuse(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", code);
        answer.addProperty("errmsg", message);
        return answer;
    }
}
