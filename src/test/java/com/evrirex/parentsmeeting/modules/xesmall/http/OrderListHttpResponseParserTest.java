package com.evrirex.parentsmeeting.modules.xesmall.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderTypeEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The order list page's reading of the mall's answer (as OrderListBll hands it over): paging and the year filter,
 * each order's status, parcels, products (a package with its courses) and pre-sale prices, and an empty page.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OrderListHttpResponseParserTest {

    @Test
    public void readsAPageOfOrders() throws Exception {
        OrderTypeEntity page = parse("{\"total\":12,\"nextpage\":2,"
                + "\"orderListFilter\":\"[{\\\"displayName\\\":\\\"2026年\\\",\\\"filterNum\\\":2026}]\","
                + "\"promotionHeaderImg\":{\"3x\":\"h3.png\",\"x3x\":\"hx3.png\"},"
                + "\"list\":["
                + "{\"orderInfo\":{\"orderNum\":\"A1\",\"status\":2,\"realPrice\":\"99.00\",\"statusDesc\":\"待支付\"},"
                + "\"canModifyAddr\":1,\"seeExpress\":0,"
                + "\"expressInfo\":{\"hasExpress\":1,\"express_num\":\"2\",\"expressIds\":["
                + "{\"logisticsNo\":\"SF1\",\"logisticsCompany\":\"顺丰\",\"packageName\":\"包裹1\"},"
                + "{\"logisticsNo\":\"YT2\",\"logisticsCompany\":\"圆通\",\"packageName\":\"包裹2\"}]},"
                + "\"operateInfo\":{\"operateStatus\":2,\"operateText\":\"去支付\"},"
                + "\"productInfos\":[{\"productName\":\"暑期套餐\",\"productStatus\":1,\"isList\":1,"
                + "\"list\":[{\"productName\":\"数学\",\"productStatus\":1},{\"productName\":\"语文\",\"productStatus\":4}]}],"
                + "\"presaleOrderInfo\":{\"stage\":1,\"earnestPrice\":\"10\"}},"
                + "{\"orderInfo\":{\"orderNum\":\"A2\",\"status\":1},\"operateInfo\":{\"operateStatus\":5}}]}");

        assertEquals(12, page.getTotal());
        assertEquals(2, page.getNextPage());
        assertEquals(2026, page.getOrderListFilter().get(0).getFilterNum());
        assertEquals("h3.png", page.getHeader3X());
        assertEquals(2, page.getOrderEntitys().size());

        OrderEntity first = page.getOrderEntitys().get(0);
        assertEquals("A1", first.getOrderNum());
        assertEquals(2, first.getOrderStatus());
        assertTrue(first.isCanModifyAddr());
        assertFalse(first.isSeeExpress());
        assertTrue(first.isHasExpress());
        assertEquals("YT2", first.getLstLogistics().get(1).getLogisticsNo());
        assertTrue(first.isOpPayNow() && first.isOpClickAble());
        OrderProductEntity pack = first.getProductInfos().get(0);
        assertEquals("暑期套餐", pack.getProductName());
        assertTrue(pack.getAllProductStatus());
        assertEquals("语文", pack.getList().get(1).getProductName());
        // only a top-level product carries the purchasable state
        assertFalse(pack.getList().get(0).getAllProductStatus());
        // a missing tail price reads "0" on the order, "" on the pre-sale block
        assertEquals("10", first.getEarnestPrice());
        assertEquals("0", first.getTailPrice());
        assertEquals("", first.getPresaleOrderInfo().getTailPrice());

        OrderEntity second = page.getOrderEntitys().get(1);
        assertTrue(second.isOperationShow());
        assertFalse(second.isOpClickAble());
        assertNull(second.getProductInfos());
    }

    @Test
    public void anEmptyPageHasNoOrdersAndNoPaging() throws Exception {
        OrderTypeEntity page = parse("{\"total\":5,\"nextpage\":1,\"orderListFilter\":\"\",\"list\":[]}");
        assertTrue(page.getOrderEntitys().isEmpty());
        assertEquals(0, page.getTotal());
        assertEquals(0, page.getNextPage());
    }

    @Test
    public void ordersAreReadWhenTheYearFilterIsMissing() throws Exception {
        OrderTypeEntity page = parse("{\"total\":1,\"nextpage\":0,"
                + "\"list\":[{\"orderInfo\":{\"orderNum\":\"A1\",\"status\":2}}]}");
        assertEquals(1, page.getOrderEntitys().size());
        assertEquals("A1", page.getOrderEntitys().get(0).getOrderNum());
    }

    private static OrderTypeEntity parse(String data) throws Exception {
        ResponseEntity response = new ResponseEntity();
        response.setJsonObject(new JSONObject(data));
        return new OrderListHttpResponseParser().orderListParser(response);
    }
}
