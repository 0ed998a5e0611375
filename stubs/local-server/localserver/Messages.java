// Stand-in for the message centre's service (/msgv2api), which can't be had: it keeps each user's conversations and
// their messages, in the forms the app's parsers read ({"stat": 1, "data": ...}; stat 0 is a refusal with the server's
// message). Each user (the account that signed in with the request's tal_token cookie, Accounts; a tourist is one more
// user) starts with the conversations of the data file's "messages" object and keeps what is done to them: the home
// lists them pinned first, then the newest first, with their unread counts; a pin or unpin marks one, a delete removes
// it, clearing a conversation's unread count or reading all clears the counts. A conversation's messages come oldest
// first, with whether the user may reply (openChatStatus 1); a reply of a signed-in user is stored as the newest message
// of its conversation and answered as the message the list shows.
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Messages {

    private final Accounts accounts;
    private JsonArray conversations = new JsonArray();
    /** Each user's conversations (by student id, "" a tourist), each with its messages ("messages"). */
    private final Map<String, List<JsonObject>> mailboxes = new HashMap<>();
    private int lastMessage = 9000;

    Messages(File data, Accounts accounts) throws IOException {
        this.accounts = accounts;
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonElement messages = JsonParser.parseReader(in).getAsJsonObject().get("messages");
            if (messages != null) {
                conversations = messages.getAsJsonObject().getAsJsonArray("conversations");
            }
        }
    }

    /** The answer to a request of the message centre, or null for a path that is not its (cookie: the Cookie header). */
    synchronized JsonElement answer(String path, JsonObject fields, String cookie) {
        JsonObject account = accounts.signedIn(token(cookie));
        List<JsonObject> mine = mailbox(account == null ? "" : text(account, "stu_id"));
        JsonObject conversation = find(mine, text(fields, "sid"));
        switch (path) {
            case "/msgv2api/home":
                return home(mine, number(fields, "page", 1));
            case "/msgv2api/msg/getMsgListV4":
                return conversation == null ? refuse("会话不存在") : messages(conversation, text(fields, "lastId"));
            case "/msgv2api/msg/send":
                if (account == null) {
                    return refuse("请先登录");
                }
                return conversation == null ? refuse("会话不存在") : send(conversation, fields, account);
            case "/msgv2api/conversation/pin":
            case "/msgv2api/conversation/unpin":
                if (conversation == null) {
                    return refuse("会话不存在");
                }
                conversation.addProperty("pinnedStatus", path.endsWith("/pin") ? 1 : 0);
                return ok(new JsonObject());
            case "/msgv2api/conversation/delete":
                if (conversation == null) {
                    return refuse("会话不存在");
                }
                mine.remove(conversation);
                return ok(new JsonObject());
            case "/msgv2api/msg/clearUnreadNum":
                if (conversation == null) {
                    return refuse("会话不存在");
                }
                conversation.addProperty("unreadNum", 0);
                return ok(new JsonObject());
            case "/msgv2api/msg/readMsg":
                for (JsonObject each : mine) {
                    each.addProperty("unreadNum", 0);
                }
                return ok(new JsonObject());
            default:
                return null;
        }
    }

    /** The home's page: the conversations without their messages, pinned first, then the newest first. */
    private JsonObject home(List<JsonObject> mine, int page) {
        List<JsonObject> sorted = new ArrayList<>(mine);
        sorted.sort(Comparator.comparingInt((JsonObject c) -> -number(c, "pinnedStatus", 0))
                .thenComparingLong(c -> -longOf(c, "timestamp")));
        JsonArray list = new JsonArray();
        int unread = 0;
        for (JsonObject conversation : sorted) {
            unread += number(conversation, "unreadNum", 0);
            if (page <= 1) {
                JsonObject shown = conversation.deepCopy();
                shown.remove("messages");
                list.add(shown);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalUnreadNum", unread);
        data.addProperty("isBottom", 1);
        data.add("list", list);
        return ok(data);
    }

    /** The conversation's messages, oldest first (one page: a request for older ones than lastId gets none). */
    private JsonObject messages(JsonObject conversation, String lastId) {
        JsonObject data = new JsonObject();
        data.addProperty("sid", text(conversation, "sid"));
        data.addProperty("openChatStatus", 1);
        data.addProperty("inputPlaceholder", text(conversation, "inputPlaceholder"));
        data.addProperty("isBottom", 1);
        data.add("list", lastId.isEmpty() && conversation.has("messages")
                ? conversation.getAsJsonArray("messages").deepCopy() : new JsonArray());
        return ok(data);
    }

    /** Stores the user's reply (msgType 1 text, 2 voice, 3 sticker, 5 link) as the conversation's newest message. */
    private JsonObject send(JsonObject conversation, JsonObject fields, JsonObject account) {
        String content = text(fields, "content");
        if (content.trim().isEmpty()) {
            return refuse("消息不能为空");
        }
        JsonObject data = new JsonObject();
        int template;
        switch (number(fields, "msgType", 1)) {
            case 1:
                template = 1;
                data.addProperty("content", content);
                break;
            case 2:
                template = 2;
                data.addProperty("url", content);
                data.addProperty("duration", number(fields, "voiceLength", 0));
                break;
            case 3:
                template = 3;
                data.addProperty("faceId", number(fields, "content", 0));
                break;
            case 5:
                template = 4;
                data.addProperty("url", content);
                data.addProperty("content", content);
                data.addProperty("status", 1);
                break;
            default:
                return refuse("暂不支持此类消息");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject from = new JsonObject();
        from.addProperty("userId", text(account, "stu_id"));
        from.addProperty("username", text(account, "nickname"));
        from.addProperty("avatar", text(account, "avatar_url"));
        from.addProperty("userType", 1);
        JsonObject message = new JsonObject();
        message.addProperty("sid", text(conversation, "sid"));
        message.addProperty("msgId", String.valueOf(++lastMessage));
        message.addProperty("type", number(conversation, "type", 1));
        message.addProperty("msgType", number(fields, "msgType", 1));
        message.addProperty("templateId", template);
        message.addProperty("timestamp", now);
        message.addProperty("auditStatus", 2);
        message.add("fromUserInfo", from);
        if (conversation.has("otherUserInfo")) {
            message.add("toUserId", conversation.getAsJsonObject("otherUserInfo").get("userId"));
        }
        message.addProperty("msgData", data.toString());
        if (!conversation.has("messages")) {
            conversation.add("messages", new JsonArray());
        }
        conversation.getAsJsonArray("messages").add(message);
        conversation.addProperty("msgId", lastMessage);
        conversation.addProperty("content", template == 1 ? content : template == 2 ? "[语音]" : template == 3 ? "[动画表情]" : "[链接]" + content);
        conversation.addProperty("timestamp", now);
        return ok(message.deepCopy());
    }

    private List<JsonObject> mailbox(String user) {
        return mailboxes.computeIfAbsent(user, u -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement conversation : conversations) {
                list.add(conversation.getAsJsonObject().deepCopy());
            }
            return list;
        });
    }

    private static JsonObject find(List<JsonObject> mine, String sid) {
        for (JsonObject conversation : mine) {
            if (!sid.isEmpty() && sid.equals(text(conversation, "sid"))) {
                return conversation;
            }
        }
        return null;
    }

    private static long longOf(JsonObject object, String key) {
        try {
            return text(object, key).isEmpty() ? 0 : Long.parseLong(text(object, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int number(JsonObject fields, String key, int otherwise) {
        try {
            return text(fields, key).isEmpty() ? otherwise : Integer.parseInt(text(fields, key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String token(String cookie) {
        for (String pair : String.valueOf(cookie).split(";")) {
            if (pair.trim().startsWith("tal_token=")) {
                return pair.trim().substring("tal_token=".length());
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("stat", 1);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject refuse(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("stat", 0);
        answer.addProperty("msg", message);
        return answer;
    }
}
