// Stand-in for the account service that the account SDK (com.garrora.user.fusion) signs in with, which can't be
// had: it answers the SDK's requests in the form its HTTP layer reads ({"errcode": 0, "errmsg": "", "data": ...};
// another errcode is a refusal with the server's message) from the accounts of the data file's "accounts" list, one
// object an account as a user table holds it (phone, the code its texts would carry, tal_id and the user's fields).
// No text message is sent: asking a code for a number answers as sent; a sign-in whose number and code are an
// account's succeeds with that account's user and a new token, any other is refused; a profile edit with a token
// of a sign-in stores the fields it sends on that account. The app info (/Apps/info, {"stat": 1, "data": ...}) gives
// the user of the request's tal_token cookie the phone in the form the book server takes (the account's en_phone, an
// opaque key here), and the user's detail progress (/usergrowth/v1/mission/getUserDetailProgress) how many of the
// seven details the info page counts the account holds, as it holds them after the user's edits.
// It also stands in for the book part's own server (/sdk/...) where the user decides the answer, in the form its
// parsers read ({"code": 0, "message": "", "data": ...}; another code is a refusal, 100101 asks for a new sign-in): a
// sign-in with an account's en_phone gives that user a new book token, which the book part sends in its "token"
// header; the user's profile and bookshelf answer the user of that token, the shelf from the data file's
// "bookshelves" (each student id's books, one object a book as a shelf row shows it), a page of the asked size at a
// time, and a book's detail (the shelf's refresh of one book) that book's row.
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
    private final JsonObject bookshelves;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, JsonObject> bookSessions = new HashMap<>();

    Accounts(File data) throws IOException {
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonObject all = JsonParser.parseReader(in).getAsJsonObject();
            JsonElement list = all.get("accounts");
            accounts = list == null ? new JsonArray() : list.getAsJsonArray();
            JsonElement shelves = all.get("bookshelves");
            bookshelves = shelves == null ? new JsonObject() : shelves.getAsJsonObject();
        }
    }

    /** The answer to a request of the account SDK, or null for a path that is not the account service's. */
    synchronized JsonElement answer(String path, JsonObject fields) {
        return answer(path, fields, null, null);
    }

    /**
     * The answer to a request of the account SDK, the app info or the book server's user, or null for a path that is
     * none of theirs (cookie: the Cookie header; bookToken: the book part's "token" header).
     */
    synchronized JsonElement answer(String path, JsonObject fields, String cookie, String bookToken) {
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
            case "/Apps/info":
                JsonObject info = new JsonObject();
                JsonObject user = sessions.get(cookieToken(cookie));
                if (user != null) {
                    info.add("en_phone", user.get("en_phone"));
                }
                JsonObject app = new JsonObject();
                app.addProperty("stat", 1);
                app.addProperty("msg", "");
                app.add("data", info);
                return app;
            case "/usergrowth/v1/mission/getUserDetailProgress":
                JsonObject detailed = sessions.get(cookieToken(cookie));
                if (detailed == null) {
                    return app(0, "请先登录", null);
                }
                // of the seven details (avatar, nickname, real and English name, sex, grade, area), those the user has
                int filled = text(detailed, "area_code").isEmpty() && text(detailed, "province").isEmpty() ? 0 : 1;
                for (String key : new String[] {"avatar_url", "nickname", "realname", "en_name", "sex", "school_year"}) {
                    filled += text(detailed, key).isEmpty() || text(detailed, key).equals("0") ? 0 : 1;
                }
                JsonObject progress = new JsonObject();
                progress.addProperty("progress", filled);
                progress.addProperty("progress_reward_text", "完善资料可得");
                progress.addProperty("progress_reward_value", "20金币");
                return app(1, "", progress);
            case "/sdk/wx_sdk/login":
                for (JsonElement e : accounts) {
                    JsonObject reader = e.getAsJsonObject();
                    if (!text(fields, "phone").isEmpty() && text(reader, "en_phone").equals(text(fields, "phone"))) {
                        String token = UUID.randomUUID().toString();
                        bookSessions.put(token, reader);
                        JsonObject signedIn = new JsonObject();
                        signedIn.addProperty("token", token);
                        signedIn.add("user_id", reader.get("stu_id"));
                        signedIn.add("tal_id", reader.get("tal_id"));
                        signedIn.addProperty("user_type", "1");
                        return book(signedIn);
                    }
                }
                return bookRefuse(100103, "用户不存在");
            case "/sdk/v1/user/profile/info":
                JsonObject reader = bookToken == null ? null : bookSessions.get(bookToken);
                if (reader == null) {
                    return bookRefuse(100101, "登录失效或者未登录，请重新登录");
                }
                JsonObject profile = new JsonObject();
                profile.add("userid", reader.get("stu_id"));
                profile.add("tal_id", reader.get("tal_id"));
                profile.addProperty("user_type", "1");
                profile.add("nickname", reader.get("nickname"));
                profile.add("avatar_url", reader.get("avatar_url"));
                profile.add("grade_id", reader.get("grade_id"));
                profile.add("grade_name", reader.get("grade_name"));
                profile.add("province_code", reader.get("area_code"));
                profile.add("province_name", reader.get("area_name"));
                profile.add("city_code", reader.get("city_code"));
                profile.add("city_name", reader.get("city_name"));
                profile.addProperty("is_bind_idcard", "0");
                JsonObject userData = new JsonObject();
                userData.add("userInfo", profile);
                return book(userData);
            case "/sdk/bookapi/v2/bookrack/list":
                JsonObject owner = bookToken == null ? null : bookSessions.get(bookToken);
                if (owner == null) {
                    return bookRefuse(100101, "登录失效或者未登录，请重新登录");
                }
                JsonElement shelf = bookshelves.get(text(owner, "stu_id"));
                JsonArray books = shelf == null ? new JsonArray() : shelf.getAsJsonArray();
                int limit = Math.max(1, number(fields, "limit", 20));
                int page = Math.max(1, number(fields, "page", 1));
                JsonArray rows = new JsonArray();
                for (int i = (page - 1) * limit; i < Math.min(books.size(), page * limit); i++) {
                    rows.add(books.get(i));
                }
                JsonObject pageInfo = new JsonObject();
                pageInfo.addProperty("count", books.size());
                pageInfo.addProperty("page", page);
                pageInfo.addProperty("max_page", (books.size() + limit - 1) / limit);
                JsonObject bookData = new JsonObject();
                bookData.add("page_info", pageInfo);
                bookData.add("book_list", rows);
                return book(bookData);
            case "/sdk/bookapi/v1/bookrack/book-detail":
                JsonObject holder = bookToken == null ? null : bookSessions.get(bookToken);
                if (holder == null) {
                    return bookRefuse(100101, "登录失效或者未登录，请重新登录");
                }
                JsonElement held = bookshelves.get(text(holder, "stu_id"));
                for (JsonElement row : held == null ? new JsonArray() : held.getAsJsonArray()) {
                    if (text(row.getAsJsonObject(), "unionid").equals(text(fields, "unionid"))) {
                        return book(row.getAsJsonObject());
                    }
                }
                return bookRefuse(1, "书架上没有这本书");
            default:
                return null;
        }
    }

    /** The account that the book part's sign-in gave the book token to, or null. */
    synchronized JsonObject bookReader(String bookToken) {
        return bookToken == null ? null : bookSessions.get(bookToken);
    }

    /** The account that signed in with the token, or null. */
    synchronized JsonObject signedIn(String token) {
        return token == null ? null : sessions.get(token);
    }

    private static String cookieToken(String cookie) {
        for (String pair : String.valueOf(cookie).split(";")) {
            if (pair.trim().startsWith("tal_token=")) {
                return pair.trim().substring("tal_token=".length());
            }
        }
        return null;
    }

    private static int number(JsonObject object, String key, int otherwise) {
        try {
            return Integer.parseInt(text(object, key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject book(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject bookRefuse(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject app(int stat, String message, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("stat", stat);
        answer.addProperty("msg", message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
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
