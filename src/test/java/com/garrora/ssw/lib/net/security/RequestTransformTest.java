package com.garrora.ssw.lib.net.security;

import static org.junit.Assert.assertEquals;

import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A checked request gets uuid and session_id added to its form body: the fields it had keep their values, and the
 * request keeps its method.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestTransformTest {

    @Test
    public void aFormFieldKeepsItsValueAndTheRequestItsMethod() {
        Request old = new Request.Builder().url("https://ssw.example/api/question")
                .put(new FormBody.Builder().add("text", "1+1=2").build())
                .build();

        Request sent = RequestTransform.INSTANCE.newRequest(old, "U", "S");

        assertEquals("PUT", sent.method());
        FormBody body = (FormBody) sent.body();
        assertEquals("1+1=2", body.value(0));
        assertEquals("U", body.value(1));
        assertEquals("S", body.value(2));
    }
}
