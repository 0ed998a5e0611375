package com.evrirex.common.http.retry;

import static org.junit.Assert.assertEquals;

import com.evrirex.common.http.retry.strategies.RetryStrategies;
import com.evrirex.common.http.retry.strategies.StopStrategies;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RetryerTest {

    @Test
    public void aSuccessfulResponseWithoutDetectorIsDeliveredAtOnce() {
        Ui.useHandedOverApplication();
        AtomicInteger sent = new AtomicInteger();
        AtomicInteger delivered = new AtomicInteger();
        OkHttpClient client = new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService()))
                .addInterceptor(chain -> {
                    sent.incrementAndGet();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "ok")).build();
                }).build();
        RetryerRequest request = RetryerRequestBuilder.newBuilder()
                .withCallGenerator(() -> client.newCall(new Request.Builder().url("http://127.0.0.1/").build()))
                .build();
        try {
            new Retryer<String>(RetryerParamsBuilder.newBuilder()
                    .withRetryStrategy(RetryStrategies.xesOpRetry())
                    .withStopStrategy(StopStrategies.stopAfterAttempt(3))
                    .build()).enqueue(request, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    delivered.incrementAndGet();
                    response.close();
                }
            });
            assertEquals(1, delivered.get());
            assertEquals(1, sent.get());
        } finally {
            request.setNeedCancel(true);
        }
    }
}
