// Stand-in for the community's work and comment service, which can't be had: it answers a work's detail, the work list,
// a work's comments and a comment's replies, and keeps in memory what a signed-in user does: a like or unlike of a work
// or a comment (operation 0 likes, 1 unlikes; the count and the user's state come back with the work's detail and
// list and with the comments) and a new comment on a work or reply to a comment (given back, with its id, in the
// comment list, the newest first; the list asked with an anchor, as a community message opens its work, puts the
// anchored comment first), in the forms their parsers read ({"stat": 1, "data": ...}; stat 0 is a refusal
// with the server's message). The user is the account that signed in with the request's tal_token cookie (Accounts);
// a like or comment without one is refused. The works, the work list's page and each work's comments (each with its
// replies, the newest first) are those of the data file's "community" object. The user's community messages list the likes
// (of the users who liked here) and others' comments on the user's works and others' replies to the user's comments.
// A topic's page (its name, introduction, sorts) is of its "topics"; its works are the list's works whose topicList
// names the topic (topicId), the most liked first for the sort "hot".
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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Community {

    /** Object types of a like or comment as the app sends them: 1 a work, 2 a comment. */
    private static final int WORK = 1;
    private static final int COMMENT = 2;

    private final Accounts accounts;
    private final Map<String, JsonObject> works = new LinkedHashMap<>();
    private JsonObject workList = new JsonObject();
    private JsonObject topics = new JsonObject();
    /** Each work's comments, the newest first; each comment holds its replies ("replies"), the newest first. */
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** The users who liked each work ("1:id") or comment ("2:id") here, over the count of the data. */
    private final Map<String, Set<String>> likes = new HashMap<>();
    /** The users who signed in here, as a message names its writer. */
    private final Map<String, JsonObject> users = new HashMap<>();
    private int lastComment = 9000;

    Community(File data, Accounts accounts) throws IOException {
        this.accounts = accounts;
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonElement community = JsonParser.parseReader(in).getAsJsonObject().get("community");
            if (community == null) {
                return;
            }
            for (JsonElement work : community.getAsJsonObject().getAsJsonArray("works")) {
                works.put(text(work.getAsJsonObject(), "id"), work.getAsJsonObject());
            }
            workList = community.getAsJsonObject().getAsJsonObject("list");
            topics = community.getAsJsonObject().getAsJsonObject("topics");
            for (Map.Entry<String, JsonElement> had : community.getAsJsonObject().getAsJsonObject("comments").entrySet()) {
                List<JsonObject> list = commentsOf(had.getKey());
                for (JsonElement comment : had.getValue().getAsJsonArray()) {
                    list.add(comment.getAsJsonObject());
                    lastComment = Math.max(lastComment, comment.getAsJsonObject().get("commentId").getAsInt());
                    for (JsonElement reply : replies(comment.getAsJsonObject())) {
                        lastComment = Math.max(lastComment, reply.getAsJsonObject().get("commentId").getAsInt());
                    }
                }
            }
        }
    }

    /**
     * The answer to a request of the community, or null for a path that is not the community's or a request that is no
     * POST (the app posts each of them; a GET of the path answers what was posted there) (cookie: the Cookie header).
     */
    synchronized JsonElement answer(String method, String path, JsonObject fields, String cookie) {
        if (!"POST".equals(method)) {
            return null;
        }
        JsonObject account = accounts.signedIn(token(cookie));
        String user = account == null ? "" : text(account, "stu_id");
        if (account != null) {
            users.put(user, userInfo(account));
        }
        switch (path) {
            case "/super-community/api/work/detail":
                JsonObject work = works.get(text(fields, "id"));
                return work == null ? refuse("作品不存在") : ok(work(work, user));
            case "/super-community/api/work/list":
                return ok(workList(user));
            case "/super-community/api/work/topic/list":
                return topicList(text(fields, "topicId"), text(fields, "sort"), user);
            case "/super-community/comments/comment/list":
            case "/super-community/comments/comment/listV2":
                return commentList(text(fields, "objectId"), number(fields, "pageNum", 1), number(fields, "pageSize", 20), user,
                        number(fields, "anchorCommentId", 0));
            case "/super-community/comments/replies/list":
                return replyList(number(fields, "commentId", 0), number(fields, "pageNum", 1), number(fields, "pageSize", 20), user);
            case "/super-community/comments/like/star":
                return account == null ? refuse("请先登录") : like(fields, user);
            case "/super-community/comments/comment/stuAdd":
                return account == null ? refuse("请先登录") : add(fields, account);
            case "/super-community/comments/user/messages/list":
                return account == null ? refuse("请先登录") : ok(messages(user, number(fields, "page", 1)));
            default:
                return null;
        }
    }

    /** A work as its detail reads it: its like count and the user's like, its comment count. */
    private JsonObject work(JsonObject data, String user) {
        JsonObject work = data.deepCopy();
        String key = WORK + ":" + text(data, "id");
        work.addProperty("starCount", data.get("starCount").getAsLong() + likers(key).size());
        work.addProperty("isStar", likers(key).contains(user) ? 1 : 0);
        work.addProperty("commentCount", total(commentsOf(text(data, "id"))));
        return work;
    }

    /** The work list's page, each work with its like count and the user's like. */
    private JsonObject workList(String user) {
        JsonObject page = workList.deepCopy();
        for (JsonElement item : page.getAsJsonArray("list")) {
            JsonObject work = works.get(text(item.getAsJsonObject(), "id"));
            if (work != null) {
                JsonObject shown = work(work, user);
                item.getAsJsonObject().add("starCount", shown.get("starCount"));
                item.getAsJsonObject().add("isStar", shown.get("isStar"));
            }
        }
        return page;
    }

    /** A topic's page: the topic and its works, each with its like count and the user's like. */
    private JsonObject topicList(String topicId, String sort, String user) {
        if (!topics.has(topicId)) {
            return refuse("话题不存在");
        }
        JsonObject page = topics.getAsJsonObject(topicId).deepCopy();
        List<JsonObject> topicWorks = new ArrayList<>();
        for (JsonElement item : workList(user).getAsJsonArray("list")) {
            JsonObject work = works.get(text(item.getAsJsonObject(), "id"));
            for (JsonElement topic : work == null ? new JsonArray() : work.getAsJsonArray("topicList")) {
                if (text(topic.getAsJsonObject(), "topicId").equals(topicId)) {
                    topicWorks.add(item.getAsJsonObject());
                    break;
                }
            }
        }
        if ("hot".equals(sort)) {
            topicWorks.sort((a, b) -> Long.compare(b.get("starCount").getAsLong(), a.get("starCount").getAsLong()));
        }
        JsonArray list = new JsonArray();
        topicWorks.forEach(list::add);
        page.addProperty("offset", 0);
        page.add("list", list);
        return ok(page);
    }

    /** A page of a work's comments, the newest first (the anchored one first: listV2's), each with its first two replies. */
    private JsonObject commentList(String workId, int pageNum, int pageSize, String user, int anchor) {
        if (!works.containsKey(workId)) {
            return refuse("作品不存在");
        }
        List<JsonObject> all = new ArrayList<>(commentsOf(workId));
        all.sort(Comparator.comparing((JsonObject comment) -> number(comment, "commentId", 0) != anchor));
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (pageNum - 1) * pageSize); i < all.size() && i < pageNum * pageSize; i++) {
            JsonObject comment = shown(all.get(i), user);
            JsonArray firstReplies = new JsonArray();
            for (JsonElement reply : replies(all.get(i))) {
                if (firstReplies.size() < 2) {
                    firstReplies.add(shown(reply.getAsJsonObject(), user));
                }
            }
            comment.add("replies", firstReplies);
            page.add(comment);
        }
        JsonObject list = new JsonObject();
        list.addProperty("total", total(all));
        list.addProperty("hideTotal", 0);
        list.add("comments", page);
        JsonObject status = new JsonObject();
        status.addProperty("isComment", 1);
        list.add("statusInfo", status);
        return ok(list);
    }

    /** A page of a comment's replies, the newest first, with the comment itself. */
    private JsonObject replyList(int commentId, int pageNum, int pageSize, String user) {
        JsonObject comment = comment(commentId);
        if (comment == null || !comment.has("replies")) {
            return refuse("评论不存在");
        }
        JsonArray all = replies(comment);
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (pageNum - 1) * pageSize); i < all.size() && i < pageNum * pageSize; i++) {
            page.add(shown(all.get(i).getAsJsonObject(), user));
        }
        JsonObject level1 = shown(comment, user);
        level1.remove("replies");
        JsonObject list = new JsonObject();
        list.addProperty("total", all.size());
        list.addProperty("hideTotal", 0);
        list.add("comments", page);
        list.add("level1Comment", level1);
        return ok(list);
    }

    /** Likes (operation 0) or unlikes (1) the work or comment for the user; answers its count and the user's state. */
    private JsonObject like(JsonObject fields, String user) {
        int type = number(fields, "objectType", WORK);
        String id = text(fields, "objectId");
        long count;
        if (type == WORK && works.containsKey(id)) {
            count = works.get(id).get("starCount").getAsLong();
        } else if (type == COMMENT && comment(number(fields, "objectId", 0)) != null) {
            count = comment(number(fields, "objectId", 0)).get("likeNum").getAsLong();
        } else {
            return refuse(type == WORK ? "作品不存在" : "评论不存在");
        }
        Set<String> likers = likers(type + ":" + id);
        if (number(fields, "operation", 0) == 0) {
            likers.add(user);
        } else {
            likers.remove(user);
        }
        JsonObject liked = new JsonObject();
        liked.addProperty("starCount", count + likers.size());
        liked.addProperty("isStar", likers.contains(user) ? 1 : 0);
        return ok(liked);
    }

    /**
     * A new comment on a work (objectType 1, objectId the work) or reply to a comment (objectType 2, objectId the
     * comment; toUserId and byReplyCommentId name the reply it answers), from the user: answers its id.
     */
    private JsonObject add(JsonObject fields, JsonObject account) {
        String content = text(fields, "content").trim();
        if (content.isEmpty()) {
            return refuse("请输入有效评论");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", ++lastComment);
        comment.addProperty("content", content);
        comment.addProperty("createTime", LocalDate.now().format(DateTimeFormatter.ofPattern("M月d日")));
        comment.addProperty("ipProvince", text(account, "area_name"));
        comment.addProperty("likeNum", 0);
        comment.addProperty("status", 1);
        comment.add("userInfo", userInfo(account));
        if (number(fields, "objectType", WORK) == WORK) {
            if (!works.containsKey(text(fields, "objectId"))) {
                lastComment--;
                return refuse("作品不存在");
            }
            comment.addProperty("replyTotal", 0);
            comment.add("replies", new JsonArray());
            commentsOf(text(fields, "objectId")).add(0, comment);
        } else {
            JsonObject parent = comment(number(fields, "objectId", 0));
            if (parent == null || !parent.has("replies")) {
                lastComment--;
                return refuse("评论不存在");
            }
            if (fields.has("toUserId")) {
                JsonObject answered = comment(number(fields, "byReplyCommentId", 0));
                if (answered != null) {
                    comment.add("toUserInfo", answered.get("userInfo"));
                }
            }
            JsonArray replies = new JsonArray();
            replies.add(comment);
            replies.addAll(replies(parent));
            parent.add("replies", replies);
            parent.addProperty("replyTotal", replies.size());
        }
        JsonObject added = new JsonObject();
        added.addProperty("commentId", comment.get("commentId").getAsInt());
        added.addProperty("message", "评论发送成功");
        return ok(added);
    }

    /**
     * A page of the user's community messages, each naming its work (objectId): the likes of the user's works (type 1),
     * others' comments on them (type 3) and others' replies to the user's comments (type 4).
     */
    private JsonObject messages(String user, int page) {
        JsonArray list = new JsonArray();
        for (JsonObject work : page > 1 ? new ArrayList<JsonObject>() : works.values()) {
            String id = text(work, "id");
            boolean own = text(work, "authorId").equals(user);
            for (String liker : own ? likers(WORK + ":" + id) : new HashSet<String>()) {
                if (!liker.equals(user) && users.containsKey(liker)) {
                    list.add(message(1, new JsonObject(), work, users.get(liker)));
                }
            }
            for (JsonObject comment : commentsOf(id)) {
                if (own && !writer(comment).equals(user)) {
                    list.add(message(3, comment, work, comment.getAsJsonObject("userInfo")));
                }
                for (JsonElement reply : writer(comment).equals(user) ? replies(comment) : new JsonArray()) {
                    if (!writer(reply.getAsJsonObject()).equals(user)) {
                        JsonObject message = message(4, reply.getAsJsonObject(), work, reply.getAsJsonObject().getAsJsonObject("userInfo"));
                        message.addProperty("grayCommentContent", text(comment, "content"));
                        message.add("toUserInfo", comment.get("userInfo"));
                        list.add(message);
                    }
                }
            }
        }
        JsonObject messages = new JsonObject();
        messages.add("list", list);
        return messages;
    }

    /** A community message of the type on the work, from the writer (a comment's or reply's, or none for a like). */
    private static JsonObject message(int type, JsonObject comment, JsonObject work, JsonObject from) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("commentId", comment.has("commentId") ? comment.get("commentId").getAsLong() : 0);
        message.addProperty("commentContent", text(comment, "content"));
        message.addProperty("createTime", comment.has("createTime") ? text(comment, "createTime") : text(work, "publishTime"));
        message.addProperty("objectId", text(work, "id"));
        JsonArray contents = work.getAsJsonArray("cntList");
        message.addProperty("objectCover", contents == null || contents.size() == 0 ? "" : text(contents.get(0).getAsJsonObject(), "cover"));
        message.add("userInfo", from);
        JsonObject author = new JsonObject();
        author.add("userId", work.get("authorId"));
        message.add("objectUserInfo", author);
        return message;
    }

    private static String writer(JsonObject comment) {
        JsonObject user = comment.getAsJsonObject("userInfo");
        return user == null ? "" : text(user, "userId");
    }

    /** A comment or reply as the lists show it: its like count and the user's like. */
    private JsonObject shown(JsonObject comment, String user) {
        JsonObject shown = comment.deepCopy();
        Set<String> likers = likers(COMMENT + ":" + comment.get("commentId").getAsInt());
        shown.addProperty("likeNum", comment.get("likeNum").getAsLong() + likers.size());
        shown.addProperty("isStar", likers.contains(user) ? 1 : 0);
        if (comment.has("replies")) {
            shown.addProperty("replyTotal", replies(comment).size());
        }
        return shown;
    }

    /** The comment or reply of the id, in any work, or null. */
    private JsonObject comment(int id) {
        for (List<JsonObject> list : comments.values()) {
            for (JsonObject comment : list) {
                if (comment.get("commentId").getAsInt() == id) {
                    return comment;
                }
                for (JsonElement reply : replies(comment)) {
                    if (reply.getAsJsonObject().get("commentId").getAsInt() == id) {
                        return reply.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The comments of a work and their replies, counted together. */
    private static int total(List<JsonObject> comments) {
        int total = 0;
        for (JsonObject comment : comments) {
            total += 1 + replies(comment).size();
        }
        return total;
    }

    private static JsonArray replies(JsonObject comment) {
        JsonArray replies = comment.getAsJsonArray("replies");
        return replies == null ? new JsonArray() : replies;
    }

    private List<JsonObject> commentsOf(String workId) {
        return comments.computeIfAbsent(workId, w -> new ArrayList<>());
    }

    private Set<String> likers(String key) {
        return likes.computeIfAbsent(key, k -> new HashSet<>());
    }

    /** The user as a comment names its writer. */
    private static JsonObject userInfo(JsonObject account) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", Integer.parseInt(text(account, "stu_id")));
        user.addProperty("userName", text(account, "nickname"));
        user.addProperty("userAvatar", text(account, "avatar_url"));
        user.addProperty("userGrade", text(account, "grade_name"));
        user.addProperty("userType", 0);
        return user;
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
