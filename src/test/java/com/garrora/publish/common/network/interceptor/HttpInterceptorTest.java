package com.garrora.publish.common.network.interceptor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;

/** Plain http requests to hosts off the list go out over https only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpInterceptorTest {

    @Test
    public void aFailedHttpsRequestIsNotSentAgainOverHttp() {
        Request request = new Request.Builder().url("http://api.example/books").build();
        List<String> sent = new ArrayList<>();
        Interceptor.Chain chain = (Interceptor.Chain) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Interceptor.Chain.class}, (proxy, method, args) -> {
                    if (method.getName().equals("request")) {
                        return request;
                    }
                    sent.add(((Request) args[0]).url().toString());
                    throw new IOException("connection refused");
                });
        try {
            new HttpInterceptor().intercept(chain);
        } catch (Exception expected) {
            // the https failure reaches the caller
        }
        assertEquals(Collections.singletonList("https://api.example/books"), sent);
    }
}
