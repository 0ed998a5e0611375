package com.evrirex.common.http.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A post that is tried again until the server answers. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BaseRetryHttpTest {

    @Test
    public void anAnsweredPostHandsItsDataToTheCaller() throws Exception {
        Ui.useHandedOverApplication();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            byte[] body = "{\"stat\":1,\"msg\":\"\",\"data\":{\"id\":7}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ResponseEntity[] success = new ResponseEntity[1];
        try {
            new BaseRetryHttp(RuntimeEnvironment.getApplication()).baseSendPost(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/report", new HttpRequestParams(),
                    new HttpCallBack(false) {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) {
                            success[0] = responseEntity;
                        }
                    }, null);
            assertTrue(Ui.waitFor(() -> success[0] != null));
            assertEquals(7, ((JSONObject) success[0].getJsonObject()).getInt("id"));
        } finally {
            server.stop(0);
        }
    }
}
