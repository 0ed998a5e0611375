package com.evrirex.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrirex.common.event.AppEvent;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The server answer envelope: how a reply becomes success data or an error for the callers of every request. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HttpCallBackTest {

    private static final String URL = "https://app.example/v1/test/list";

    /** Records what the request's owner is told. */
    static class Recorder extends HttpCallBack {
        ResponseEntity success;
        ResponseEntity error;
        String failure;

        Recorder() {
            super(false);
        }

        @Override
        public void onPmSuccess(ResponseEntity responseEntity) {
            success = responseEntity;
        }

        @Override
        public void onPmError(ResponseEntity responseEntity) {
            error = responseEntity;
        }

        @Override
        public void onPmFailure(Throwable error, String msg) {
            failure = String.valueOf(error);
        }
    }

    @Before
    public void app() {
        Ui.useHandedOverApplication();
    }

    @Test
    public void successfulReplyReachesTheOwnerOnTheMainThread() throws Exception {
        Recorder owner = new Recorder();
        owner.onResponse(new OkHttpClient().newCall(new Request.Builder().url(URL).build()),
                reply(200, "{\"stat\":1,\"code\":0,\"data\":{\"list\":[1,2]}}"));
        assertTrue(Ui.waitFor(() -> owner.success != null));

        assertNull(owner.error);
        assertEquals(2, ((JSONObject) owner.success.getJsonObject()).getJSONArray("list").length());
    }

    @Test
    public void replyTheOwnerCannotUseLeavesTheLoadingInError() throws Exception {
        DataLoadEntity loading = new DataLoadEntity(RuntimeEnvironment.getApplication());
        List<ResponseEntity> errors = new ArrayList<>();
        HttpCallBack owner = new HttpCallBack(loading, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // the owner reads a field this reply does not have
                ((JSONObject) responseEntity.getJsonObject()).getJSONArray("items");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                errors.add(responseEntity);
            }
        };
        owner.onResponse(new OkHttpClient().newCall(new Request.Builder().url(URL).build()),
                reply(200, "{\"stat\":1,\"code\":0,\"data\":{\"list\":[1,2]}}"));
        assertTrue(Ui.waitFor(() -> !errors.isEmpty()));

        assertEquals(DataLoadEntity.DATA_WEB_ERROR, loading.getCurrentLoadingStatus());
    }

    @Test
    public void businessErrorReachesTheOwnerWithTheServersMessage() throws Exception {
        Recorder owner = new Recorder();
        owner.onResponse(new OkHttpClient().newCall(new Request.Builder().url(URL).build()),
                reply(200, "{\"stat\":0,\"code\":4001,\"msg\":\"课程已下架\"}"));
        assertTrue(Ui.waitFor(() -> owner.error != null));

        assertNull(owner.success);
        assertEquals("课程已下架", owner.error.getErrorMsg());
        assertEquals(4001, owner.error.getBusinessCode());
    }

    @Test
    public void badStatusCodeIsAFailureNotAReply() throws Exception {
        Recorder owner = new Recorder();
        owner.onResponse(new OkHttpClient().newCall(new Request.Builder().url(URL).build()), reply(502, "bad gateway"));
        assertTrue(Ui.waitFor(() -> owner.failure != null));

        assertTrue(owner.failure, owner.failure.contains("502"));
        assertNull(owner.success);
        assertNull(owner.error);
    }

    @Test
    public void envelopeWithResultObjectUsesItsStatusAndData() throws Exception {
        ResponseEntity ok = HttpResponseParser.baseParser(URL, "{\"result\":{\"status\":1,\"data\":{\"id\":7}}}");
        assertTrue(ok.isStatus());
        assertEquals(7, ((JSONObject) ok.getJsonObject()).getInt("id"));

        ResponseEntity refused = HttpResponseParser.baseParser(URL, "{\"result\":{\"status\":0,\"data\":\"参数错误\"}}");
        assertFalse(refused.isStatus());
        assertEquals("参数错误", refused.getErrorMsg());
    }

    @Test
    public void busyServerGetsADefaultMessageAndBrokenJsonIsMarked() {
        ResponseEntity busy = HttpResponseParser.baseParser(URL, "{\"stat\":8,\"code\":3,\"data\":\"\"}");
        assertFalse(busy.isStatus());
        assertEquals(8, busy.getmStatus());
        assertEquals("当前访问人数较多，请您休息一下稍后再试", busy.getErrorMsg());

        ResponseEntity broken = HttpResponseParser.baseParser(URL, "<html>");
        assertFalse(broken.isStatus());
        assertTrue(broken.isJsonError());
        assertEquals("出了点儿错误，请重试", broken.getErrorMsg());
    }

    @Test
    public void errorWithoutMessageOrDataIsNotCalledNull() {
        ResponseEntity busy = HttpResponseParser.baseParser(URL, "{\"stat\":8,\"code\":3}");
        assertEquals("当前访问人数较多，请您休息一下稍后再试", busy.getErrorMsg());

        ResponseEntity refused = HttpResponseParser.baseParser(URL, "{\"stat\":0,\"code\":5,\"data\":null}");
        assertFalse(refused.isStatus());
        assertEquals("", refused.getErrorMsg());
    }

    @Test
    public void partUpdateReplyIsAnnounced() {
        PartUpdates listener = new PartUpdates();
        List<AppEvent.PartUpdateEvent> seen = listener.seen;
        EventBus.getDefault().register(listener);
        try {
            ResponseEntity entity = HttpResponseParser.baseParser(URL, "{\"stat\":10,\"code\":12,\"msg\":\"请升级\"}");
            assertFalse(entity.isStatus());
            assertEquals(12, entity.getBusinessCode());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertEquals(1, seen.size());
        assertEquals("请升级", seen.get(0).getMessage());
    }

    public static class PartUpdates {
        final List<AppEvent.PartUpdateEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(AppEvent.PartUpdateEvent event) {
            seen.add(event);
        }
    }

    private static Response reply(int code, String body) {
        return new Response.Builder()
                .request(new Request.Builder().url(URL).build())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("x")
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .build();
    }
}
