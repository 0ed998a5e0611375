package localserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

/** The rules of the stand-in shop that the mall path does not reach: a course goes into a cart once; the order tabs. */
public class MallTest {

    private static final File DATA = new File("stubs/local-server/data.json");

    @Test
    public void aCourseGoesIntoTheCartOnce() throws Exception {
        Accounts accounts = new Accounts(DATA);
        Mall mall = new Mall(DATA, accounts);
        String cookie = signIn(accounts, "13800000002", "5678");
        JsonObject item = new JsonObject();
        item.addProperty("productId", "5101");
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject add = new JsonObject();
        add.add("body", items);
        assertEquals(0, data(mall.answer("/mall/shopping/addCart", add, cookie)).get("status").getAsInt());
        JsonObject again = data(mall.answer("/mall/shopping/addCart", add, cookie));
        assertEquals(1, again.get("status").getAsInt());
        assertEquals(1, again.get("type").getAsInt());
        assertEquals("1", data(mall.answer("/mall/cart/getCartCount", new JsonObject(), cookie)).get("num").getAsString());
    }

    @Test
    public void aSubmittedOrderIsUnpaid() throws Exception {
        Accounts accounts = new Accounts(DATA);
        Mall mall = new Mall(DATA, accounts);
        String cookie = signIn(accounts, "13800000001", "1234");
        JsonObject submit = new JsonObject();
        submit.addProperty("idEncode", Base64.getEncoder().encodeToString(
                "{\"productIds\":\"5201\",\"stuId\":10001}".getBytes(StandardCharsets.UTF_8)));
        String orderNum = data(mall.answer("/mall/order/confirmPay", submit, cookie)).get("orderNum").getAsString();
        assertEquals(orderNum, firstOrder(mall, "2", cookie));
        // the paid tab keeps the account's earlier paid order only
        assertEquals("2026110812345", firstOrder(mall, "1", cookie));
        JsonObject paid = new JsonObject();
        paid.addProperty("orderNum", orderNum);
        assertEquals(0, ((JsonObject) mall.answer("/mall/order/paySuccess", paid, cookie)).get("stat").getAsInt());
    }

    private static String firstOrder(Mall mall, String tab, String cookie) {
        JsonObject type = new JsonObject();
        type.addProperty("type", tab);
        JsonArray list = data(mall.answer("/mall/order/list", type, cookie)).getAsJsonArray("list");
        assertEquals(1, list.size());
        return list.get(0).getAsJsonObject().getAsJsonObject("orderInfo").get("orderNum").getAsString();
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
