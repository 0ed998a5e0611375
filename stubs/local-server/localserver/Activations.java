// Stand-in for the book part's activation service (/sdk/...), which can't be had. The data file's "activation"
// object holds the activation cards ("cards": a card's number code_sn, its password code_pwd and the product it
// opens) and the products ("products", by unionid: the activation result as the activation screen reads it, with
// the books it binds, and the days its access lasts). "use-code" activates the card of the number and password for
// the user of the book part's "token" header, once: an unknown number, another password and a card already used
// are refused with the service's message; the product goes to the user's activated products, which "course/list"
// lists, newest first, a page at a time; "user/service-list" lists the user's activated services, of which the cards
// here open none (their products are books). "sign/status" answers an order's signing: this stand-in has no signing
// service, so no order is signed (sign_status 0).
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Activations {

    private static final String API = "/sdk/basicapi/v1/";

    private final JsonArray cards;
    private final JsonObject products;
    private final Accounts accounts;
    /** The cards used so far: card number -> the student id of the user who used it. */
    private final Map<String, String> used = new HashMap<>();
    /** Each user's activated products (by student id), newest first. */
    private final Map<String, List<JsonObject>> activated = new HashMap<>();

    Activations(File data, Accounts accounts) throws IOException {
        this.accounts = accounts;
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonElement activation = JsonParser.parseReader(in).getAsJsonObject().get("activation");
            JsonObject all = activation == null ? new JsonObject() : activation.getAsJsonObject();
            cards = all.has("cards") ? all.getAsJsonArray("cards") : new JsonArray();
            products = all.has("products") ? all.getAsJsonObject("products") : new JsonObject();
        }
    }

    /** The answer to an activation request of the book part, or null for another path. */
    synchronized JsonElement answer(String path, JsonObject fields, String bookToken) {
        switch (path) {
            case API + "activation/use-code":
            case API + "course/list":
            case API + "user/service-list":
            case "/sdk/order/v1/sign/status":
                break;
            default:
                return null;
        }
        JsonObject reader = accounts.bookReader(bookToken);
        if (reader == null) {
            return refuse(100101, "登录失效或者未登录，请重新登录");
        }
        String user = text(reader, "stu_id");
        if (path.endsWith("/use-code")) {
            return use(user, text(fields, "code_sn"), text(fields, "code_pwd"));
        }
        if (path.endsWith("/course/list")) {
            return list(user, number(fields, "page", 1), number(fields, "limit", 10));
        }
        if (path.endsWith("/service-list")) {
            JsonObject services = new JsonObject();
            services.add("list", new JsonArray());
            return ok(services);
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("sign_status", 0);
        return ok(sign);
    }

    private JsonObject use(String user, String number, String password) {
        JsonObject card = null;
        for (JsonElement e : cards) {
            if (!number.isEmpty() && text(e.getAsJsonObject(), "code_sn").equals(number)) {
                card = e.getAsJsonObject();
            }
        }
        if (card == null) {
            return refuse(40001, "卡号不存在，请核对后重新输入");
        }
        if (!text(card, "code_pwd").equals(password)) {
            return refuse(40002, "卡号或密码错误，请核对后重新输入");
        }
        if (used.containsKey(number)) {
            return refuse(40003, "该卡已被使用");
        }
        JsonObject product = products.getAsJsonObject(text(card, "product")).deepCopy();
        used.put(number, user);
        LocalDate today = LocalDate.now();
        String until = today.plusDays(number(product, "days", 365)).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        List<JsonObject> list = activated.computeIfAbsent(user, u -> new ArrayList<>());
        JsonObject course = new JsonObject();
        course.addProperty("id", String.valueOf(used.size()));
        course.addProperty("item_id", text(product, "unionid"));
        course.addProperty("item_type", "1");
        course.addProperty("column_img", text(product, "image"));
        course.addProperty("column_title", text(product, "activation_title"));
        course.addProperty("is_close", "0");
        course.addProperty("auth_expired_time", until);
        course.addProperty("show_msg", "有效期至 " + until);
        course.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        list.add(0, course);
        product.remove("days");
        product.addProperty("show_msg", "已激活：" + text(product, "activation_title"));
        return ok(product);
    }

    /** One page ("page" from 1, "limit" a page) of the user's activated products, with its page_info. */
    private JsonObject list(String user, int page, int limit) {
        List<JsonObject> list = activated.getOrDefault(user, new ArrayList<>());
        limit = Math.max(1, limit);
        int maxPage = Math.max(1, (list.size() + limit - 1) / limit);
        page = Math.min(Math.max(1, page), maxPage);
        JsonArray rows = new JsonArray();
        list.stream().skip((long) (page - 1) * limit).limit(limit).forEach(rows::add);
        JsonObject info = new JsonObject();
        info.addProperty("count", String.valueOf(list.size()));
        info.addProperty("page", String.valueOf(page));
        info.addProperty("max_page", String.valueOf(maxPage));
        JsonObject data = new JsonObject();
        data.add("course_list", rows);
        data.add("page_info", info);
        return ok(data);
    }

    private static int number(JsonObject object, String key, int otherwise) {
        try {
            return Integer.parseInt(text(object, key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject refuse(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }
}
