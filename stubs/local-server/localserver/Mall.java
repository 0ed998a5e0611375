// Stand-in for the course shop's cart and order service, which can't be had: it keeps each signed-in user's cart and
// orders in memory and answers the app's cart, order confirmation, order, pay sheet, order detail and order list
// requests in the forms their parsers read ({"stat": 1, "data": ...}; stat 0 is a refusal with the server's message).
// The user is the account that signed in with the request's tal_token cookie (Accounts); a request without one is
// refused. The courses are those of the data file's "mall" object ("courses": one object a course, as a cart row shows
// it), which also holds the orders each student id had before ("orders") and the order list's year filter. A course
// goes into a cart once; a submitted order holds the courses asked for at their price and is unpaid (status 1, 待支付).
// No payment service is here: an order stays unpaid, so the paid check refuses it.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Mall {

    /** Order states as the app reads them (OrderEntity): 1 waits for payment, 3 is done (paid). */
    private static final int UNPAID = 1;
    private static final int PAID = 3;
    /** Alipay's pay code (the pay sheet's item shows Alipay's icon for it). */
    private static final int ALIPAY = 401004;

    private final Accounts accounts;
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> carts = new HashMap<>();
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    private String orderListFilter = "[]";
    private int lastCartId = 9000;
    private int lastOrder;

    Mall(File data, Accounts accounts) throws IOException {
        this.accounts = accounts;
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonElement mall = JsonParser.parseReader(in).getAsJsonObject().get("mall");
            if (mall == null) {
                return;
            }
            for (JsonElement course : mall.getAsJsonObject().getAsJsonArray("courses")) {
                courses.put(text(course.getAsJsonObject(), "productId"), course.getAsJsonObject());
            }
            orderListFilter = mall.getAsJsonObject().get("orderListFilter").toString();
            for (Map.Entry<String, JsonElement> had : mall.getAsJsonObject().getAsJsonObject("orders").entrySet()) {
                List<JsonObject> list = ordersOf(had.getKey());
                had.getValue().getAsJsonArray().forEach(order -> list.add(order.getAsJsonObject()));
            }
        }
    }

    /** The answer to a request of the course shop, or null for a path that is not the shop's (cookie: the Cookie header). */
    synchronized JsonElement answer(String path, JsonObject fields, String cookie) {
        switch (path) {
            case "/mall/cart/getCartCount":
            case "/mall/shopping/addCart":
            case "/trade/ShoppingCart/App/ShoppingCart/getCartList":
            case "/mall/order/confirm":
            case "/mall/order/confirmPay":
            case "/mall/order/payShow":
            case "/mall/order/resetPay":
            case "/mall/order/paySuccess":
            case "/mall/order/list":
            case "/mall/order/detail":
                break;
            default:
                return null;
        }
        JsonObject account = accounts.signedIn(token(cookie));
        if (account == null) {
            return refuse("请先登录");
        }
        String user = text(account, "stu_id");
        List<JsonObject> cart = carts.computeIfAbsent(user, u -> new ArrayList<>());
        switch (path) {
            case "/mall/cart/getCartCount":
                JsonObject count = new JsonObject();
                count.addProperty("num", String.valueOf(cart.size()));
                count.addProperty("showCart", 1);
                count.addProperty("cartIcon", "");
                return ok(count);
            case "/mall/shopping/addCart":
                return ok(addToCart(cart, fields.get("body")));
            case "/trade/ShoppingCart/App/ShoppingCart/getCartList":
                return ok(cartList(cart));
            case "/mall/order/confirm":
                return confirm(signed(fields));
            case "/mall/order/confirmPay":
                return submit(user, signed(fields));
            case "/mall/order/payShow":
                return payShow(order(user, text(fields, "orderNum")));
            case "/mall/order/resetPay":
                return pay(order(user, text(signed(fields), "orderNum")), signed(fields));
            case "/mall/order/paySuccess":
                JsonObject order = order(user, text(fields, "orderNum"));
                return order == null ? refuse("订单不存在") : refuse("订单未支付");
            case "/mall/order/detail":
                return detail(order(user, text(fields, "orderNum")));
            default:
                return orderList(ordersOf(user), text(fields, "type"), orderListFilter);
        }
    }

    /** Adds the courses of the request (a list of {productId, ...}); one already in the cart, or not sold, refuses the add. */
    private JsonObject addToCart(List<JsonObject> cart, JsonElement body) {
        JsonObject added = new JsonObject();
        JsonArray ids = new JsonArray();
        for (JsonElement item : body == null || !body.isJsonArray() ? new JsonArray() : body.getAsJsonArray()) {
            String productId = text(item.getAsJsonObject(), "productId");
            JsonObject course = courses.get(productId);
            if (course == null) {
                added.addProperty("status", 1);
                added.addProperty("type", 3);
                added.addProperty("title", "课程不存在");
                return added;
            }
            for (JsonObject row : cart) {
                if (text(row, "productId").equals(productId)) {
                    added.addProperty("status", 1);
                    added.addProperty("type", 1);
                    added.addProperty("title", "课程已在购物车中");
                    return added;
                }
            }
            JsonObject row = course.deepCopy();
            row.addProperty("cartId", String.valueOf(++lastCartId));
            cart.add(row);
            ids.add(row.get("cartId"));
        }
        added.addProperty("status", 0);
        added.addProperty("type", 0);
        added.addProperty("title", "加入购物车成功");
        added.add("cartIdList", ids);
        return added;
    }

    private static JsonObject cartList(List<JsonObject> cart) {
        JsonObject list = new JsonObject();
        JsonArray heaps = new JsonArray();
        if (!cart.isEmpty()) {
            JsonObject group = new JsonObject();
            group.add("promotionInfo", new JsonArray());
            JsonArray rows = new JsonArray();
            cart.forEach(rows::add);
            group.add("courseList", rows);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject heap = new JsonObject();
            heap.add("list", groups);
            heaps.add(heap);
        }
        list.add("heapList", heaps);
        list.add("expireList", new JsonArray());
        return list;
    }

    /** The order confirmation of the courses asked for ("productIds": ids, each "courseId" or "courseId-classId"). */
    private JsonObject confirm(JsonObject request) {
        List<JsonObject> products = products(text(request, "productIds"));
        if (products == null) {
            return refuse("课程不存在");
        }
        JsonArray rows = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject course : products) {
            JsonObject row = new JsonObject();
            row.addProperty("product_type", 100);
            row.addProperty("course_id", text(course, "productId"));
            row.addProperty("course_name", text(course, "productName"));
            row.addProperty("subject_id", text(course, "subjectId"));
            row.addProperty("subject_name", text(course, "subjectName"));
            row.addProperty("price", text(course, "price"));
            row.addProperty("realPrice", money(new BigDecimal(text(course, "price"))));
            row.addProperty("schooltime_name", text(course, "schoolTimeName"));
            row.addProperty("total_sections", text(course, "totalSections"));
            row.addProperty("is_live", 1);
            JsonArray teachers = new JsonArray();
            for (JsonElement t : course.getAsJsonArray("teacherInfo")) {
                JsonObject teacher = new JsonObject();
                teacher.addProperty("teacher_name", text(t.getAsJsonObject(), "name"));
                teacher.addProperty("teacher_type", text(t.getAsJsonObject(), "teacherType"));
                teacher.addProperty("title", text(t.getAsJsonObject(), "title"));
                teachers.add(teacher);
            }
            row.add("main_teacher", teachers);
            rows.add(row);
            sum = sum.add(new BigDecimal(text(course, "price")));
        }
        JsonObject confirm = new JsonObject();
        confirm.addProperty("orderType", 1);
        confirm.addProperty("productType", 100);
        confirm.addProperty("source", text(request, "source"));
        confirm.addProperty("totalProduct", products.size());
        confirm.addProperty("payPrice", money(sum));
        confirm.addProperty("realPayPrice", "¥" + money(sum));
        confirm.addProperty("realPayPriceNum", sum.intValue());
        JsonArray prices = new JsonArray();
        JsonObject total = new JsonObject();
        total.addProperty("title", "商品总价");
        total.addProperty("price", money(sum));
        total.addProperty("type", 1);
        prices.add(total);
        confirm.add("priceShowInfo", prices);
        JsonArray groups = new JsonArray();
        groups.add(rows);
        confirm.add("productInfo", groups);
        JsonObject contract = new JsonObject();
        contract.addProperty("isShow", 0);
        confirm.add("constractInfo", contract);
        return ok(confirm);
    }

    /** Creates the unpaid order of the courses asked for, at their price. */
    private JsonObject submit(String user, JsonObject request) {
        List<JsonObject> products = products(text(request, "productIds"));
        if (products == null) {
            return refuse("课程不存在");
        }
        LocalDateTime now = LocalDateTime.now();
        String orderNum = now.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%05d", ++lastOrder);
        JsonArray productInfos = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject course : products) {
            JsonObject product = new JsonObject();
            product.addProperty("productId", Integer.parseInt(text(course, "productId")));
            product.addProperty("productType", 100);
            product.addProperty("productName", text(course, "productName"));
            product.addProperty("subjectName", text(course, "subjectName"));
            product.addProperty("currPrice", money(new BigDecimal(text(course, "price"))));
            productInfos.add(product);
            sum = sum.add(new BigDecimal(text(course, "price")));
        }
        JsonObject info = new JsonObject();
        info.addProperty("orderNum", orderNum);
        info.addProperty("createTime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        info.addProperty("status", UNPAID);
        info.addProperty("orderType", 1);
        info.addProperty("realPrice", money(sum));
        info.addProperty("statusDesc", "待支付");
        info.addProperty("orderShowStatus", 1);
        JsonObject order = new JsonObject();
        order.add("orderInfo", info);
        order.add("productInfos", productInfos);
        ordersOf(user).add(order);
        JsonObject created = new JsonObject();
        created.addProperty("status", 1);
        created.addProperty("msg", "");
        created.addProperty("orderNum", orderNum);
        return ok(created);
    }

    /** The pay sheet of an unpaid order: its price, no balance, and the online pay types. */
    private static JsonObject payShow(JsonObject order) {
        if (order == null || info(order).get("status").getAsInt() != UNPAID) {
            return refuse(order == null ? "订单不存在" : "订单无需支付");
        }
        JsonObject sheet = new JsonObject();
        sheet.addProperty("realPrice", text(info(order), "realPrice"));
        sheet.addProperty("finalRealPrice", text(info(order), "realPrice"));
        sheet.addProperty("balance", "0.00");
        sheet.addProperty("balanceAvailable", 0);
        JsonObject alipay = new JsonObject();
        alipay.addProperty("payTypeID", ALIPAY);
        alipay.addProperty("payTypeName", "支付宝支付");
        JsonArray online = new JsonArray();
        online.add(alipay);
        JsonObject types = new JsonObject();
        types.add("onlinePay", online);
        sheet.add("payType", types);
        return ok(sheet);
    }

    /** The payment of an unpaid order with the pay type asked for: the order string that the pay SDK is given. */
    private static JsonObject pay(JsonObject order, JsonObject request) {
        if (order == null || info(order).get("status").getAsInt() != UNPAID) {
            return refuse(order == null ? "订单不存在" : "订单无需支付");
        }
        if (!String.valueOf(ALIPAY).equals(text(request, "payCode"))) {
            return refuse("不支持的支付方式");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("status", 1);
        payment.addProperty("orderNum", text(info(order), "orderNum"));
        payment.addProperty("payCode", ALIPAY);
        payment.addProperty("payData", "out_trade_no=" + text(info(order), "orderNum") + "&total_amount="
                + text(info(order), "realPrice") + "&subject=" + text(order.getAsJsonArray("productInfos").get(0).getAsJsonObject(), "productName"));
        return ok(payment);
    }

    /** An order's detail: its number, time, state and price, and its courses as the order list shows them. */
    private static JsonObject detail(JsonObject order) {
        if (order == null) {
            return refuse("订单不存在");
        }
        JsonObject info = new JsonObject();
        for (String key : new String[] {"orderNum", "orderType", "createTime", "statusDesc"}) {
            info.add(key, info(order).get(key));
        }
        info.add("payStatus", info(order).get("status"));
        JsonObject price = new JsonObject();
        price.add("originalPrice", info(order).get("realPrice"));
        price.add("realPrice", info(order).get("realPrice"));
        JsonObject detail = new JsonObject();
        detail.add("orderInfo", info);
        detail.add("productInfo", order.get("productInfos"));
        detail.add("price", price);
        return ok(detail);
    }

    /** The orders of a tab (type 0 all, 1 paid, 2 unpaid, 3 cancelled), the newest first. */
    private static JsonObject orderList(List<JsonObject> all, String type, String filter) {
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            int status = info(all.get(i)).get("status").getAsInt();
            boolean shown = type.isEmpty() || type.equals("0")
                    || (type.equals("1") && status == PAID)
                    || (type.equals("2") && status == UNPAID)
                    || (type.equals("3") && (status == 4 || status == 5));
            if (shown) {
                list.add(all.get(i));
            }
        }
        JsonObject orders = new JsonObject();
        orders.addProperty("total", list.size());
        orders.addProperty("nextpage", 0);
        orders.addProperty("orderListFilter", filter);
        orders.add("list", list);
        return ok(orders);
    }

    private List<JsonObject> products(String productIds) {
        List<JsonObject> products = new ArrayList<>();
        for (String id : productIds.split(",")) {
            JsonObject course = courses.get(id.split("-")[0].trim());
            if (course == null) {
                return null;
            }
            products.add(course);
        }
        return products;
    }

    private JsonObject order(String user, String orderNum) {
        for (JsonObject order : ordersOf(user)) {
            if (text(info(order), "orderNum").equals(orderNum)) {
                return order;
            }
        }
        return null;
    }

    private List<JsonObject> ordersOf(String user) {
        return orders.computeIfAbsent(user, u -> new ArrayList<>());
    }

    private static JsonObject info(JsonObject order) {
        return order.getAsJsonObject("orderInfo");
    }

    /** The request the app signed: its "idEncode" field, Base64 of a JSON object. */
    private static JsonObject signed(JsonObject fields) {
        try {
            byte[] json = Base64.getMimeDecoder().decode(text(fields, "idEncode"));
            return JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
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

    private static String money(BigDecimal amount) {
        return amount.setScale(2).toPlainString();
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
