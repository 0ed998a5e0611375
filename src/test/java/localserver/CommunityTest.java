package localserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import org.junit.Test;

/**
 * The rules of the stand-in community that the detail's path does not reach: a reply to a reply names the user it
 * answers and comes first among its comment's replies; a like without a sign-in is refused.
 */
public class CommunityTest {

    private static final File DATA = new File("stubs/local-server/data.json");

    @Test
    public void aReplyToAReplyNamesWhomItAnswers() throws Exception {
        Accounts accounts = new Accounts(DATA);
        Community community = new Community(DATA, accounts);
        String cookie = signIn(accounts, "13800000002", "5678");
        JsonObject reply = JsonParser.parseString("{\"objectId\": \"3101\", \"objectType\": 2, \"toUserId\": 501,"
                + " \"byReplyCommentId\": \"3102\", \"content\": \"下次一起画\"}").getAsJsonObject();
        int id = data(community.answer("POST", "/super-community/comments/comment/stuAdd", reply, cookie)).get("commentId").getAsInt();

        JsonObject replies = data(community.answer("POST", "/super-community/comments/replies/list",
                JsonParser.parseString("{\"commentId\": 3101, \"pageNum\": 1, \"pageSize\": 20}").getAsJsonObject(), cookie));
        assertEquals(2, replies.get("total").getAsInt());
        JsonObject first = replies.getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals(id, first.get("commentId").getAsInt());
        assertEquals("小明", first.getAsJsonObject("toUserInfo").get("userName").getAsString());
        assertEquals("小红", first.getAsJsonObject("userInfo").get("userName").getAsString());
        // the work's list counts it and shows it first under its comment
        JsonObject list = data(community.answer("POST", "/super-community/comments/comment/list",
                JsonParser.parseString("{\"objectId\": \"w1\", \"pageNum\": 1, \"pageSize\": 20}").getAsJsonObject(), cookie));
        assertEquals(4, list.get("total").getAsInt());
        JsonArray firstReplies = list.getAsJsonArray("comments").get(1).getAsJsonObject().getAsJsonArray("replies");
        assertEquals(id, firstReplies.get(0).getAsJsonObject().get("commentId").getAsInt());
    }

    @Test
    public void aTouristsLikeIsRefused() throws Exception {
        Community community = new Community(DATA, new Accounts(DATA));
        JsonObject like = JsonParser.parseString("{\"objectId\": \"w1\", \"objectType\": 1, \"operation\": 0}").getAsJsonObject();
        assertEquals(0, ((JsonObject) community.answer("POST", "/super-community/comments/like/star", like, null)).get("stat").getAsInt());
        JsonObject work = JsonParser.parseString("{\"id\": \"w1\"}").getAsJsonObject();
        assertEquals(12, data(community.answer("POST", "/super-community/api/work/detail", work, null)).get("starCount").getAsInt());
    }

    private static String signIn(Accounts accounts, String phone, String code) {
        JsonObject fields = JsonParser.parseString("{\"phone\": \"" + phone + "\", \"code\": \"" + code + "\"}").getAsJsonObject();
        JsonObject signedIn = (JsonObject) accounts.answer("/v1/login/code", fields);
        return "xes_rfh=1;tal_token=" + signedIn.getAsJsonObject("data").get("tal_token").getAsString() + ";";
    }

    private static JsonObject data(Object answer) {
        return ((JsonObject) answer).getAsJsonObject("data");
    }
}
