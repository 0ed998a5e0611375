package com.garrora.ssw.lib.net.intercepter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garrora.ssw.lib.net.HostUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A request whose host header names a host type that has no base url configured goes on to its own url, without the
 * header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoreBaseUrlInterceptorTest {

    @Test
    public void aHostTypeWithoutABaseUrlLeavesTheRequestItsOwnUrl() throws Exception {
        HostUtils.setHostMap(Collections.singletonMap("ssw", "https://api.ssw.example/"));
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MoreBaseUrlInterceptor())
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        try {
            Request request = new Request.Builder().url("https://ssw.example/api/oss/token")
                    .header("header_host_url", "oss").build();
            client.newCall(request).execute().close();
        } finally {
            HostUtils.setHostMap(null);
        }

        assertEquals("https://ssw.example/api/oss/token", sent.get(0).url().toString());
        assertNull(sent.get(0).header("header_host_url"));
    }
}
