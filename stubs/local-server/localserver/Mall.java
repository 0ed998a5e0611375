// Stand-in for the course shop's cart and order service, which can't be had: it keeps each signed-in user's cart and
// orders in memory and answers the app's cart, order confirmation, order, pay sheet, order detail and order list
// requests in the forms their parsers read ({"stat": 1, "data": ...}; stat 0 is a refusal with the server's message).
// The user is the account that signed in with the request's tal_token cookie (Accounts); a request without one is
// refused. The courses are those of the data file's "mall" object ("courses": one object a course, as a cart row shows
// it), which also holds the orders each student id had before ("orders") and the order list's year filter. A course
// goes into a cart once; the cart keeps the rows last chosen (Check answers their total) and deletes rows (editCart).
// The order confirmation offers the user's coupon that applies ("coupons": each student id's, with its discount and
// threshold) and the submitted order takes it off. A submitted order holds the courses asked for at their price and is
// unpaid (status 1, 待支付, with the pay operation); cancelled, it is status 4 (已取消). A paid order's returnable
// product (canReturn 1) takes a refund application (the reasons chosen, by the ids of the refund information's
// "returnReason" in the data file, and the user's words), kept per user and order: the product then waits for the
// review (productStatus 3, 退课审核中, no longer returnable), and the refund's detail answers the application's
// state, amount (the products' price), reasons, time and products. No review is here: an application stays waiting.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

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
    /** The cart rows (cart ids) each user last chose to pay for. */
    private final Map<String, Set<String>> chosen = new HashMap<>();
    /** Each student id's coupons: {"user_coupon_id", "coupon_name", "discount" (yuan off), "threshold" (yuan spent)}. */
    private final Map<String, JsonArray> coupons = new HashMap<>();
    /** Each user's refund applications by order number: {"products", "reasonName", "suggestion", "refundTime"}. */
    private final Map<String, Map<String, JsonObject>> refunds = new HashMap<>();
    /** The return reasons' words by their ids. */
    private final Map<String, String> reasons = new HashMap<>();
    private String orderListFilter = "[]";
    private int lastCartId = 9000;
    private int lastOrder;

    Mall(File data, Accounts accounts) throws IOException {
        this.accounts = accounts;
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(in).getAsJsonObject();
            JsonElement mall = root.get("mall");
            if (mall == null) {
                return;
            }
            for (JsonElement group : root.getAsJsonObject("/mall/refund/commonRefundInfo").getAsJsonObject("data").getAsJsonArray("returnReason")) {
                group.getAsJsonObject().getAsJsonArray("reasonInfo").forEach(r -> reasons.put(text(r.getAsJsonObject(), "reasonId"), text(r.getAsJsonObject(), "reasonDesc")));
            }
            for (JsonElement course : mall.getAsJsonObject().getAsJsonArray("courses")) {
                courses.put(text(course.getAsJsonObject(), "productId"), course.getAsJsonObject());
            }
            orderListFilter = mall.getAsJsonObject().get("orderListFilter").toString();
            mall.getAsJsonObject().getAsJsonObject("coupons").entrySet().forEach(had -> coupons.put(had.getKey(), had.getValue().getAsJsonArray()));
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
            case "/trade/ShoppingCart/App/ShoppingCart/Check":
            case "/trade/ShoppingCart/App/ShoppingCart/editCart":
            case "/trade/App/Cart/goPay":
            case "/mall/order/confirm":
            case "/mall/order/confirmPay":
            case "/mall/order/payShow":
            case "/mall/order/resetPay":
            case "/mall/order/paySuccess":
            case "/mall/order/list":
            case "/mall/order/detail":
            case "/mall/order/cancle":
            case "/mall/post/getCouponList":
            case "/mall/refund/commonRefundConfirm":
            case "/mall/product/refundDetail":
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
            case "/trade/ShoppingCart/App/ShoppingCart/Check":
                return ok(check(cart, chosen.computeIfAbsent(user, u -> new HashSet<>()), text(fields, "cartIdList")));
            case "/trade/ShoppingCart/App/ShoppingCart/editCart":
                cart.removeIf(row -> text(fields, "cartIds").contains("\"" + text(row, "cartId") + "\""));
                return ok(done());
            case "/trade/App/Cart/goPay":
                return ok(done());
            case "/mall/order/confirm":
                return confirm(inCart(cart, signed(fields)), coupons.getOrDefault(user, new JsonArray()));
            case "/mall/order/confirmPay":
                return submit(user, inCart(cart, signed(fields)), coupons.getOrDefault(user, new JsonArray()));
            case "/mall/post/getCouponList":
                return ok(couponList(coupons.getOrDefault(user, new JsonArray()), text(fields, "product_info")));
            case "/mall/order/payShow":
                return payShow(order(user, text(fields, "orderNum")));
            case "/mall/order/resetPay":
                return pay(order(user, text(signed(fields), "orderNum")), signed(fields));
            case "/mall/order/paySuccess":
                JsonObject order = order(user, text(fields, "orderNum"));
                return order == null ? refuse("订单不存在") : refuse("订单未支付");
            case "/mall/order/detail":
                return detail(order(user, text(fields, "orderNum")));
            case "/mall/order/cancle":
                return cancel(order(user, text(fields, "orderNum")));
            case "/mall/refund/commonRefundConfirm":
                return applyRefund(refunds.computeIfAbsent(user, u -> new HashMap<>()), order(user, text(fields, "orderId")), fields);
            case "/mall/product/refundDetail":
                return refundDetail(refunds.computeIfAbsent(user, u -> new HashMap<>()).get(text(fields, "orderId")), text(fields, "orderDetailIds"));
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

    /**
     * The check of the rows chosen in the cart ("cartIdList": a JSON list of groups of cart ids), kept as the user's
     * choice: their total price in whole yuan.
     */
    private static JsonObject check(List<JsonObject> cart, Set<String> chosen, String cartIdList) {
        chosen.clear();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject row : cart) {
            if (cartIdList.contains("\"" + text(row, "cartId") + "\"")) {
                chosen.add(text(row, "cartId"));
                sum = sum.add(new BigDecimal(text(row, "price")));
            }
        }
        JsonObject checked = done();
        checked.addProperty("is_update", 0);
        checked.addProperty("price", sum.intValue());
        checked.addProperty("promotionPrice", 0);
        return checked;
    }

    /** A request from the cart's pay key ("promotionType" 101, "promotionId" the cart ids) asks for the rows' courses. */
    private static JsonObject inCart(List<JsonObject> cart, JsonObject request) {
        if ("101".equals(text(request, "promotionType"))) {
            List<String> ids = new ArrayList<>();
            for (String cartId : text(request, "promotionId").split(",")) {
                cart.stream().filter(row -> text(row, "cartId").equals(cartId.trim())).forEach(row -> ids.add(text(row, "productId")));
            }
            request.addProperty("productIds", String.join(",", ids));
        }
        return request;
    }

    private static JsonObject done() {
        JsonObject done = new JsonObject();
        done.addProperty("status", 1);
        done.addProperty("msg", "");
        return done;
    }

    /** Cancels an unpaid order: it shows as cancelled (status 4), with no operation left. */
    private static JsonObject cancel(JsonObject order) {
        if (order == null || info(order).get("status").getAsInt() != UNPAID) {
            return refuse(order == null ? "订单不存在" : "订单无法取消");
        }
        info(order).addProperty("status", 4);
        info(order).addProperty("statusDesc", "已取消");
        order.remove("operateInfo");
        return ok(new JsonObject());
    }

    /**
     * The refund application of a paid order's products ("orderDetailIds": a JSON list of order product ids) for the
     * reasons chosen ("returnReasonId": ids joined by commas) with the user's words ("suggestion"); a product that
     * can't be returned is answered with the reason (the application's page shows it instead).
     */
    private JsonObject applyRefund(Map<String, JsonObject> applications, JsonObject order, JsonObject fields) {
        if (order == null || info(order).get("status").getAsInt() != PAID) {
            return refuse(order == null ? "订单不存在" : "订单未支付");
        }
        JsonArray products = new JsonArray();
        for (JsonElement product : order.getAsJsonArray("productInfos")) {
            if (text(fields, "orderDetailIds").contains("\"" + text(product.getAsJsonObject(), "orderProductId") + "\"")) {
                products.add(product);
            }
        }
        JsonObject confirmed = new JsonObject();
        confirmed.addProperty("reason", "");
        confirmed.addProperty("tips", "");
        for (JsonElement product : products) {
            if (!"1".equals(text(product.getAsJsonObject(), "canReturn"))) {
                confirmed.addProperty("reason", text(product.getAsJsonObject(), "productName") + "不可退课");
                return ok(confirmed);
            }
        }
        if (products.isEmpty()) {
            confirmed.addProperty("reason", "请选择退课课程");
            return ok(confirmed);
        }
        StringJoiner reasonName = new StringJoiner("，");
        for (String id : text(fields, "returnReasonId").split(",")) {
            reasonName.add(reasons.getOrDefault(id.trim(), id.trim()));
        }
        for (JsonElement product : products) {
            product.getAsJsonObject().addProperty("productStatus", 3);
            product.getAsJsonObject().addProperty("canReturn", 0);
        }
        JsonObject application = new JsonObject();
        application.add("products", products);
        application.addProperty("reasonName", reasonName.toString());
        application.add("suggestion", fields.get("suggestion"));
        application.addProperty("refundTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        applications.put(text(info(order), "orderNum"), application);
        return ok(confirmed);
    }

    /** A refund application's detail for the products asked for ("orderDetailIds"): its state, amount, reasons and time. */
    private static JsonObject refundDetail(JsonObject application, String orderDetailIds) {
        if (application == null) {
            return refuse("没有退款申请");
        }
        JsonArray returnList = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement had : application.getAsJsonArray("products")) {
            JsonObject product = had.getAsJsonObject();
            if (orderDetailIds.contains("\"" + text(product, "orderProductId") + "\"")) {
                JsonObject row = new JsonObject();
                row.add("productName", product.get("productName"));
                row.add("refundPrice", product.get("currPrice"));
                returnList.add(row);
                sum = sum.add(new BigDecimal(text(product, "currPrice")));
            }
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("productStatusDesc", "退课审核中");
        detail.addProperty("refundTips", "审核通过后，应退金额退回原支付账户");
        detail.addProperty("refundPrice", money(sum));
        detail.addProperty("returnPPCPrice", "0");
        detail.add("reasonName", application.get("reasonName"));
        detail.add("refundTime", application.get("refundTime"));
        detail.add("returnList", returnList);
        return ok(detail);
    }

    /** The order confirmation of the courses asked for ("productIds": ids, each "courseId" or "courseId-classId"). */
    private JsonObject confirm(JsonObject request, JsonArray userCoupons) {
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
        JsonArray prodInfo = new JsonArray();
        for (JsonObject course : products) {
            JsonObject price = new JsonObject();
            price.addProperty("id", text(course, "productId"));
            price.addProperty("price", text(course, "price"));
            prodInfo.add(price);
        }
        confirm.add("couponProdInfo", prodInfo);
        JsonObject coupon = best(userCoupons, sum);
        BigDecimal off = BigDecimal.ZERO;
        if (coupon != null) {
            off = new BigDecimal(text(coupon, "discount"));
            JsonObject choice = new JsonObject();
            choice.addProperty("product_id", text(products.get(0), "productId"));
            choice.add("user_coupon_id", coupon.get("user_coupon_id"));
            JsonArray choices = new JsonArray();
            choices.add(choice);
            JsonObject couponInfo = new JsonObject();
            couponInfo.add("couponTxt", coupon.get("coupon_name"));
            couponInfo.addProperty("isChecked", 1);
            couponInfo.addProperty("couponPrice", off.intValue());
            couponInfo.addProperty("couponPriceStr", "¥" + off.intValue());
            couponInfo.add("choose_coupon", choices);
            confirm.add("couponInfo", couponInfo);
        }
        confirm.addProperty("orderType", 1);
        confirm.addProperty("productType", 100);
        confirm.addProperty("source", text(request, "source"));
        confirm.addProperty("totalProduct", products.size());
        confirm.addProperty("payPrice", money(sum.subtract(off)));
        confirm.addProperty("realPayPrice", "¥" + money(sum.subtract(off)));
        confirm.addProperty("realPayPriceNum", sum.subtract(off).intValue());
        JsonArray prices = new JsonArray();
        JsonObject total = new JsonObject();
        total.addProperty("title", "商品总价");
        total.addProperty("price", money(sum));
        total.addProperty("type", 1);
        prices.add(total);
        if (coupon != null) {
            JsonObject couponRow = new JsonObject();
            couponRow.addProperty("title", "优惠券");
            couponRow.addProperty("price", "-" + money(off));
            couponRow.addProperty("type", 2);
            prices.add(couponRow);
        }
        confirm.add("priceShowInfo", prices);
        JsonArray groups = new JsonArray();
        groups.add(rows);
        confirm.add("productInfo", groups);
        JsonObject contract = new JsonObject();
        contract.addProperty("isShow", 0);
        confirm.add("constractInfo", contract);
        return ok(confirm);
    }

    /** A coupon applies to an order of at least its threshold. */
    private static boolean usable(JsonObject coupon, BigDecimal sum) {
        return sum.compareTo(new BigDecimal(text(coupon, "threshold"))) >= 0;
    }

    /** The user's coupon that takes most off an order of that sum, or null where none applies. */
    private static JsonObject best(JsonArray userCoupons, BigDecimal sum) {
        JsonObject best = null;
        for (JsonElement coupon : userCoupons) {
            if (usable(coupon.getAsJsonObject(), sum) && (best == null
                    || new BigDecimal(text(coupon.getAsJsonObject(), "discount")).compareTo(new BigDecimal(text(best, "discount"))) > 0)) {
                best = coupon.getAsJsonObject();
            }
        }
        return best;
    }

    /**
     * The coupon sheet of the order confirmation: the user's coupons for the products asked for ("product_info", a JSON
     * list of {product_id, price}), each valid where the order reaches its threshold; the best one chosen.
     */
    private static JsonObject couponList(JsonArray userCoupons, String productInfo) {
        BigDecimal sum = BigDecimal.ZERO;
        if (productInfo.startsWith("[")) {
            for (JsonElement product : JsonParser.parseString(productInfo).getAsJsonArray()) {
                sum = sum.add(new BigDecimal(text(product.getAsJsonObject(), "price")));
            }
        }
        JsonObject best = best(userCoupons, sum);
        JsonArray list = new JsonArray();
        int valid = 0;
        for (JsonElement had : userCoupons) {
            JsonObject coupon = had.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("coupon_name", coupon.get("coupon_name"));
            item.add("user_coupon_id", coupon.get("user_coupon_id"));
            item.add("discount", coupon.get("discount"));
            item.addProperty("discount_type", 1);
            item.addProperty("threshold_text", "满" + text(coupon, "threshold") + "可用");
            item.add("valid_etime", coupon.get("valid_etime"));
            item.addProperty("is_valid", usable(coupon, sum));
            item.addProperty("is_checked", coupon == best);
            item.addProperty("invalid_reason", usable(coupon, sum) ? "" : "未满" + text(coupon, "threshold") + "元");
            valid += usable(coupon, sum) ? 1 : 0;
            list.add(item);
        }
        JsonObject sheet = new JsonObject();
        sheet.addProperty("total_discount", best == null ? 0 : new BigDecimal(text(best, "discount")).intValue());
        sheet.addProperty("checked_coupon_num", best == null ? 0 : 1);
        sheet.addProperty("valid_coupon_num", valid);
        sheet.addProperty("is_recommend", best != null);
        sheet.addProperty("checked_order_coupon_num", best == null ? 0 : 1);
        sheet.addProperty("valid_order_coupon_num", valid);
        sheet.addProperty("order_coupon_reduced_money", best == null ? "0" : text(best, "discount"));
        sheet.add("order_coupon_list", list);
        return sheet;
    }

    /** Creates the unpaid order of the courses asked for, at their price. */
    private JsonObject submit(String user, JsonObject request, JsonArray userCoupons) {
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
            product.addProperty("promPrice", money(new BigDecimal(text(course, "price"))));
            product.addProperty("currPrice", money(new BigDecimal(text(course, "price"))));
            productInfos.add(product);
            sum = sum.add(new BigDecimal(text(course, "price")));
        }
        for (JsonElement coupon : userCoupons) {
            if (text(request, "stuCouponId").contains("\"" + text(coupon.getAsJsonObject(), "user_coupon_id") + "\"")
                    && usable(coupon.getAsJsonObject(), sum)) {
                sum = sum.subtract(new BigDecimal(text(coupon.getAsJsonObject(), "discount")));
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("orderNum", orderNum);
        info.addProperty("createTime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        info.addProperty("status", UNPAID);
        info.addProperty("orderType", 1);
        info.addProperty("realPrice", money(sum));
        info.addProperty("statusDesc", "待支付");
        info.addProperty("orderShowStatus", 1);
        JsonObject operation = new JsonObject();
        operation.addProperty("operateStatus", 2);
        operation.addProperty("operateText", "去支付");
        JsonObject order = new JsonObject();
        order.add("orderInfo", info);
        order.add("productInfos", productInfos);
        order.add("operateInfo", operation);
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
        if (order.has("operateInfo")) {
            detail.add("operateInfo", order.get("operateInfo"));
        }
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
