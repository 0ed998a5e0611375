package com.evrirex.parentsmeeting.module.browser.provider;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderPayActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.evrirex.hybrid.jsbridge.TalJsCallBack;
import com.garrora.evrirex.hybrid.jsbridge.TalJsNativeParam;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The web page's pay call on the browser bridge opens the order's payment page with the page's order. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class WxJsBridgeApiTest {

    @Test
    public void payCallOpensThePaymentPageWithTheOrdersAmount() throws Exception {
        Ui.useHandedOverApplication();
        // the second account's unpaid order, whose pay sheet the mall answers
        SignIn.as("13800000002", "5678");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebView web = new WebView(host);
        WxJsBridgeApi bridge = new WxJsBridgeApi(host, web);
        bridge.openPaymentPage(new TalJsNativeParam(new JSONObject("{\"orderNum\":\"2026112056789\"}"),
                new TalJsCallBack(web, "WXJsBridge", "1")));
        // the new account's sign-in starts its grade choice too: the next screen of the pay page's class
        Intent[] started = new Intent[1];
        assertTrue(Ui.waitFor(() -> {
            for (Intent next; started[0] == null && (next = shadowOf(host).getNextStartedActivity()) != null; ) {
                started[0] = OrderPayActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return started[0] != null;
        }));
        Intent pay = started[0];
        ActivityController<OrderPayActivity> page = Robolectric.buildActivity(OrderPayActivity.class, pay).setup();
        TextView price = page.get().findViewById(R.id.tv_xes_pay_page_pay_price);
        assertTrue(Ui.waitFor(() -> "¥199.00".contentEquals(price.getText()) && price.isShown()));
        assertNotNull(Ui.text(page.get().getWindow().getDecorView(), "支付宝支付"));
        page.pause().stop().destroy();
        bridge.onDestroy();
    }
}
